/*
 * Declares three boolean visibility setters for the menu content, My Places and its beta flag.
 */
package com.elderex.more.pages

interface MoreMenuView {
    fun setContentVisibility(visibility: Boolean)
    fun setMyPlacesVisibility(visibility: Boolean)
    fun setMyPlacesBeta(visibility: Boolean)
}
