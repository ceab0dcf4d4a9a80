/*
 * Holds the data for one return-method choice: its entry method, two texts, three click callbacks,
 * the packageless and quadient flags, a price and an optional distance.
 */
package com.elderex.returns.ui.returning.returnschoice

import com.elderex.returns.data.model.EntryMethod

data class ReturnsChoiceViewModel(
        val method: EntryMethod,
        private val title: String,
        private val description: String,
        val onClick: () -> Unit,
        val onHelp: () -> Unit,
        val onClickNearestDropOff: () -> Unit,
        val packageless: Boolean,
        val quadient: Boolean,
        val price: Int,
        val distance: Double?
)
