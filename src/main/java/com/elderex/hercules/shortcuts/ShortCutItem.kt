/*
 * Describes one launcher shortcut: its label and icon resources, the tab it opens and an optional
 * sub-section.
 */
package com.elderex.hercules.shortcuts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elderex.hercules.data.enums.ShortCutType

data class ShortCutItem(
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    val tab: Int,
    val subSection: ShortCutType = ShortCutType.SHORTCUT_SUBSECTION_NONE,
) {
    /**
     * Derived from tab, so tab 4 gives "shortcut_4". Items that share a tab share an id.
     */
    val id = "shortcut_$tab"
}
