/*
 * Declares a source of the current time and of tomorrow, both as Joda DateTime values.
 */
package com.elderex.baseapp.utils.datetime

import org.joda.time.DateTime

interface DateTimeManager {

    fun now(): DateTime
    fun tomorrow(): DateTime
}
