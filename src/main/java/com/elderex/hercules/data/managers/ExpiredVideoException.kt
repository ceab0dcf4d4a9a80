/*
 * An exception with no message or payload, so it is told apart only by its type.
 */
package com.elderex.hercules.data.managers

class ExpiredVideoException() : Exception()
