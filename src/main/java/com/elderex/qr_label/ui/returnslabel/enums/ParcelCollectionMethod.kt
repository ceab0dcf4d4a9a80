/*
 * Lists how a parcel is collected: not at all, at a parcel shop, or by courier.
 */
package com.elderex.qr_label.ui.returnslabel.enums

enum class ParcelCollectionMethod {
    NONE,
    PARCELSHOP,
    COURIER
}
