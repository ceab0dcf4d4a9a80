/*
 * Two shortcut subsection values; the empty companion lets extensions be declared on
 * ShortCutType.Companion.
 */
package com.elderex.hercules.data.enums

enum class ShortCutType {
    SHORTCUT_SUBSECTION_NONE,
    SHORTCUT_SUBSECTION_MY_PLACES;

    companion object
}
