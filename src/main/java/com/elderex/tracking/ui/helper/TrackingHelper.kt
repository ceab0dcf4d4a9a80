/*
 * Turns a parcel's sender and current journey event into what the tracking screens show: a
 * retailer logo, a retailer or fallback title, and a status icon. Retailer data comes from
 * fetchRetailerById, which runs on the computation scheduler and reports back on the UI scheduler.
 * Senders whose name reads C2C or PARCELNET skip the fetch and get the default logo or title.
 * updateClientDetails first resolves the name through loadRetailerName, then starts the logo load.
 * getStatusIcon is a pure mapping from the parcel's current event and flags.
 */
package com.elderex.tracking.ui.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.elderex.baseapp.utils.glideManager.HermesGlideManager
import com.elderex.baseapp.utils.glideManager.HermesGlideManagerImpl
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.design.R.drawable
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R.string
import com.elderex.tracking.arch.TrackingDataModule
import com.elderex.tracking.data.managers.contracts.RetailersManager
import timber.log.Timber

/**
 * Every dependency has a default, so the class can be built with no arguments; transform is passed
 * to every Glide load here, so all logos are circle-cropped.
 */
class TrackingHelper constructor(
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val retailersManager: RetailersManager = TrackingDataModule.retailersManager,
    private val glideManager: HermesGlideManager = HermesGlideManagerImpl(),
    private val transform: RequestOptions = RequestOptions.circleCropTransform(),
) {

    /**
     * The Disposable from subscribe is discarded, which the lint suppression allows; a result that
     * arrives after the view was rebound is dropped by the tag check instead.
     */
    @SuppressLint("CheckResult")
    fun loadRetailerLogo(
        parcel: Parcel,
        context: Context,
        imageView: ImageView,
        toggleVisibility: (Int) -> Unit
    ) {
        // A recycled row may be bound to another parcel before a fetch returns; the tag lets the
        // result see that and leave the view alone.
        imageView.tag = parcel

        // The let block yields a non-null value in both branches, so the elvis runs only when
        // sender is null and hides the logo.
        parcel.sender?.let { sender ->
            if (sender.name.isC2C()) {
                // C2C senders never hit the retailer lookup and show the default logo straight
                // away.
                loadDefaultLogo(context, imageView)
                toggleVisibility(View.VISIBLE)
            } else {
                retailersManager.fetchRetailerById(
                    sender.id,
                    sender.clientId
                ).subscribeOn(schedulerProvider.computation())
                    .observeOn(schedulerProvider.ui()).subscribe({
                        // The check is by identity, not equality, so the result is dropped unless
                        // this exact parcel object is still bound to the view.
                        if (imageView.tag !== parcel) return@subscribe
                        // A null retailer or a null or blank logoUrl hides the view rather than
                        // showing the placeholder.
                        if (!it?.logoUrl.isNullOrBlank()) {
                            glideManager.load(
                                context,
                                it?.logoUrl,
                                imageView,
                                drawable.ic_default_parcel_logo,
                                transform
                            )
                            toggleVisibility(View.VISIBLE)
                        } else {
                            toggleVisibility(View.GONE)
                        }
                    }, {
                        // Unlike an empty result, a failed fetch still shows the default logo and
                        // keeps the view visible.
                        if (imageView.tag !== parcel) return@subscribe
                        Timber.e("Failed to load retailer logo : ${parcel.sender}")
                        loadDefaultLogo(context, imageView)
                        toggleVisibility(View.VISIBLE)
                    })
            }

        } ?: toggleVisibility(View.GONE)
    }

    fun loadRetailerName(
        parcel: Parcel?,
        onSuccess: ((String?) -> Boolean)?
    ) {
        // When parcel or sender is null, onSuccess is never called, so callers get no callback at
        // all.
        parcel?.let { parcel ->
            parcel.sender?.let { sender ->
                if (sender.name.isC2C()) {
                    // This C2C shortcut calls back synchronously on the caller's thread; the fetch
                    // path calls back later on the UI scheduler.
                    onSuccess?.invoke(null)
                } else {
                    retailersManager.fetchRetailerById(
                        sender.id,
                        sender.clientId
                    ).subscribeOn(schedulerProvider.computation())
                        .observeOn(schedulerProvider.ui()).subscribe({
                            // The Boolean the callback returns is ignored.
                            onSuccess?.invoke(it?.name)
                        }, {
                            Timber.e("Failed to load retailer logo : ${parcel.sender}")
                            onSuccess?.invoke(null)
                        })
                }
            }
        }
    }

    fun setRetailerName(context: Context?, parcel: Parcel?, onSuccess: ((String?) -> Boolean)?) {
        // If the fetch yields no name, the sender's own name is used. For example, a null retailer
        // name and a sender named "Parcelnet" give "PARCELNET", which matches the list, so the
        // generic track_parcel_name string is passed on.
        loadRetailerName(parcel) {
            val resultString = it ?: parcel?.sender?.name
            if (listOf("C2C", "PARCELNET").contains(resultString?.uppercase()))
                onSuccess?.invoke(context?.resources?.getString(string.track_parcel_name))
            else
                onSuccess?.invoke(resultString)
            // This value only satisfies the callback's Boolean type; loadRetailerName ignores it.
            true
        }
    }

    fun loadDefaultLogo(context: Context, parcelSenderLogo: ImageView) {
        glideManager.load(
            context, drawable.ic_default_parcel_logo, parcelSenderLogo,
            drawable.ic_default_parcel_logo, transform
        )
    }

    private fun isInTransit(parcel: Parcel): Boolean {
        return listOf(
            JourneyEvent.Stage.WEVE_GOT_IT,
            JourneyEvent.Stage.ON_ITS_WAY,
            JourneyEvent.Stage.ON_ITS_WAY_BACK,
            JourneyEvent.Stage.OUT_FOR_DELIVERY,
            JourneyEvent.Stage.PARCEL_UPDATE,
            JourneyEvent.Stage.EXCEPTION_INFO,
            JourneyEvent.Stage.EXCEPTION_ACTION
        ).contains(parcel.currentEvent.stage)
    }

    /**
     * Safe places are compared by their code against the event's point, not by enum identity.
     */
    private fun isSafePlaceDelivered(parcel: Parcel): Boolean {
        return listOf(
            JourneyEvent.Safeplace.GARAGE,
            JourneyEvent.Safeplace.GREENHOUSE,
            JourneyEvent.Safeplace.PORCH,
            JourneyEvent.Safeplace.SHED,
            JourneyEvent.Safeplace.SECURED,
            JourneyEvent.Safeplace.LETTERBOX,
            JourneyEvent.Safeplace.RECEPTION,
            JourneyEvent.Safeplace.OUTBUILDING,
            JourneyEvent.Safeplace.BFPO
        ).map { it.code }.contains(parcel.currentEvent.point)
    }

    private fun isParcelshopFinished(parcel: Parcel): Boolean {
        return listOf(
            JourneyEvent.Stage.AVAILABLE_FOR_COLLECTION,
            JourneyEvent.Stage.COLLECTED
        ).contains(parcel.currentEvent.stage)
    }

    fun getStatusIcon(parcel: Parcel): Int {

        // This check must come before isInTransit. A return parcel at WEVE_GOT_IT would otherwise
        // match the transit list and get the lorry icon instead of a locker, parcelshop or courier
        // icon.
        return if (parcel.isReturnParcel && parcel.currentEvent.stage == JourneyEvent.Stage.WEVE_GOT_IT) {
            when {
                parcel.isLocker -> drawable.mercury_ic_locker
                parcel.isParcelshop -> drawable.mercury_ic_parcelshop
                else -> drawable.mercury_ic_courier
            }
        } else if (isInTransit(parcel)) {
            drawable.mercury_ic_lorry
        } else if (parcel.currentEvent.stage == JourneyEvent.Stage.DELIVERED) {
            when {
                // Delivery to a neighbour is tested before the safe-place list. Anything matching
                // neither counts as delivered to the customer's address.
                parcel.currentEvent.point == JourneyEvent.Safeplace.NEIGHBOUR.code -> drawable.mercury_ic_neighbour
                isSafePlaceDelivered(parcel) -> drawable.mercury_ic_safe_place
                else -> drawable.mercury_ic_my_address
            }
        } else if (parcel.currentEvent.stage == JourneyEvent.Stage.RETURNED) {
            drawable.mercury_ic_returned
        } else if (isParcelshopFinished(parcel)) {
            when {
                parcel.isLocker -> drawable.mercury_ic_locker
                else -> drawable.mercury_ic_parcelshop
            }
        } else {
            drawable.mercury_ic_parcel
        }
    }

    fun updateClientDetails(
        context: Context? = null,
        parcel: Parcel,
        title: TextView? = null,
        logo: ImageView? = null,
        resource: Int? = string.track_parcel_details_parcel_title,
    ) {

        // This choice applies only in the C2C branch below; other senders use resource as the
        // title.
        val resourceString: Int = if (parcel.isReturnParcel) {
            string.track_parcel_details_parcel_title_evri_return
        } else {
            string.track_parcel_details_parcel_title_evri
        }

        context?.let { context ->
            loadRetailerName(parcel) { retailName ->
                val retailerName = retailName ?: parcel.sender?.name
                // For C2C senders, resource only decides whether a title string is used; the text
                // comes from resourceString with no format arguments. A null resource falls back
                // to track_parcel_name.
                if (retailerName?.isC2C() == true) {
                    title?.text = resource?.let {
                        context.resources.getString(resourceString)
                            ?: context.resources.getString(string.track_parcel_name)
                    } ?: context.resources.getString(string.track_parcel_name)
                } else {
                    // The retailer name is filled into resource as its format argument. A null
                    // resource gives the bare retailer name as the title.
                    title?.text = resource?.let {
                        context.resources.getString(
                            resource,
                            retailerName
                        ) ?: retailerName
                    } ?: retailerName

                }

                // The title is hidden whenever no name was found, even if a string was set above.
                title?.visibility =
                    if (retailerName.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The logo load starts only after the name callback runs. It makes a second
                // fetchRetailerById call for the same sender, and its visibility result is written
                // straight to the view.
                logo?.let { view ->
                    loadRetailerLogo(parcel, context, view) {
                        view.visibility = it
                    }
                }
                true
            }
        }
    }

    companion object {
        /**
         * The match ignores case, so "parcelnet" or "c2c" also count as C2C.
         */
        fun String.isC2C() = listOf("C2C", "PARCELNET").contains(uppercase())
    }

}
