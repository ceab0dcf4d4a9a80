/*
 * Groups the data for a contents return; every property is private and must be passed to the
 * constructor, and returnItems is the only non-nullable one.
 */
package com.elderex.hercules.data.model

data class ContentsReturnDetails(

    private val accountRef: String?,
    private val childClientName: String?,
    private val clientDisplayName: String?,
    private val clientName: String?,
    private val collectionDetails: ReturnsOrderCollectionDetails?,
    private val customerEmail: String?,
    private val quoteId: String?,
    private val ref1: String?,
    private val returnItems: List<ReturnItem>,
)
