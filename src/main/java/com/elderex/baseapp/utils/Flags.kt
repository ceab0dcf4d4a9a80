package com.elderex.baseapp.utils

/**
 * True when every bit of flag is set.
 */
fun Long.matches(flag: Long): Boolean = this and flag == flag
