/*
 * Hosts the send-parcel journey as a stack of child screens in a FragmentStackView, with the first
 * screen chosen by the mode argument. Screens ask for navigation by posting events on the UI event
 * bus. While this fragment is started, it handles those events on the main thread by hiding the
 * keyboard and then pushing or popping a screen. Each pushed screen receives JourneyFlags built
 * from the mode and the event's closeOnSubmit value. The presenter is created in onCreate and
 * feeds the journey price into a label through updatePrice.
 */
package com.elderex.sending.ui.sendParcel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.Journey
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.FragmentStackView
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.sending.R
import com.elderex.sending.ui.Event
import com.elderex.sending.ui.sendParcel.addons.SendParcelAddonsFragment
import com.elderex.sending.ui.sendParcel.collectionDetails.CollectionDetailsFragment
import com.elderex.sending.ui.sendParcel.parcelDetails.SendParcelDetailsFragment
import com.elderex.sending.ui.sendParcel.quoteSummary.QuoteSummaryFragment
import com.elderex.sending.ui.sendParcel.recipientDetails.RecipientDetailsFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SendJourneyContainerFragment : BaseFragment<SendJourneyContainerPresenter>(), SendJourneyContainerMvp.View, BackPressAware, Journey {

    companion object {

        enum class Mode { FROM_TEMPLATE, NORMAL }

        /**
         * Stores the mode by its enum name and the saved-recipient choice as a boolean, under the
         * keys that the lazy mode and savedRecipient properties read back.
         */
        fun newInstance(mode: Mode, savedRecipient: Boolean) = SendJourneyContainerFragment().apply {
            val args = Bundle()
            args.putString("mode.enum", mode.name)
            args.putBoolean("saved.boolean", savedRecipient)
            arguments = args
        }

    }

    //region Impl

    private val mode by lazy {
        // Null when no arguments bundle was set; every check compares against FROM_TEMPLATE, so a
        // null mode behaves like NORMAL.
        arguments?.let { Mode.valueOf(it.getString("mode.enum") ?: "") }
    }

    private val savedRecipient by lazy {
        // Null only without arguments; the one caller falls back to false.
        arguments?.getBoolean("saved.boolean", false)
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so safe calls turn navigation events that
     * arrive without a view into no-ops.
     */
    private var stackView: FragmentStackView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_send_journey_container, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SendJourneyContainerPresenter(this)
        // The presenter's subscriptions start once per fragment instance rather than once per
        // view.
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stackView = requireView().findViewById(R.id.send_parcel_content)
        // Template journeys open on the add-ons screen and normal journeys on parcel details, each
        // with closeOnSubmit false.
        stackView?.setDefaultFrag {
            if (mode == Mode.FROM_TEMPLATE) SendParcelAddonsFragment.newInstance(makeFlags())
            else SendParcelDetailsFragment.newInstance(makeFlags())
        }
        // Using childFragmentManager makes the journey screens children of this fragment, so their
        // lifecycle follows it.
        stackView?.fragmentManager = childFragmentManager
        stackView?.reset()
    }

    /**
     * The stack's own back handling gets the first chance, then a pop if one is possible.
     * Returning false leaves the press to the host, for example when only the default screen
     * remains.
     */
    override fun onBackPressed(): Boolean {
        return stackView?.let {
            when {
                it.onBackPressed() -> true
                it.canPop() -> {
                    (it.activeFragment as? BaseFragment<*>)?.onDestroy()
                    it.pop()
                    true
                }
                else -> false
            }
        } ?: false
    }

    override fun updatePrice(cost: Double) {
        requireView().findViewById<TextView>(R.id.send_journey_price).apply {
            text = CurrencyUtil.currencyFormatter.format(cost)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are tied to onStart/onStop, so navigation events are handled only while
        // this fragment is started.
        UiModule.eventbus.register(this)
    }

    override fun onStop() {
        super.onStop()
        UiModule.eventbus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stackView = null
    }

    /**
     * MAIN thread mode keeps fragment pushes on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openPriceDetails(parcelDetails: Event.Journey.OpenParcelDetails) {
        hideKeyboard()
        stackView?.push(SendParcelDetailsFragment.newInstance(makeFlags()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openAddons(addons: Event.Journey.OpenAddons) {
        hideKeyboard()
        // The event's closeOnSubmit is carried into the pushed screen's flags.
        stackView?.push(SendParcelAddonsFragment.newInstance(makeFlags(addons.closeOnSubmit)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openRecipientDetails(details: Event.Journey.OpenRecipientDetails) {
        hideKeyboard()
        stackView?.push(
            RecipientDetailsFragment.newInstance(makeFlags(details.closeOnSubmit),
                    details.videoProductSelected, savedRecipient ?: false)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openSenderDetails(details: Event.Journey.OpenSenderDetails) {
        hideKeyboard()
        stackView?.push(CollectionDetailsFragment.newInstance(makeFlags(details.closeOnSubmit)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun openQuoteSummary(details: Event.Journey.OpenQuoteSummary) {
        hideKeyboard()
        stackView?.push(QuoteSummaryFragment.newInstance(makeFlags()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun closeActiveFragment(closeActive: Event.Journey.CloseActive) {
        hideKeyboard()
        // Removes the top screen.
        stackView?.pop()
    }

    /**
     * closeOnSubmit defaults to false, so parcel details and quote summary always get false, while
     * isFromTemplate is true only in FROM_TEMPLATE mode.
     */
    private fun makeFlags(closeOnSubmit: Boolean = false) = JourneyFlags(isFromTemplate = mode == Mode.FROM_TEMPLATE,
            closeOnSubmit = closeOnSubmit)

    //endregion

}
