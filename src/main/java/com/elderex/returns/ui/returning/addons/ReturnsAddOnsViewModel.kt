/*
 * Holds the data one add-on row binds from: its type, price, both drop-off distances and its tap
 * callbacks.
 */
package com.elderex.returns.ui.returning.addons

import com.elderex.returns.data.model.AddOn

data class ReturnsAddOnsViewModel(
    val addOn: AddOn,
    private val title: String,
    private val description: String,
    val onClick: () -> Unit,
    val onHelp: () -> Unit,
    val onClickNearestDropOff: () -> Unit,
    private val packageless: Boolean,
    val price: Int,
    val distance: Double?,
    val packagelessDistance: Double?
)
