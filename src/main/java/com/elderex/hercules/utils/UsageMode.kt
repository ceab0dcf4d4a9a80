package com.elderex.hercules.utils

/**
 * How an address or place screen was opened.
 */
enum class UsageMode {
    ADD, EDIT, FIX, FROM_DIVERSIONS, FROM_HOME, NEW, NONE
}
