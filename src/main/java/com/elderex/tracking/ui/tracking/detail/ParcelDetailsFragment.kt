/*
 * Shows the tracking details of one parcel and turns the user's taps into presenter calls or
 * event-bus posts. newInstance puts the parcel and a wrapper flag into the arguments. onCreate
 * reads them back and creates the presenter, and onViewCreated hands the parcel to the presenter
 * and wires the diversion checkboxes and the share button. The presenter answers through the
 * ParcelDetailsMvp.View overrides, which fill the header views, the journey history, the issue
 * card and the dialogs, and which open the video screens. Every view lookup here uses view!!, so
 * these callbacks must only run while the fragment's view exists.
 */
package com.elderex.tracking.ui.tracking.detail

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMessageActivity
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseActivity
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.ui.views.SmartToggleButton
import com.elderex.baseapp.utils.HermesIntents
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.JourneyPointText
import com.elderex.hercules.data.model.Parcel
import com.elderex.ratings.Location
import com.elderex.ratings.showRatingsDialog
import com.elderex.tracking.R
import com.elderex.tracking.receiver.ShareMyDeliveryReceiver
import com.elderex.tracking.ui.Event
import com.elderex.tracking.ui.tracking.detail.diversion.ParcelDiversionSafePlaceMode
import com.elderex.tracking.ui.tracking.detail.views.DeliveryHeaderView
import com.elderex.tracking.ui.tracking.detail.views.DiversionView
import com.elderex.tracking.ui.tracking.detail.views.IssueHeaderView
import com.elderex.tracking.ui.tracking.detail.views.JourneyHistoryView
import com.elderex.tracking.ui.tracking.detail.views.StatusHeaderView
import com.elderex.tracking.ui.tracking.detail.views.parcelshop.ParcelShopView
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationView

class ParcelDetailsFragment : BaseFragment<ParcelDetailsPresenter>(), ParcelDetailsMvp.View, BackPressAware {

