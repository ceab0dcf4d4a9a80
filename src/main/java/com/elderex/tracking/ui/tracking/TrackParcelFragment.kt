/*
 * Shows the user's tracked parcels in a list and forwards every user action to a
 * `TrackParcelPresenter`, which calls back into the `TrackParcelMvp.View` methods here to update
 * the screen. `onCreate` builds the presenter and adapter. `onViewCreated` reads the barcode,
 * guest flag and deep link from the arguments and passes them to `presenter.onCreate`. Whether the
 * adapter is empty decides most of the UI. An empty list shows the placeholder with the inline
 * tracking view; a non-empty list shows the list, the add menu and the bottom sheet for code
 * entry. Back navigation never pops the stack; it restarts the app in chooser mode.
 */
package com.elderex.tracking.ui.tracking

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsParameter
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.design.view.snackbar.MercurySnackbar
import com.elderex.design.view.snackbar.MercurySnackbarType
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.hercules.utils.replaceSpecialCharsToUnderline
import com.elderex.tracking.R
import com.elderex.tracking.arch.TrackingLookupTextModule
import com.elderex.tracking.databinding.FragmentTrackBinding
import com.elderex.tracking.ui.TrackingContainerFragment
import com.elderex.tracking.ui.addparcel.AddParcelBottomSheetDialog
import com.elderex.tracking.ui.tracking.content.ParcelAdapter
import com.elderex.tracking.ui.tracking.detail.courierstarrating.CourierStarRatingActivity

class TrackParcelFragment : BaseBindingFragment<TrackParcelPresenter, FragmentTrackBinding>(), TrackParcelMvp.View {

    /**
     * Created in `onCreate` and kept for the whole fragment lifetime, so it outlives each view;
     * its contents decide between empty-list mode and list mode everywhere below.
     */
    private lateinit var adapter: ParcelAdapter
    /**
     * Null until the first `openAddParcel`; each call replaces it with a new sheet. Presenter
     * callbacks reach the sheet through this field and do nothing while it is null.
     */
    private var addParcelBottomSheetDialog: AddParcelBottomSheetDialog? = null

    /**
     * True while the adapter holds no items. It picks the placeholder layout and is passed to the
     * sheet as "list.empty.bool".
     */
    private val addParcel get() = adapter.itemCount == 0

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrackBinding =
        FragmentTrackBinding::inflate

    /**
     * Filled from the arguments in `onViewCreated`; a missing argument leaves it false.
     */
    private var isGuest = false

