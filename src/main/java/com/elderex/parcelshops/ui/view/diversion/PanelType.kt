/*
 * Tells setParcelShop whether to treat a card as a locker or a shop.
 */
package com.elderex.parcelshops.ui.view.diversion

enum class PanelType {
    PARCELSHOP, LOCKER
}
