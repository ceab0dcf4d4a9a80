/*
 * Names each date display format the app uses and pairs a 12-hour formatter with an optional
 * 24-hour formatter for each entry. getFormatter chooses the 24-hour formatter only when one is
 * present and the device is set to 24-hour time. It reads that setting through
 * AppModule.application on every call. Every entry passes the same pattern to both slots, so the
 * device setting does not change the output.
 */
package com.elderex.hercules.utils.tbpExt

import com.elderex.hercules.data.model.AppModule
import org.joda.time.format.DateTimeFormatter

/**
 * A null formatter24 means the entry always uses formatter12.
 */
enum class TemporalFormat(private val formatter12: DateTimeFormatter, private val formatter24: DateTimeFormatter?) {
    VIDEO_DATE(
        buildDateFormatter("yyyy-MM-dd"), buildDateFormatter("yyyy-MM-dd")
    ),
    QUOTE_DATE(
        buildDateFormatter("yyyy-MM-dd"), buildDateFormatter("yyyy-MM-dd")
    ),
    /**
     * EEEEE prints the full day name; HH:mm is 24-hour in both slots.
     */
    DELIVERED(
        buildDateFormatter("EEEEE dd MMM 'at' HH:mm"),
        buildDateFormatter("EEEEE dd MMM 'at' HH:mm")
    ),
    DELIVERY_DATE(
        buildDateFormatter("EEE dd MMM"), buildDateFormatter("EEE dd MMM")
    ),
    DELIVERY_TIME(
        buildDateFormatter("HH:mm"), buildDateFormatter("HH:mm")
    ),
    TRACKING_POINT(
        buildDateFormatter("HH:mm - EEE dd MMM"),
        buildDateFormatter("HH:mm - EEE dd MMM")
    ),
    COURIER_RATE(
        buildDateFormatter("dd MMM yyyy"),
        buildDateFormatter("dd MMM yyyy")
    ),
    RETURNS_ORDER_DATE(
        buildDateFormatter("dd MMMM yyyy"),
        buildDateFormatter("dd MMMM yyyy")
    );

    /**
     * Return a [DateTimeFormatter] that matches the time format of the phone
     */
    internal fun getFormatter(): DateTimeFormatter =
        when (formatter24) {
            // With no 24-hour variant, the device setting is never read.
            null -> formatter12
            else -> when (android.text.format.DateFormat.is24HourFormat(AppModule.application)) {
                false -> formatter12
                true -> formatter24
            }
        }
}