    companion object {
        /**
         * Stores the parcel as a Serializable under "parcel.obj". The flag defaults to false,
         * which keeps the track title and the help menu.
         */
        fun newInstance(parcel: Parcel, newParcelWrapper: Boolean = false): ParcelDetailsFragment {
            val fragment = ParcelDetailsFragment()
            val args = Bundle()
            args.putSerializable("parcel.obj", parcel)
            args.putBoolean("hasNewParcelWrapper", newParcelWrapper)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only from the arguments in onCreate, and replaced on every showParcel call. A fragment
     * built without newInstance has no arguments, so this stays uninitialised and onViewCreated
     * throws when it reads it.
     */
    lateinit var parcel: Parcel
    /**
     * When true, onResume leaves the activity title alone and no help menu is inflated.
     */
    private var hasNewParcelWrapper: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        super.setHasOptionsMenu(true)

        // The presenter is created before the arguments are read. It only receives the parcel
        // later, in onViewCreated.
        presenter = ParcelDetailsPresenter(this)

        arguments?.let {
            parcel = it.getSerializable("parcel.obj") as Parcel
            hasNewParcelWrapper = it.getBoolean("hasNewParcelWrapper")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_parcel_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after the layout is inflated, because the View callbacks the presenter may
        // trigger look up child views with view!!.
        presenter.onCreate(parcel)

        view.findViewById<CheckBox>(R.id.details_diversion_no_preference).setOnClickListener {
            val isChecked = view.findViewById<CheckBox>(R.id.details_diversion_no_preference).isChecked
            // Checking "no preference" shows the diversion header and both bodies. It clears the
            // other two boxes and sends the NO_PREFERENCE choice to the presenter with the
            // recipient's postcode.
            if (isChecked) {
                view.findViewById<TextView>(R.id.details_diversion_header).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.details_diversion_header).text = context!!.getString(R.string.diversions_header)
                view.findViewById<TextView>(R.id.details_diversion_body).text = context!!.getString(R.string.diversions_body)
                view.findViewById<TextView>(R.id.details_diversion_no_preference_body).visibility = View.VISIBLE
                uncheck(view.findViewById<CheckBox>(R.id.details_diversion_designated_safeplace))
                uncheck(view.findViewById<CheckBox>(R.id.details_diversion_neighbour))
                presenter.updateDiversionPreference(parcel, "NO_PREFERENCE", parcel.recipient?.postcode!!)
            } else if (!isChecked) {
                // "No preference" cannot be unchecked by tapping it again
                view.findViewById<CheckBox>(R.id.details_diversion_no_preference).isChecked = true
            }

            // Runs in both branches, so the other two boxes get their default labels back and the
            // neighbour body is hidden after any tap on "no preference".
            resetDesignatedSafePlaceCheckboxText()
        }

        view.findViewById<CheckBox>(R.id.details_diversion_designated_safeplace).setOnClickListener {
            uncheck(view.findViewById<CheckBox>(R.id.details_diversion_neighbour))
            uncheck(view.findViewById<CheckBox>(R.id.details_diversion_no_preference))
            // The safe-place choice is made elsewhere through the event bus. The box is unchecked
            // right after posting, so the tap itself never leaves it checked.
            UiModule.eventbus.post(Event.SelectParcelDiversion(parcel, ParcelDiversionSafePlaceMode.SAFEPLACE))
            view.findViewById<CheckBox>(R.id.details_diversion_designated_safeplace).isChecked = false
        }

        // Unlike the safe-place box, this listener does not uncheck "no preference". It resets the
        // labels, clears its own check and posts a PREFERRED_NEIGHBOUR selection.
        view.findViewById<CheckBox>(R.id.details_diversion_neighbour).setOnClickListener {
            resetDesignatedSafePlaceCheckboxText()
            view.findViewById<CheckBox>(R.id.details_diversion_neighbour).isChecked = false
            UiModule.eventbus.post(Event.SelectParcelDiversion(parcel, ParcelDiversionSafePlaceMode.PREFERRED_NEIGHBOUR))
        }

        view.findViewById<Button>(R.id.share_my_delivery).setOnClickListener ({
                presenter.showShareMyDeliveryDialog(parcel.barcode)
        })
    }

    /**
     * The dialog's confirm callback goes back through the presenter, which then calls
     * shareMyDelivery here.
     */
    override fun showShareMyDeliveryDialog(parcelCode: String) {
        HermesDialog.showShareMyDeliveryDialog(this.context(), R.drawable.share_my_delivery_icon,
                R.string.share_my_delivery_dialog_title, R.string.share_my_delivery_dialog_text, {
            presenter.shareMyDelivery(parcelCode)
        })
    }

    override fun shareMyDelivery(parcelCode: String) {
        // Builds a plain-text ACTION_SEND whose text is the share message, a line separator (%n)
        // and the parcel's tracking link.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_my_delivery_subject))
            val parcelLink = "https://parcels.example/track.html#/parcel/" + parcelCode + "/details"
            putExtra(Intent.EXTRA_TEXT, String.format("%s%n%s", getString(R.string.share_my_delivery_text), parcelLink))
            type = "text/plain"
        }

        val pendingIntent: PendingIntent
        val receiver = Intent(context, ShareMyDeliveryReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent for every
        // share. The chooser fires its IntentSender at ShareMyDeliveryReceiver when the user picks
        // a target.
        pendingIntent = PendingIntent.getBroadcast(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT)

        startActivity(Intent.createChooser(intent, null, pendingIntent.intentSender))
    }

    /**
     * Restores the default checkbox labels and hides the neighbour explanation. The other
     * diversion flows may have changed them.
     */
    private fun resetDesignatedSafePlaceCheckboxText() {
        view!!.findViewById<CheckBox>(R.id.details_diversion_designated_safeplace).text = getString(R.string.diversions_safeplace_checkbox)
        view!!.findViewById<CheckBox>(R.id.details_diversion_neighbour).text = getString(R.string.diversions_neighbour_checkbox)
        view!!.findViewById<TextView>(R.id.details_diversion_neighbour_body).visibility = View.GONE
    }

    private fun uncheck(checkBox: CheckBox) {
        checkBox.isChecked = false
    }

    override fun showParcel(parcel: Parcel) {
        this.parcel = parcel

        view!!.findViewById<StatusHeaderView>(R.id.details_status_header).setParcel(parcel)
        view!!.findViewById<StatusHeaderView>(R.id.details_status_header).setOnParcelVideoClicked( {
            presenter.onParcelVideoClicked(it)
        })

        view!!.findViewById<DeliveryHeaderView>(R.id.details_delivery_header).setParcel(parcel)

        view!!.findViewById<ParcelValidationView>(R.id.details_postcode_header).setParcel(parcel)

        view!!.findViewById<ParcelShopView>(R.id.details_parcelshop).setParcel(parcel)

        // The tabs are hidden when the scope is REDACTED or the current stage is final, unless the
        // parcel is a returns parcel. A delivered, non-returns parcel shows only the replacement
        // header. A returns parcel at a final stage keeps both tabs.
        if ((parcel.scope == Parcel.Scope.REDACTED || parcel.currentEvent.stage.isFinalStage()) && !parcel.isReturnsParcel()) {
            view!!.findViewById<LinearLayout>(R.id.details_tabs).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.details_replacement_header).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.details_replacement_header).setText(R.string.detail_tab_follow_parcel)
        } else {
            view!!.findViewById<LinearLayout>(R.id.details_tabs).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.details_replacement_header).visibility = View.GONE

