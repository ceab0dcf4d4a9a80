/*
 * Lists where a parcel is dropped off: a shop, a locker, or none.
 */
package com.elderex.qr_label.ui.returnslabel.enums

enum class ParcelDropOffMode {
    SHOP, LOCKER, NONE
}
