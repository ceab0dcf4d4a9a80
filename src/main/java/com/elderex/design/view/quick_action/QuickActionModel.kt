/*
 * Immutable data for one quick action; QuickActionView shows it only when isShow is true and drops
 * it otherwise.
 */
package com.elderex.design.view.quick_action

data class QuickActionModel(
    val id: Int = -1,
    val titleRes: Int = -1,
    val descriptionRes: Int = -1,
    val imageRes: Int = -1,
    val isShow: Boolean = false,
    val extra: String? = null,
    val hideButton: Boolean = false,
    val style: Style = Style.Standard,
    val imageUrl: String? = null,
)
