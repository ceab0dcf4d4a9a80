package com.elderex.hercules.utils

/**
 * Splits into lists of at most [size] elements, in order.
 */
fun <T> Iterable<T>.batch(size: Int): Sequence<List<T>> = asSequence().chunked(size)
