/*
 * Drives the find-address screen: onCreate decodes the launching intent into mode, type, saved
 * addresses and an optional postcode, hands them to the view, then picks the saved or search
 * screen. Those fields are shared by the later handlers, so onCreate must run first or cancel
 * handling and event logging do nothing. Cancel dialogs and analytics events are chosen by type,
 * and a successful result from a launched activity becomes an Addressee passed back through the
 * view.
 */
package com.elderex.address.ui.findAddress

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult

import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.hercules.utils.UsageMode

class FindAddressPresenter(
    view: FindAddressMvp.View,
    private val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()
) : BasePresenter<FindAddressMvp.View>(view) {

    private var mode: FindAddressMode = FindAddressMode.NONE
    /**
     * NONE and MY_PLACES fall through every when on type, so they get no screen switch, cancel
     * dialog or analytics event.
     */
    private var type: FindAddressType = FindAddressType.NONE
    private var addresses: List<AddressObject> = listOf()
    private var postcode: String? = null

    fun onCreate(intent: Intent) {
        // valueOf throws IllegalArgumentException when the extra holds a name that is not a
        // constant; only a missing extra falls back to NONE.
        mode = intent.getStringExtra("mode.enum.string")?.let {
            FindAddressMode.valueOf(it)
        } ?: FindAddressMode.NONE
        type = intent.getStringExtra("type.enum.string")?.let {
            FindAddressType.valueOf(it)
        } ?: FindAddressType.NONE
        postcode = intent.getStringExtra("arg.find.postcode")

        val addrs: ArrayList<AddressObject> =
            intent.getSerializableExtra("list.enum.array") as ArrayList<AddressObject>?
                ?: ArrayList()
        val usageMode: UsageMode =
            intent.getSerializableExtra("usage_mode.enum.str") as UsageMode?
                ?: UsageMode.NONE

        val addressToEdit = intent.getSerializableExtra("address.obj") as AddressObject?

        addresses = addrs.toList()

        view?.initUI(mode, type, addrs, postcode)
        // A non-empty saved list is only a precondition for the saved screen; the type-specific
        // method makes the final choice.
        updateUI(addresses.isNotEmpty())

        // In EDIT usage the edit screen opens straight away on top of the set-up UI, and
        // addressToEdit is null when that extra is absent.
        if (usageMode == UsageMode.EDIT) {
            view?.launchEditAddress(addressToEdit, usageMode)
        }

    }

    private fun updateUI(showSavedAddress: Boolean) {
        when (type) {
            FindAddressType.SEND -> updateUISend(showSavedAddress)
            FindAddressType.RETURNS -> updateUIReturn(showSavedAddress)
            else -> Unit
        }
    }

    private fun updateUISend(showSavedAddress: Boolean) {
        when (mode) {
            FindAddressMode.SENDER -> {
                view?.updateUIForSender()
                view?.updateUIForSendSender()
            }

            FindAddressMode.RECIPIENT -> {
                view?.updateUIForRecipient()
                view?.updateUIForSendRecipient()
            }
            else -> Unit
        }

        // A postcode passed in forces search even when saved addresses exist; for example, 3
        // addresses with postcode "AB1" shows search, while the returns flow ignores the postcode.
        if (showSavedAddress && postcode.isNullOrEmpty()) {
            view?.showSavedScreen()
        } else {
            view?.showSearchScreen()
        }
    }

    private fun updateUIReturn(showSavedAddress: Boolean) {
        when (mode) {
            FindAddressMode.SENDER -> {
                view?.updateUIForSender()
            }

            FindAddressMode.RECIPIENT -> {
                view?.updateUIForRecipient()
            }
            else -> Unit
        }

        if (showSavedAddress) {
            view?.showSavedScreen()
        } else {
            view?.showSearchScreen()
        }
    }


    fun handleCancel() {
        when (type) {
            FindAddressType.SEND -> view?.showCancelDialogSend()
            FindAddressType.RETURNS -> view?.showCancelDialog()
            else -> Unit
        }
    }

    fun onCancelClickedEvent() {
        when (type) {
            FindAddressType.SEND -> analyticsManager.logEvent(AnalyticsEvents.SEND_CANCEL_CLICK_FROM_DIALOG)
            FindAddressType.RETURNS -> analyticsManager.logEvent(AnalyticsEvents.RETURNS_CANCEL_CLICK_FROM_DIALOG)
            else -> Unit
        }
    }

    fun onContinueClickedEvent() {
        when (type) {
            FindAddressType.SEND -> analyticsManager.logEvent(AnalyticsEvents.SEND_CONTINUE_CLICK_FROM_DIALOG)
            FindAddressType.RETURNS -> analyticsManager.logEvent(AnalyticsEvents.RETURNS_CONTINUE_CLICK_FROM_DIALOG)
            else -> Unit
        }
    }

    fun handleResult(result: ActivityResult) {
        // Any other result code, such as a cancelled activity, leaves the view untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            view?.finishWithSuccess(
                Addressee.fromAddress(data?.getSerializableExtra("address.obj") as AddressObject)
            )
        }
    }

}
