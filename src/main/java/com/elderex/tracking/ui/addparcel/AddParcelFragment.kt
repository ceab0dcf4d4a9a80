/*
 * Screen where the user types a parcel code, hands it to AddParcelPresenter and shows the results
 * the presenter sends back. The presenter is built in onViewCreated and then calls back into
 * setupViews and setListeners. From then on, text edits, the keyboard action and the button click
 * are forwarded to the presenter. The presenter answers through View methods that toggle the
 * button, update the counter, show loading and dialogs, or post an OpenNewParcelFragment event on
 * the bus to leave the screen.
 */
package com.elderex.tracking.ui.addparcel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.utils.androidExt.getTextAsString
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.tracking.ui.Event

class AddParcelFragment : BaseFragment<AddParcelPresenter>(), AddParcelMvp.View, BackPressAware {

    /**
     * Each accessor looks the view up again on every use via requireView, so they only work while
     * the fragment's view exists; calling them before onCreateView or after the view is destroyed
     * throws.
     */
    private val character_count get() = requireView().findViewById<TextView>(R.id.character_count)
    private val hermes_logo get() = requireView().findViewById<ImageView>(R.id.hermes_logo)
    private val add_parcel_button get() = requireView().findViewById<Button>(R.id.add_parcel_button)
    private val no_parcels_view get() = requireView().findViewById<View>(R.id.no_parcels_view)
    private val parcel_code get() = requireView().findViewById<EditText>(R.id.parcel_code)
    private val progress_view get() = requireView().findViewById<ProgressView>(R.id.progress_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            LayoutInflater.from(context).inflate(R.layout.fragment_add_parcel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must be created after the view is inflated, because onCreated immediately
        // calls setupViews and setListeners, which touch these views.
        presenter = AddParcelPresenter(this)
        presenter.onCreated()
    }

    override fun setupViews() {
        character_count.text = getString(R.string.scan_entry_characters, 0)
        hermes_logo.clipToOutline = true
        add_parcel_button.isEnabled = false

        // Missing arguments, for example when the fragment was not built through newInstance, fall
        // back to false, so the empty-list hint stays in whatever visibility the layout gives it.
        val isTrackingListEmpty = arguments?.getBoolean(EXTRA_IS_TRACKING_LIST_EMPTY) ?: false
        if(isTrackingListEmpty) {
            no_parcels_view.visibility = View.VISIBLE
        }
    }

    override fun setListeners() {
        parcel_code.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit is forwarded, so the character count and button state follow each
                // keystroke.
                presenter.onCodeChanged(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        parcel_code.setOnEditorActionListener { _, actionId, _ ->
            presenter.onKeyboardActionKeyClicked(actionId, parcel_code.getTextAsString())
            // Returning true consumes every editor action, not only DONE; the presenter ignores
            // all other action ids.
            true }

        add_parcel_button.setOnClickListener { presenter.onParcelCodeReceived(parcel_code.getTextAsString()) }
    }

    override fun setLoading(isLoading: Boolean) {
        progress_view.setLoading(isLoading)
    }

    override fun openNewParcelFragment(parcels: List<Parcel>, code: String) {
        // Only the parcels' webIds go on the bus, not the Parcel objects; the receiver must look
        // the parcels up again.
        UiModule.eventbus.post(Event.OpenNewParcelFragment(parcels.map { it.webId }, code))
    }

    override fun enableAddParcelButton() {
        add_parcel_button.isEnabled = true
        add_parcel_button.alpha = 1.0f
    }

    override fun disableAddParcelButton() {
        add_parcel_button.isEnabled = false
        // Alpha 0.6 dims the button to show it is disabled; enableAddParcelButton restores 1.0.
        // The initial disable in setupViews leaves alpha unchanged.
        add_parcel_button.alpha = 0.6f
    }

    override fun updateCharactersCount(count: Int) {
        character_count.text = getString(R.string.scan_entry_characters, count)
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun setParcelCode(code: String) {
        parcel_code.setText(code)
    }

    override fun showMsgDialog(titleMsgId: Int, bodyMsgId: Int) {
        HermesDialog.showErrorDialogWithTitle(context(), titleMsgId, bodyMsgId)
    }

    override fun showNoNetworkErrorMsg() {
        HermesDialog.showNoNetworkConnectionDialog(context())
    }

    override fun showGenericErrorMsg() {
        HermesDialog.showErrorDialog(context, R.string.parcel_not_found)
    }

    companion object {
        private const val EXTRA_IS_TRACKING_LIST_EMPTY: String = "list.empty.bool"

        /**
         * Stores the flag in the arguments Bundle, so setupViews can read it again when the
         * fragment is recreated.
         */
        fun newInstance(isTrackingListEmpty: Boolean): AddParcelFragment {
            return AddParcelFragment().apply { arguments = Bundle().apply {
                putBoolean(EXTRA_IS_TRACKING_LIST_EMPTY, isTrackingListEmpty)
            } }
        }
    }
}