            view!!.findViewById<SmartToggleButton>(R.id.details_tab_follow).setOnClickListener { showJourneyHistory() }
            view!!.findViewById<SmartToggleButton>(R.id.details_tab_not_in).setOnClickListener { showDiversions() }
            // The simulated click runs showJourneyHistory, so the follow tab opens selected each
            // time the parcel is shown.
            view!!.findViewById<SmartToggleButton>(R.id.details_tab_follow).performClick()

            // The DiversionView only gets the parcel in the tab branch. When the tabs are hidden,
            // it is never updated.
            view!!.findViewById<DiversionView>(R.id.details_diversion).setParcel(parcel)
        }

        // The instruction card appears only for a non-null, non-empty string. Null and "" both
        // hide it.
        if (parcel.deliveryInstructions != null && parcel.deliveryInstructions!!.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.details_special_delivery).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.details_special_delivery_body).text = parcel.deliveryInstructions
        } else {
            view!!.findViewById<LinearLayout>(R.id.details_special_delivery).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // A wrapped fragment leaves the activity title unchanged.
        if (!hasNewParcelWrapper) {
            activity?.title = getString(R.string.track_title)
        }

        hideKeyboard()

        // Asked on every resume. The presenter decides, and the only shown response is
        // showShareMyDeliveryButton, which makes the button visible.
        presenter.showShareMyDeliveryButton(parcel)
    }

    override fun showHistory(parcel: Parcel, historyList: List<JourneyHistory.StageViewModel>, pointText : Map<String, JourneyPointText>) {
        // An empty history swaps the history view for the empty-state layout. Otherwise the view
        // gets the parcel, the stages and the point texts.
        if (historyList.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.details_journey_history_empty).visibility = View.VISIBLE
            view!!.findViewById<JourneyHistoryView>(R.id.details_journey_history).visibility = View.GONE


        } else {
            view!!.findViewById<LinearLayout>(R.id.details_journey_history_empty).visibility = View.GONE
            view!!.findViewById<JourneyHistoryView>(R.id.details_journey_history).visibility = View.VISIBLE

            view!!.findViewById<JourneyHistoryView>(R.id.details_journey_history).setData(parcel, historyList, pointText)
        }
    }

    /**
     * The issue header draws the parcel together with the presenter's message.
     */
    override fun showIssueCard(parcel: Parcel, message: String) {
        view!!.findViewById<IssueHeaderView>(R.id.details_issue_header).setParcel(parcel, message)
    }

    override fun refreshParcelDetails(parcel: Parcel) {
        view!!.findViewById<DeliveryHeaderView>(R.id.details_delivery_header).refreshParcelDetails(parcel)
    }

    /**
     * After the error dialog, the delivery header is redrawn from the given parcel, so it shows
     * that parcel's data again.
     */
    override fun showError(parcel: Parcel) {
        HermesDialog.somethingWentWrong(activity!!)
        refreshParcelDetails(parcel)
    }

    /**
     * Used as the follow tab's click listener and reached through performClick in showParcel. It
     * shows the journey history and hides the diversion view.
     */
    private fun showJourneyHistory() {
        view!!.findViewById<SmartToggleButton>(R.id.details_tab_follow).isSelected = true
        view!!.findViewById<JourneyHistoryView>(R.id.details_journey_history).visibility = View.VISIBLE
        view!!.findViewById<DiversionView>(R.id.details_diversion).visibility = View.GONE
    }

    /**
     * The "not in" tab's listener does the reverse of showJourneyHistory.
     */
    private fun showDiversions() {
        view!!.findViewById<SmartToggleButton>(R.id.details_tab_not_in).isSelected = true
        view!!.findViewById<JourneyHistoryView>(R.id.details_journey_history).visibility = View.GONE
        view!!.findViewById<DiversionView>(R.id.details_diversion).visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!hasNewParcelWrapper) {
            inflater.inflate(R.menu.help_menu, menu)
        }
    }

    /**
     * Returns true only for the help item, so every other item falls through to default handling.
     * The cast requires the host context to be a BaseActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_help -> {
            (context as BaseActivity<*>).launch(HermesIntents.getBrowserIntent("https://parcels.example/help-and-support/index.html"))
            true
        }
        else -> {
            false
        }
    }

    /**
     * The presenter chooses between the two video entry points. This one uses startAsFirst, and
     * the next uses startAsViewed.
     */
    override fun startParcelVideoScreenNew(playVideo: PlayVideo) {
        VideoMessageActivity.startAsFirst(requireActivity(), playVideo)
    }

    override fun startParcelVideoScreen(playVideo: PlayVideo) {
        VideoMessageActivity.startAsViewed(requireActivity(), playVideo)
    }

    override fun showRatingsDialog() {
        // Does nothing when the fragment is detached, and the completion callback is empty.
        activity?.showRatingsDialog(Location.TRACKING) { }
    }

    /**
     * Only ever shows the button. No shown code hides it again.
     */
    override fun showShareMyDeliveryButton() {
        view!!.findViewById<Button>(R.id.share_my_delivery).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
