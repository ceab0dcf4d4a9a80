/*
 * Holds one add-on's title and price text for the summary's add-on list.
 */
package com.elderex.baseapp.ui.views.summary

data class SummaryDetailsAddOnsHolder(
    val title: String = "",
    val price: String = ""
)