    /**
     * Enabled from construction, but it only takes effect between `onStart` and `onStop`, where it
     * is added and removed.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        updateToolbar()
        presenter = TrackParcelPresenter(this@TrackParcelFragment)
        // The lambdas read `presenter` only when invoked, so delete clicks and swipe-clamp events
        // reach the instance assigned just above.
        adapter = ParcelAdapter({ presenter.onDeleteClicked(it) }, { presenter.onSwipeClampReached(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the presenter starts so that a count returned by the new-parcel screen
        // is picked up on this view.
        observeArgsFromNewParcelFragment()
        val qrCode = arguments?.getString("arg.barcode.string")
        isGuest = arguments?.getBoolean("arg.track.guest.boolean") ?: false
        val deepLink = arguments?.getString("deep.link.data")
        // Any of the three values may be null; the presenter decides between normal, QR and
        // deep-link start-up.
        presenter.onCreate(isGuest, deepLink, qrCode)
    }

    override fun onStart() {
        super.onStart()
        // Adding in `onStart` and removing in `onStop` keeps a single registration across
        // stop/start cycles.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    private fun updateToolbar() {
        getMercuryToolbar()?.setHeaderLogo(DesignR.drawable.mercury_track_logo)
        initToolbar(R.string.track_parcel_title, null, true)
    }

    /**
     * Shows a success snackbar whose title is formatted with the count sent back by the new-parcel
     * screen (for example 3), then hides the toolbar and re-applies its logo and title.
     */
    private fun updateUiAccordingToNewParcelChanges(numFromNewParcel: Int?) {
        fun showParcelsAddedSnackbar(fragment: TrackParcelFragment, integer: Int?) {
            MercurySnackbar.make(fragment.requireView(), MercurySnackbarType.SUCCESS)
                .setTitle(
                    title = fragment.getString(
                        R.string.newparcel_multiple_parcel_added_title,
                        integer
                    )
                )
                .setMessage(message = R.string.newparcel_multiple_parcel_added_message)
                .show()
        }
        showParcelsAddedSnackbar(this@TrackParcelFragment, numFromNewParcel)
        getMercuryToolbar()?.hide()
        updateToolbar()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorById(DesignR.color.brand_01, DesignR.color.brand_01)
        setToolBarTitle(R.string.track_parcel_title)
        // Runs on every resume, so returning from the detail or new-parcel screens reloads the
        // list.
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that survives the view, so it is detached from the
        // `RecyclerView` here and attached again in `setupView`.
        addParcelBottomSheetDialog?.onDestroy()
        binding.trackParcelContentList.releaseAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items appear only when parcels exist; `updateUi` calls `invalidateOptionsMenu`, so
        // this re-runs after each `setData`.
        if (adapter.itemCount != 0) {
            inflater.inflate(R.menu.tracking, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow and the system back button share the same chooser restart.
            android.R.id.home -> {
                handleBack()
                true
            }

            R.id.action_add -> {
                // Opened from the menu with no prefilled code.
                openAddParcel(null, isGuest)
                true
            }

            else -> false
        }
    }

    private fun handleBack() {
        AppModule.restart(StartUpMode.Chooser)
    }

    /**
     * The key is read as an `Int?` count despite its name. It is removed after handling so the
     * value is consumed once and a recreated view does not show the snackbar again.
     */
    private fun observeArgsFromNewParcelFragment() {
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            with(it.getLiveData<Int?>("back_button.from_new_parcel.boolean")) {
                this.observe(viewLifecycleOwner) { numFromNewParcel ->
                    updateUiAccordingToNewParcelChanges(numFromNewParcel)
                    it.remove<Int?>("back_button.from_new_parcel.boolean")
                }
            }
        }
    }

    /**
     * Called by the presenter once it has started; `setupView` must attach the adapter before the
     * listeners can produce input.
     */
    override fun initUI(isGuest: Boolean) {
        setupView(isGuest)
        setListeners()
    }

    /**
     * Parcels are set before `updateUi` because `updateUi` reads the adapter count to pick the
     * layout and loading state.
     */
    override fun setData(data: List<Parcel>) {
        resizeContainer(resize = data.isEmpty())
        adapter.setParcels(data)
        updateUi()
    }

    private fun resizeContainer(resize: Boolean) {
        // Looks only among the activity's top-level fragments; when no `TrackingContainerFragment`
        // is found, nothing is resized.
        val trackingContainer = (context as AppCompatActivity).supportFragmentManager.fragments.firstOrNull {
            it is TrackingContainerFragment
        }
        if (trackingContainer != null && trackingContainer is TrackingContainerFragment) {
            trackingContainer.resizeContainer(resize)
        }
    }

    override fun setupView(isGuest: Boolean) {
        setHasOptionsMenu(true)
        with(binding.trackParcelContentList) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@TrackParcelFragment.adapter
        }

        // The pull gesture is off; the refresh layout is only shown or hidden by `updateUi`.
        binding.trackParcelContentRefresh.isEnabled = false

