/*
 * Turns a collection date into text in two ways: the display form joins named parts with spaces,
 * and the posting form builds a zero-padded year-month-day string.
 */
package com.elderex.returns.ui.collectiondetails

import com.elderex.hercules.data.templates.CollectionDatesTemplate

class CollectionDateFormatterImpl : CollectionDateFormatter {

    override fun formatCollectionDate(collectionDate: CollectionDatesTemplate.CollectionDate): String {
        // The three parts are joined by single spaces in this order: day of week, date with
        // suffix, then month.
        return "${collectionDate.dayOfWeek} ${collectionDate.dateWithSuffix} ${collectionDate.month}"
    }

    override fun formatCollectionForPostReturns(collectionDate: CollectionDatesTemplate.CollectionDate): String {
        // Only a one-character value is padded, so month "7" becomes "07" and day "12" stays "12";
        // an empty value passes through unchanged.
        val correctMonth =
            if(1 == collectionDate.monthOfYear.length) "0" + collectionDate.monthOfYear else collectionDate.monthOfYear
        val correctDay =
            if(1 == collectionDate.dayOfMonth.length) "0" + collectionDate.dayOfMonth else collectionDate.dayOfMonth
        return "${collectionDate.year}-${correctMonth}-${correctDay}"
    }

    companion object
}
