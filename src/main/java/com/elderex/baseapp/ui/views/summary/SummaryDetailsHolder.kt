/*
 * Carries all the text the summary screen shows, and is read once per
 * SummaryPresenter.onSetDetails call, where an empty optional string hides its row.
 */
package com.elderex.baseapp.ui.views.summary

data class SummaryDetailsHolder(
    var method: String = "",
    var deliveryOption: String = "",
    var weight: String = "Standard",
    var collectionDate: String = "",
    var collectionAddress: String = "",
    var collectionInstructions: String = "",
    var detailsAddress: String = "",
    var detailsEmail: String = "",
    var detailsTelephoneNumber: String = "",
    var detailInstructions: String = "",
    var returnAddress: String = "",
    val coverAddOns: MutableList<SummaryDetailsAddOnsHolder> = mutableListOf(),
    var cost: String = "",
    var isPackageless: Boolean = false
)
