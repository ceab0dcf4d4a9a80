/*
 * Reads the system clock on each call; tomorrow applies the tomorrow extension to a new DateTime.
 */
package com.elderex.baseapp.utils.datetime

import com.elderex.hercules.utils.tbpExt.tomorrow
import org.joda.time.DateTime

class DateTimeManagerImpl : DateTimeManager {

    override fun now(): DateTime = DateTime.now()
    override fun tomorrow() = DateTime().tomorrow()
}
