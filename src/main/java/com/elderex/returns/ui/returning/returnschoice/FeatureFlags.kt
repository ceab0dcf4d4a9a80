/*
 * Two boolean switches, both off by default, handed to the row-list builder.
 */
package com.elderex.returns.ui.returning.returnschoice

data class FeatureFlags(
    val quadient: Boolean = false,
    val packageless: Boolean = false
)