        // On a tap, the presenter is told about the parcel first. Then the stage title is logged
        // with special characters replaced and the guest flag as the string "True" or "false", and
        // the detail screen opens.
        adapter.onOpenParcel = {
            presenter.onParcelClick(it)
            logAnalyticsEvent(
                event = AnalyticsEvents.TRACK_STATUS_SCREEN, bundle = bundleOf(
                    AnalyticsParameter.TRACKING_STATUS_SCREEN.toString() to TrackingLookupTextModule.getStageTitle(
                        it.currentEvent.stage.code,
                        context
                    ).replaceSpecialCharsToUnderline(),
                    AnalyticsParameter.TRACKING_GUEST_TRACK.toString() to if (isGuest) "True" else "false",
                )
            )
            openParcelDetails(it, isGuest)
        }
    }

    private fun setListeners() {
        binding.trackingViewTrack.apply {
            // Each of the three callbacks drops events whose code is null before reaching the
            // presenter.
            onCodeChangeListener = { code, _ -> code?.let { presenter.onCodeChanged(it) } }
            onKeyboardActionKeyClicked = { actionId, barcode, _ ->
                if (barcode != null) {
                    presenter.onKeyboardActionKeyClicked(
                        actionId,
                        barcode
                    )
                }
            }
            onParcelCodeReceived = { code, _ ->
                if (code != null) presenter.onParcelCodeReceived(code)
            }
        }
    }

    /**
     * Builds a new sheet on every call, prefills the code only when a barcode is given, and tells
     * the sheet whether the list is empty.
     */
    override fun openAddParcel(barcode: String?, isGuest: Boolean) {
        addParcelBottomSheetDialog = AddParcelBottomSheetDialog()
        addParcelBottomSheetDialog?.apply {
            barcode?.let { setParcelCode(it) }
            arguments = Bundle(
                bundleOf(
                    "list.empty.bool" to addParcel,
                    "arg.track.guest.boolean" to isGuest,
                )
            )
            onCodeChangeListener = { code ->
                presenter.onCodeChanged(
                    code
                )
            }
            onKeyboardActionKeyClicked = { actionId, code ->
                presenter.onKeyboardActionKeyClicked(
                    actionId,
                    code
                )
            }
            // `loadingState` is set to `Add` before the code is handed over, so the presenter
            // handles the request as coming from the sheet.
            onParcelCodeReceived = {
                presenter.loadingState = LoadingState.Add
                presenter.onParcelCodeReceived(it)
            }
            // Shown on the parent's fragment manager under this fragment's tag, tolerating a saved
            // instance state.
            showAllowingStateLoss(this@TrackParcelFragment.parentFragmentManager, this@TrackParcelFragment.tag)
        }
    }

    override fun removeParcelFromScreen(parcel: Parcel) {
        adapter.remove(parcel)
    }

    override fun showNoConnection(show: Boolean) {
        binding.trackParcelContentNoConnection.isVisible = show
    }

    /**
     * Intentionally does nothing on this screen.
     */
    override fun showHighlightMessage() = Unit

    /**
     * Clears both code inputs, logs the first parcel's stage (so `parcels` must not be empty),
     * then navigates with the parcels' web ids and closes the sheet.
     */
    override fun openNewParcelFragment(parcels: List<Parcel>, code: String?, isGuest: Boolean) {
        binding.trackingViewTrack.setParcelCode("")
        addParcelBottomSheetDialog?.setParcelCode("")
        logAnalyticsEvent(
            event = AnalyticsEvents.TRACK_STATUS_SCREEN, bundle = bundleOf(
                AnalyticsParameter.TRACKING_STATUS_SCREEN.toString() to TrackingLookupTextModule.getStageTitle(
                    parcels[0].currentEvent.stage.code,
                    context
                ).replaceSpecialCharsToUnderline(),
                AnalyticsParameter.TRACKING_GUEST_TRACK.toString() to if (isGuest) "True" else "false",
            )
        )
        navigateTo(
            R.id.actionTrackParcelToNewParcel, bundleOf(
                "parcels.list" to parcels.map { it.webId },
                "parcel.code" to code,
                "arg.track.guest.boolean" to isGuest,
            )
        )
        addParcelBottomSheetDialog?.dismiss()
    }

    private fun updateUi() {
        // The placeholder appears only for an empty list outside a deep link. For example, a
        // deep-link start with zero parcels still shows the list container and uses
        // `LoadingState.Refresh`.
        val loadingState = if (addParcel && !presenter.isDeepLink) {
            binding.lytTrackContentContainer.isVisible = false
            binding.lytTrackPlaceholderContainer.isVisible = true
            binding.trackParcelContentRefresh.isVisible = false
            binding.lytTrackPlaceholderContainer.invalidate()
            LoadingState.EmptyListAdd
        } else {
            binding.lytTrackContentContainer.isVisible = true
            binding.lytTrackPlaceholderContainer.isVisible = false
            binding.trackParcelContentRefresh.isVisible = true
            binding.trackParcelContentRefresh.invalidate()
            LoadingState.Refresh
        }

        // Tells the presenter which mode later loads belong to.
        presenter.loadingState = loadingState

        activity?.invalidateOptionsMenu()
    }

    override fun setLoading(isLoading: Boolean) {
        // Starting a load always switches the container to its non-empty size; the next `setData`
        // sets the final size.
        if (isLoading) resizeContainer(false)
        binding.trackParcelProgress.isVisible = isLoading
        binding.trackParcelProgress.setLoading(isLoading)
    }

    /**
     * The whole `Parcel` goes into the bundle, so `bundleOf` needs it to be a supported type such
     * as Parcelable or Serializable.
     */
    override fun openParcelDetails(parcel: Parcel, isGuest: Boolean) {
        navigateTo(
            R.id.actionContentFragmentToParcelDetail, bundleOf(
                "parcel.obj" to parcel,
                "arg.track.guest.boolean" to isGuest,
            )
        )
    }

    /**
     * A null deep link sends empty strings for the parcel code and postcode; the rating screen's
     * result returns through `resultLauncher`.
     */
    override fun openCourierStarRating(deepLink: DeepLinkData?, isGuest: Boolean) {
        val intent = Intent(context, CourierStarRatingActivity::class.java)
        val bundle = Bundle().apply {
            putString(
                "parcel.code",
                deepLink?.urn ?: ""
            )
            putString(
                "postcode.code",
                deepLink?.postCode ?: ""
            )
            putSerializable(
                "deep.link.data",
                deepLink
            )
            putBoolean("arg.track.guest.boolean", isGuest)
        }
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * This method and the ones below share one routing rule: with no parcels the inline tracking
     * view gets the update; otherwise it goes to the sheet, and nothing happens if no sheet has
     * been opened.
     */
    override fun enableAddParcelButton() {
        if (adapter.getData().isEmpty()) binding.trackingViewTrack.enableParcelButton()
        else addParcelBottomSheetDialog?.enableParcelButton()
    }

    override fun disableAddParcelButton(showError: Boolean) {
        if (adapter.getData().isEmpty())
            binding.trackingViewTrack.disableParcelButton(showError)
        else addParcelBottomSheetDialog?.disableParcelButton(showError)
    }

    override fun updateCharactersCount(count: Int) {
        if (adapter.getData().isEmpty()) binding.trackingViewTrack.updateCharactersCount(count)
        else addParcelBottomSheetDialog?.updateCharactersCount(count)
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun closeDialog() {
        addParcelBottomSheetDialog?.closeDialog()
    }

    override fun setParcelCode(code: String) {
        if (adapter.getData().isEmpty()) binding.trackingViewTrack.setParcelCode(code)
        else addParcelBottomSheetDialog?.setParcelCode(code)
    }

    /**
     * Each error dialog below ends the loading indicator when it is dismissed, not when it is
     * shown.
     */
    override fun showDeletionError(bodyResId: Int) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR).apply {
            setOnDismissListener {
                setLoading(false)
            }
            setMessage(bodyResId)
            show(childFragmentManager)
        }
    }

    override fun showMsgDialog(titleMsgId: Int, bodyMsgId: Int) {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR).apply {
            setOnDismissListener {
                setLoading(false)
            }
            setTitle(titleMsgId)
            setMessage(bodyMsgId)
            show(childFragmentManager)
        }
    }

    /**
     * The network and generic error dialogs differ only in dialog type; both use the
     * parcel-not-found title.
     */
    override fun showNoNetworkErrorMsg() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION).apply {
            setOnDismissListener {
                setLoading(false)
            }
            setTitle(R.string.parcel_not_found)
            show(childFragmentManager)
        }
    }

    override fun showGenericErrorMsg() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST).apply {
            setOnDismissListener {
                setLoading(false)
            }
            setTitle(R.string.parcel_not_found)
            show(childFragmentManager)
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * `registerForActivityResult` requires. Only `RESULT_OK` from the rating screen makes the
     * presenter open the details.
     */
    private var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                presenter.openDetails()
            }
        }

    companion object
}
