package com.elderex.sending.ui

import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.data.models.Product
import com.elderex.sending.ui.sendParcel.SendJourneyContainerFragment

/** Events that relate to the sending journey as a whole. */
sealed class Event {

    /** Cache the products. */
    class CacheProducts(val products: List<Product>) : Event()

    /** Get the products from the cache. */
    class GetCacheProducts(val onComplete: (List<Product>) -> Unit) : Event()

    /**
     * Open the journey on the given [mode].
     */
    class OpenSendJourney(val mode: SendJourneyContainerFragment.Companion.Mode) : Event()

    /**
     * Open the size of the parcel in the ServiceSelect screen.
     *
     * @param mode The mode the journey is for, dicated the opened screen when this event is
     * received.
     */
    class OpenSizeBand(val mode: SendJourneyContainerFragment.Companion.Mode) : Event()

    /**
     * Open the price checker in the ServiceSelect screen.
     *
     * @param parcelType The parcel type to open the price checker with, or null.
     */
    class OpenPriceChecker(val parcelType: ParcelType? = null) : Event()

    /**
     * Open the service select screen.
     *
     * @param mode The mode set while choosing the service method.
     */
    class OpenServiceMethod(val mode: SendJourneyContainerFragment.Companion.Mode) : Event()

    /**
     * A recipient was saved.
     *
     * @param flag The flag carried with the event.
     */
    class SavedRecipient(val flag: Boolean) : Event()

    /**
     * The address was selected.
     *
     * @param addressee the address/addressee object.
     */
    class AddressSelected(val addressee: Addressee) : Event()

    /** Show the confirmation screen. */
    object ShowReadyToSend : Event()

    /** Open the Parcelshop list screen. */
    class OpenParcelshopList protected constructor() : Event() {

        /** @throws NullPointerException as the postcode is never set. */
        val postcode: String
            get() = throw NullPointerException()
    }

    /** Events that navigate between the screens of the send journey. */
    sealed class Journey : Event() {

        /** Open the Parcel detail screen. */
        class OpenParcelDetails protected constructor() : Journey()

        /**
         * Open the sender details screen. Closing this activity when on [closeOnSubmit].
         */
        class OpenSenderDetails(val closeOnSubmit: Boolean) : Journey()

        /**
         * Open the recipient details screen. Closing this activity when on [closeOnSubmit].
         */
        class OpenRecipientDetails(
            val closeOnSubmit: Boolean,
            val videoProductSelected: Boolean
        ) : Journey()

        /**
         * Open the add-ons screen, closing this activity when on [closeOnSubmit]
         */
        class OpenAddons(val closeOnSubmit: Boolean) : Journey()

        /** Open the quote summary screen of the send journey. */
        object OpenQuoteSummary : Journey()

        /** Close the active journey screen. */
        object CloseActive : Event()
    }

    /** Open the edit collection date modal. */
    object EditCollectionDate: Event()

    /** Close the activity. */
    object CloseActive : Event()

    /** Reset the journey. */
    object Reset : Event()
}
