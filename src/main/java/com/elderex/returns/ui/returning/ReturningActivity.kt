/*
 * Hosts the returns flow in one fragment container, either starting a new return on a pager screen
 * or reopening an existing return on its confirmation screen. On create it resets the shared
 * dependency holder. When an active return was passed in, it then copies that return's label
 * details, entry method, order number and collection data into the holders before picking the
 * first screen. After that, screens change through event-bus messages handled only while the
 * activity is started: each one adds a fragment to the back stack, pops one, or finishes with a
 * result. Back presses walk the fragments from the top down and send the press to whichever screen
 * should handle it.
 */
package com.elderex.returns.ui.returning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.baseapp.utils.androidExt.setStatusBarColorWithColor
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.model.ReturnsLabelDetails
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.parcelshops.ui.ParcelShopFinderWithHeaderFragment
import com.elderex.returns.R
import com.elderex.returns.data.CollectionInformation
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.Address
import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.Event
import com.elderex.returns.ui.manualaddressentry.ManualAddressEntryFragment
import com.elderex.returns.ui.returning.pager.ReturnsPagerContainerFragment
import com.elderex.returns.ui.returning.returnsconfirmation.ConfirmationFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class ReturningActivity : AppCompatActivity() {
    /**
     * Read lazily on first use. The extra must be present, because the result is cast to the
     * non-null type Retailer.
     */
    private val retailer: Retailer by lazy {
        intent?.extras?.getSerializable(EXTRA_RETAILER_DATA) as Retailer
    }

    /**
     * Reset in onCreate, so holder state is lost when the activity is recreated.
     */
    val returningDependencyRetriever : ReturningDependencyRetriever = ReturningDependencyRetriever

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_returning)

        setStatusBarColorWithColor(
            getCompatColor(R.color.warning),
            getCompatColor(R.color.warning)
        )
        window.decorView.setBackgroundColor(getColor(R.color.warning))
        // Must run before the active-return block below, which writes into the holders that this
        // resets.
        returningDependencyRetriever.reset()

        if (intent?.extras?.getSerializable(EXTRA_SELECTED_ACTIVE_RETURN) != null) {
            val numericReturnsActiveReturn = (intent?.extras?.getSerializable(
                EXTRA_SELECTED_ACTIVE_RETURN
            ) as ActiveReturns)

            // For an active return, the label PDF URL, QR code and reference code must be
            // non-null, because of the not-null assertions. The barcode is passed through as it
            // is.
            val returnsLabelDetails = ReturnsLabelDetails(
                pdfUrl = numericReturnsActiveReturn.labelPdfUrl!!,
                qrCode = numericReturnsActiveReturn.qrCodeRaw!!,
                referenceCode = numericReturnsActiveReturn.referenceCode!!,
                barcode = numericReturnsActiveReturn.barcode
            )

            returningDependencyRetriever.returnDetailsHolder.returnDetails = returnsLabelDetails

            // Returns created after the paid-returns release carry their entry method as a name,
            // and valueOf throws if no EntryMethod constant has that name. Older returns are
            // mapped by the two checks below. If none of the three cases matches, entryMethod is
            // not written here.
            if (numericReturnsActiveReturn.createdBeforePaidReturnsRelease().not()) {
                returningDependencyRetriever.returnDetailsHolder.entryMethod = EntryMethod.valueOf(numericReturnsActiveReturn.networkEntryMethod)
            } else if (numericReturnsActiveReturn.isACourierCollectionReturnCreatedBeforePaidReturnsRelease()) {
                returningDependencyRetriever.returnDetailsHolder.entryMethod = EntryMethod.COURIER_COLLECTION
            } else if (numericReturnsActiveReturn.isAParcelShopReturnCreatedBeforePaidReturnsVersionRelease()) {
                returningDependencyRetriever.returnDetailsHolder.entryMethod = EntryMethod.PARCELSHOP_DROP_OFF
            }

            numericReturnsActiveReturn.orderNumber?.let {
                returningDependencyRetriever.orderInformationHolder.orderReference = it
            }

            val address: Address? = numericReturnsActiveReturn.collectionAddress
            val dateTime: DateTime? = numericReturnsActiveReturn.collectionDate
            val phone: String? = numericReturnsActiveReturn.collectionPhone

            // Collection data is copied only when address, date and phone are all present.
            // Otherwise the address and collection holders are not written here.
            if (address != null && dateTime != null && phone != null) {
                val addressTemplate = AddressTemplate.fromAddress(address)
                val collectionDate = CollectionDatesTemplate.CollectionDate.fromDateTime(dateTime)

                // The same address is formatted into a string for CollectionInformation. The safe
                // place is always empty, and missing notes become "".
                val strictAddress = AddressTemplate.fromAddress(address).format()

                val notes = numericReturnsActiveReturn.collectionNotes ?: ""
                val collectionInformation = CollectionInformation(
                    collectionDate = collectionDate,
                    address = strictAddress,
                    telephoneNumber = phone,
                    safePlace = "",
                    instructions = notes
                )
                // Pushed through onNext, so subscribers to latestAddress receive this template.
                returningDependencyRetriever.addressHolder.latestAddress.onNext(addressTemplate)
                returningDependencyRetriever.collectionInformationHolder.collectionInformation = collectionInformation
            }
        }


        // A non-empty back stack means the fragment manager restored earlier fragments. They are
        // all cleared here and the start fragment is added again below.
        val restoredBackStack = supportFragmentManager.backStackEntryCount > 0
        if (restoredBackStack) {
            supportFragmentManager.apply {
                if (backStackEntryCount > 0) {
                    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

                // Each remaining fragment is removed in its own transaction. This also drops
                // fragments that were never on the back stack, such as the start screen, so the
                // start screen added below is not doubled.
                fragments.filterNotNull().forEach{
                    fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
        }
        // A null savedInstanceState means a fresh start. With a saved state and an empty back
        // stack, the restored fragments are kept and nothing is added.
        if (savedInstanceState == null || restoredBackStack) {
            val returnDetails = returningDependencyRetriever.returnDetailsHolder.returnDetails

            // returnDetails is set above only when an active return was passed in. In that case
            // the confirmation screen opens first; otherwise the pager starts a new return.
            val fragment = when (returnDetails) {
                null -> ReturnsPagerContainerFragment.newInstance(retailer)
                else -> {
                    ConfirmationFragment.newInstance(retailer, returnDetails)
                }
            }

            supportFragmentManager.beginTransaction().apply {
                // The start screen is added without a back-stack entry, so popBackStack never
                // removes it.
                add(R.id.fragment_container, fragment as BaseFragment<*>)
            }.commit()
        }
    }

    override fun onBackPressed() {
        handleBackPressed(supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so the subscriber methods below run only
        // while the activity is started.
        UiModule.eventbus.register(this)
    }

    override fun onStop() {
        super.onStop()
        UiModule.eventbus.unregister(this)
    }

    private fun handleBackPressed(fragmentManager: FragmentManager) {
        // asReversed visits the most recently added fragment first. The pager hands the press to
        // its own child manager, the address entry screen is popped, and the confirmation screen
        // finishes with RESULT_OK. Any other fragment pops the back stack if it has entries, and
        // otherwise the loop moves on. For example, with [pager, parcel shop finder] the finder is
        // checked first and popped. If no fragment handles the press, default back behaviour runs.
        val fragments = fragmentManager.fragments.asReversed()
        for (fragment in fragments) {
            when (fragment) {
                is ReturnsPagerContainerFragment -> { handleBackPressed(fragment.childFragmentManager); return }
                is ManualAddressEntryFragment -> { fragmentManager.popBackStack(); return }
                is ConfirmationFragment -> { setResult(RESULT_OK); finish(); return }
                else -> if (fragmentManager.backStackEntryCount > 0) { fragmentManager.popBackStack(); return }
            }
        }
        super.onBackPressed()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openParcelshopFinderScreen(event: Event.OpenParcelShopFinderScreen) {
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container,
                ParcelShopFinderWithHeaderFragment.newInstance(null, null)
            )
            addToBackStack(null)
        }.commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun closeReturningWithActiveReturns(event: Event.CloseReturningWithActiveReturns) {
        // Finishes with the same result as pressing back on the confirmation screen.
        setResult(RESULT_OK)
        finish()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun closeReturningWithActiveReturns(event: Event.CloseReturningLabel) {
        // Pops whichever stacked screen is on top, whatever its type.
        supportFragmentManager.popBackStack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun closeReturning(event: Event.CloseReturning) {
        // The only handler here that finishes with RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun editCurrentCollectionAddress(event: Event.EditCollectionAddress) {
        // The address being edited and the completion callback are passed straight through from
        // the event to the fragment.
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container,
                ManualAddressEntryFragment.newInstance(
                    mode = ManualAddressEntryMode.EDIT_MODE,
                    address = event.address,
                    onComplete = event.onComplete
                )
            )
            addToBackStack(null)
        }.commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun closeEditFragment(event: Event.DismissAddManualAddress) {
        // Pops the top back-stack entry, which is the address entry screen when it was opened by
        // one of the two address handlers.
        supportFragmentManager.popBackStack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun startConfirmationScreen(event: Event.StartConfirmationScreen) {
        supportFragmentManager.beginTransaction().apply {
            // Unlike the start screen, this one is stacked so it can be popped.
            add(R.id.fragment_container, ConfirmationFragment.newInstance(retailer, event.returnDetails))
            // The confirmation screen is built from the event's return details, not from the
            // holder.
            addToBackStack(null)
        }.commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun startConfirmationScreen(event: Event.SetLoadingViewState) {
        // The progress view is looked up on each event and switched to the event's loading state.
        findViewById<ProgressView>(R.id.progressView).apply {
            setLoading(event.isLoading)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onAddAddressManuallyClicked(event: Event.PressedAddManualAddress) {
        // Add mode starts with no address. Only the completion callback comes from the event.
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container,
                ManualAddressEntryFragment.newInstance(
                    mode = ManualAddressEntryMode.ADD_MODE,
                    address = null,
                    onComplete = event.onComplete
                )
            )
            addToBackStack(null)
        }.commit()
    }

    companion object {
        /**
         * Shared by both launch helpers and by the reads in onCreate and the retailer property.
         */
        private const val EXTRA_RETAILER_DATA = "tracking_onboarding"
        private const val EXTRA_SELECTED_ACTIVE_RETURN = "returns_selected_active_return"

        fun start(context: Context, retailer: Retailer, selectedActiveReturn: ActiveReturns?){
            // Copies a fresh explicit intent that targets this activity.
            val intent = Intent(
                Intent(context, ReturningActivity::class.java)
            )

            val bundle = Bundle().apply {
                putSerializable(EXTRA_RETAILER_DATA, retailer)
                // The active return is stored only when given. Its absence is what makes onCreate
                // start the new-return pager.
                selectedActiveReturn?.let { putSerializable(EXTRA_SELECTED_ACTIVE_RETURN, it) }

            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Puts in the same extras as start, but launches through the launcher with requestCode, so
         * the RESULT_OK or RESULT_CANCELED set above reaches the caller.
         */
        fun startForResult(launcher: Launcher, requestCode: Int, retailer: Retailer, selectedActiveReturn: ActiveReturns?) {
            val intent = Intent(
                Intent(launcher.context(), ReturningActivity::class.java)
            )
            val bundle = Bundle().apply {
                putSerializable(EXTRA_RETAILER_DATA, retailer)
                selectedActiveReturn?.let { putSerializable(EXTRA_SELECTED_ACTIVE_RETURN, it) }

            }
            intent.putExtras(bundle)
            launcher.launchForResult(intent, requestCode)
        }
    }
}
