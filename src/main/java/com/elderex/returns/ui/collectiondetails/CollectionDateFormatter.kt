/*
 * Declares the two text forms of a collection date: one for display and one for sending with a
 * posted return.
 */
package com.elderex.returns.ui.collectiondetails

import com.elderex.hercules.data.templates.CollectionDatesTemplate

interface CollectionDateFormatter {

    fun formatCollectionDate(collectionDate: CollectionDatesTemplate.CollectionDate): String
    fun formatCollectionForPostReturns(collectionDate: CollectionDatesTemplate.CollectionDate): String
}
