/*
 * Defines the closed set of UI events sent over the app event bus, so subscribers can handle each
 * kind exhaustively; several carry the parcel, ids or mode the target screen needs.
 */
package com.elderex.tracking.ui

import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionSafePlaceMode

sealed class Event private constructor() {

    class Reset protected constructor() : Event()
    object CloseActive : Event()
    object SelectNotGoingToBeIn : Event()

    class OpenAddParcel(val isTrackingListEmpty: Boolean = false) : Event()
    class OpenParcelDetails(val parcel: Parcel) : Event()
    /**
     * AddParcelFragment fills parcelIds from each found parcel's webId and passes the typed code
     * alongside.
     */
    class OpenNewParcelFragment(val parcelIds : List<String>, val parcelCode: String) : Event()

    class SelectParcelDiversion(val parcel: Parcel, val diversionMode: ParcelDiversionSafePlaceMode) : Event()
}
