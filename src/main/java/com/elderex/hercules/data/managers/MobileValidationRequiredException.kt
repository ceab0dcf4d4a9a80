/*
 * Declares an exception type with no message or fields, identified only by its class.
 */
package com.elderex.hercules.data.managers

class MobileValidationRequiredException : Exception()
