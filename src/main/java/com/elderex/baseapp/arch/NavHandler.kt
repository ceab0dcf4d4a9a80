/*
 * Base class whose instances are equal when class and tag match.
 */
package com.elderex.baseapp.arch

abstract class NavHandler {
    abstract val tag: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return tag == (other as NavHandler).tag
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
