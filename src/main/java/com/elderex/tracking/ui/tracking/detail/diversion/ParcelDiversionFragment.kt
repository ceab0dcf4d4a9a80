/*
 * Shows the screen where a parcel's delivery is diverted to a parcel shop, locker, safe place,
 * neighbour or the user's address, as the View half of a presenter pair. onCreate reads the
 * parcel, guest flag and mode from the arguments and hands them to a new ParcelDiversionPresenter
 * that holds this fragment as its View. onViewCreated then calls presenter.setup, and the
 * mode-specific setup and update methods here are the View-interface calls the presenter answers
 * with. User input (list taps, spinner choice, field edits, submit and close buttons) goes back to
 * the presenter, which replies with further View calls, confirmation and completion dialogs, or
 * navigation. One shared list adapter and one back-press callback are fragment-wide state, and the
 * callback is live only between onStart and onStop.
 */
package com.elderex.tracking.ui.tracking.detail.diversion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.chip.Chip
import com.elderex.analytics.AnalyticsParameter
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.base.extension.updateSelected
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.DialogExtra
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.myplaces.model.AddressWrapper
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout
import com.elderex.tracking.R
import com.elderex.tracking.databinding.FragmentParcelDiversionSelectionBinding

import timber.log.Timber

/**
 * Implements both the diversion View contract and BackPressAware; system back presses are
 * intercepted by the OnBackPressedCallback below, which leads into the same cancel flow as the
 * close menu item.
 */
class ParcelDiversionFragment :
  BaseBindingFragment<ParcelDiversionPresenter, FragmentParcelDiversionSelectionBinding>(), ParcelDiversionMvp.View,
  BackPressAware {

  /**
   * Points the base fragment's inflater property at the generated binding's static inflate, which
   * has the (inflater, parent, attach) shape it declares.
   */
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelDiversionSelectionBinding =
    FragmentParcelDiversionSelectionBinding::inflate

  /**
   * Created on first use and kept for the fragment's lifetime, so the locker and parcel shop modes
   * both configure and fill this one instance; initParcelShopAdapter resets its listeners and mode
   * flags each time it runs.
   */
  private val parcelShopFinderAdapter: ParcelShopDiversionRecyclerViewAdapter by lazy ParcelShopFinderAdapterInitializer@{
    return@ParcelShopFinderAdapterInitializer ParcelShopDiversionRecyclerViewAdapter()
  }

  /**
   * Enabled from construction, so while it is registered every system back press opens the cancel
   * flow instead of popping the screen.
   */
  private val callback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      showCancelDialog()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The parcel argument must be present and must be a Parcel, otherwise this cast throws.
    val parcel = arguments?.getSerializable("safe_place_diversion_parcel") as Parcel
    val isGuest = arguments?.getBoolean("arg.track.guest.boolean") ?: false
    // A missing mode falls back to NONE, but a mode string that names no
    // ParcelDiversionSafePlaceMode makes valueOf throw.
    val mode = arguments?.getString("safe_place_diversion_mode")?.let { ParcelDiversionSafePlaceMode.valueOf(it) }
      ?: ParcelDiversionSafePlaceMode.NONE
    // The presenter is built here, before any view exists, and gets the context along with the
    // parcel, mode and guest flag.
    presenter = ParcelDiversionPresenter(this)
    presenter.onCreate(context, parcel, mode, isGuest)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Subscribes before setup, so a result that the my places screens already left on the back
    // stack is delivered once the view lifecycle is active.
    observeArgsFromNewParcelFragment()
    // Required for onCreateOptionsMenu to be called, which adds the close action.
    setHasOptionsMenu(true)
    // The shared toolbar is hidden and its back button turned off, leaving the close menu item and
    // the back callback as the ways out.
    getMercuryToolbar()?.hide()
    setToolbarBackButton(false)
    // Setup runs last, once the binding exists, because every View method in this class reads
    // binding.
    presenter.setup()
  }

  override fun onStart() {
    super.onStart()
    // Registered without a lifecycle owner, so it stays active until removed; onStop removes it so
    // back presses are no longer intercepted once this fragment is not started.
    requireActivity().onBackPressedDispatcher.addCallback(callback)
  }

  override fun onStop() {
    super.onStop()
    callback.remove()
  }

  /**
   * Puts the screen into a neutral state by hiding every optional section; each mode-specific
   * setup method then reveals only the parts it needs.
   */
  override fun setupUI() = with(binding) {
    myaddressContent.isVisible = false
    diversionDisclaimer.diversionDisclaimerContainer.isVisible = false
    diversionParcelshopDetailContainerView.isVisible = false
    cardViewForDiversionItem.isVisible = false
    diversionSelectAParcelshopSeperator.isVisible = false
    diversionOptionTitle.isVisible = false
    diversionCourierDisclaimer.isVisible = false
    saveDivertButton.isVisible = false
    // Analytics events raised inside the detail container go through the presenter, like the rest
    // of this screen's events.
    diversionParcelshopDetailContainer.analyticsCallback = {
      sendEarlyDiversionEvent(it)
    }
    diversionDisclaimer.diversionDisclaimerCheckbox.typeface =
      ResourcesCompat.getFont(context(), com.elderex.design.R.font.poppins_bold)

    // Any change to the tick rebuilds the options menu through invalidateOptionsMenu.
    diversionDisclaimer.diversionDisclaimerCheckbox.setOnCheckedChangeListener { _, _ ->
      activity?.invalidateOptionsMenu()
    }

    diversionParcelshopDetailContainer
      .diversionBinding.diversionContainer.btnDiversionParcelshopChange
      .setOnClickListener { presenter.changeParcelShop() }

    // Fires on every layout change of the content container, including when sections are shown or
    // hidden, and hands the container to the presenter's scrollToBottom.
    diversionContentContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
      presenter.scrollToBottom(view)
    }
  }

  /**
   * addressName is a string resource id. Unlike the neighbour and safe place modes, the submit
   * button is enabled at once and calls presenter.deliverToMyAddress.
   */
  override fun setupMyAddress(address: String, addressName: Int) = with(binding) {
    setToolBarTitle(R.string.diversion_myaddress_title)
    myaddressContent.isVisible = true
    myaddressAddressText.text = address
    myaddressTitle.text = getString(addressName)
    diversionOptionTitle.isVisible = true
    diversionOptionTitle.text = getString(R.string.diversions_myaddress_header)
    diversionCourierDisclaimer.isVisible = true
    diversionCourierDisclaimer.text = getString(R.string.diversion_myaddress_context)
    saveDivertButton.isVisible = true
    saveDivertButton.isEnabled = true
    saveDivertButton.text = getString(R.string.diversions_neighbour_submit)
    binding.saveDivertButton.setOnClickListener { presenter.deliverToMyAddress() }
  }

  /**
   * Locker mode submits through saveScrollDivertButton and keeps saveDivertButton hidden, while
   * the parcel shop mode does the reverse. With isLockerEarly true the list, detail container,
   * change button, disclaimer and info block are shown; with false all of them stay hidden, and
   * nodeContent ends up visible either way.
   */
  override fun updateLockerUI(isLockerEarly: Boolean, defaultMessageRes: Int, enablePackageLess: Boolean) = with(binding) {
    setToolBarTitle(R.string.diversion_in_post_locker_title)
    initParcelShopAdapter(false, enablePackageLess)

    nodeContent.isVisible = false
    diversionParcelshopRecyclerView.isVisible = isLockerEarly
    cardViewForRecycler.isVisible = isLockerEarly

    diversionParcelshopDetailContainer.isVisible = isLockerEarly
    diversionParcelshopDetailContainer
      .diversionBinding.diversionContainer.btnDiversionParcelshopChange
      .also { it.isVisible = isLockerEarly }
      .also { it.text = getString(com.elderex.baseapp.R.string.changeLocker) }

    nodeContent.isVisible = true
    diversionOptionTitle.isVisible = true
    diversionCourierDisclaimer.isVisible = isLockerEarly
    informationContent.isVisible = isLockerEarly

    saveDivertButton.isVisible = false
    saveScrollDivertButton.isVisible = false
    diversionCourierDisclaimer.text = getString(R.string.diversion_locker_disclaimer)
    diversionDisclaimer.diversionDisclaimerContainer.isVisible = false
    // defaultMessageRes is a string resource id that sets the heading above the options.
    diversionOptionTitle.text = getString(defaultMessageRes)
    binding.saveScrollDivertButton.text = getString(R.string.diversions_in_post_locker_submit)
    nodeTitle.text = getString(R.string.diversion_locker_content)
    informationInstructionsText.text = getString(R.string.diversion_locker_disclaimer_text)
  }

  /**
   * Lockers and parcel shops feed the same adapter; the isParcelShop flag set in
   * initParcelShopAdapter tells it which kind of rows it holds.
   */
  override fun refreshLockerList(lockers: List<ParcelShopItem>) {
    populate(lockers)
  }

  override fun refreshParcelShopList(parcelShop: List<ParcelShopItem>) {
    populate(parcelShop)
  }

  /**
   * Reveals the single-item card, the locker contact block and the scroll submit button, whose
   * enabled state updateContinueButtonVisibility controls.
   */
  override fun updateSingleLockerUI() = with(binding) {
    diversionParcelshopDetailContainerView.isVisible = true
    cardViewForDiversionItem.isVisible = true
    diversionLockerContainer.diversionLockerDetailsContainer.isVisible = true
    saveScrollDivertButton.isVisible = true
  }

  /**
   * Single parcel shop case: shows the card and saveDivertButton, and leaves the locker contact
   * block hidden as updateParcelShopUI set it.
   */
  override fun updateSingleParcelShopUI() = with(binding) {
    saveDivertButton.isVisible = true
    diversionParcelshopDetailContainerView.isVisible = true
    cardViewForDiversionItem.isVisible = true
  }

  /**
   * Shows the list only when isParcelShopEarly is true, and the detail container takes the
   * inverse. Example: with isParcelShopEarly false the list is hidden, the detail container is
   * visible, and the change button, disclaimer and info block are hidden.
   */
  override fun updateParcelShopUI(isParcelShopEarly: Boolean, defaultMessageRes: Int,
                                  enablePackageLess: Boolean) = with(binding) {
    setToolBarTitle(R.string.diversion_parcelshop_title)
    initParcelShopAdapter(true, enablePackageLess)

    nodeContent.isVisible = false
    diversionParcelshopRecyclerView.isVisible = isParcelShopEarly
    cardViewForRecycler.isVisible = isParcelShopEarly

    diversionParcelshopDetailContainer.isVisible = !isParcelShopEarly
    diversionParcelshopDetailContainer
      .diversionBinding.diversionContainer.btnDiversionParcelshopChange
      .also { it.isVisible = isParcelShopEarly }
      .also { it.text = getString(com.elderex.baseapp.R.string.changeParcelShop) }

    nodeContent.isVisible = true
    diversionOptionTitle.isVisible = true
    diversionCourierDisclaimer.isVisible = isParcelShopEarly
    informationContent.isVisible = isParcelShopEarly
    saveDivertButton.isVisible = false
    saveDivertButton.text = getString(R.string.diversions_parcelshop_submit)

    nodeTitle.text = getString(R.string.diversion_parcelshop_content)
    diversionOptionTitle.text = getString(defaultMessageRes)
    diversionCourierDisclaimer.text = getString(R.string.diversion_parcelshop_disclaimer)
    informationInstructionsText.text = getString(R.string.diversion_parcelshop_disclaimer_text)
    diversionLockerContainer.diversionLockerDetailsContainer.isVisible = false
    diversionDisclaimer.diversionDisclaimerContainer.isVisible = false
    saveScrollDivertButton.isVisible = false

    // Submit logs the tap and then opens a confirmation; the divert itself happens only when the
    // dialog's yes button calls presenter.setParcelShop.
    binding.saveDivertButton.setOnClickListener {
      sendEarlyDiversionEvent(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_DELIVER_TO_THIS)
      showConfirmationDialog()
    }
  }

  override fun setupPreferredNeighbour(neighbours: List<String>?) {
    // A null list is treated as empty, so the spinner is still set up and shown.
    val neighbourList = neighbours ?: listOf()
    // A fresh adapter is built on every call and replaces the spinner's previous one.
    val adapter = PreferredNeighbourAdapter(context)
    binding.neighbourContent.isVisible = true
    adapter.setNeighbours(neighbourList)
    binding.diversionsNeighbourSelect.adapter = adapter

    binding.diversionsNeighbourSelect.invalidate()
    // Starts on the first row; the listener set below turns each choice into a
    // presenter.selectedNeighbour(position) call.
    binding.diversionsNeighbourSelect.setSelection(0)

    setToolBarTitle(R.string.diversion_neighbour_title)
    // The width is read after the next layout pass, because the container has no measured width
    // before that. Example: a width of 900 px at density 3 gives 2dp = 6 px, so dropDownWidth
    // becomes 894.
    binding.sendInstructionsSafePlaceLayout.addViewObserver {
      // keep the drop down 2dp narrower than the layout
      binding.diversionsNeighbourSelect.dropDownWidth = it.width -
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, requireContext().resources.displayMetrics)).toInt()
    }
    binding.diversionOptionTitle.isVisible = true
    binding.diversionOptionTitle.text = getString(R.string.diversions_neighbour_header)
    binding.diversionsNeighbourSelect.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
        presenter.selectedNeighbour(position)
      }

      override fun onNothingSelected(parentView: AdapterView<*>?) {

      }
    }

    binding.diversionCourierDisclaimer.isVisible = true
    binding.diversionCourierDisclaimer.text = getString(R.string.diversion_preferred_neighbout_context)
    binding.saveDivertButton.isVisible = true
    // Starts disabled and stays so until enableSaveButton(true) is called.
    binding.saveDivertButton.isEnabled = false
    binding.saveDivertButton.text = getString(R.string.diversions_neighbour_submit)
    binding.saveDivertButton.setOnClickListener { presenter.saveNeighbour() }
  }

  /**
   * This method and showMobileView set the same contact description; this one hides the mobile
   * text, the input and its error row.
   */
  override fun hideMobileView() {
    binding.diversionLockerContainer.diversionContactDetails.text =
      getString(R.string.details_delivery_contact_details_desc_quadient)
    binding.diversionLockerContainer.tvDiversionMobileText.visibility = View.GONE
    binding.diversionLockerContainer.etDiversionMobile.visibility = View.GONE
    binding.diversionLockerContainer.mobileValidationError.validationError.visibility = View.GONE
  }

  /**
   * Restores the normal title colour and border and hides the error row; it also runs whenever the
   * email field loses focus.
   */
  override fun resetEmailError() {
    binding.diversionLockerContainer.etDiversionEmailTitle
      .setTextColor(requireContext().getColor(com.elderex.design.R.color.brand_02))
    binding.diversionLockerContainer.etDiversionEmail.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.white_box_neutral_03_border_thin)
    binding.diversionLockerContainer.emailValidationError.validationError.visibility = View.GONE
  }

  override fun resetMobileError() {
    binding.diversionLockerContainer.tvDiversionMobileTitle
      .setTextColor(requireContext().getColor(com.elderex.design.R.color.brand_02))
    binding.diversionLockerContainer.etDiversionMobile.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.white_box_neutral_03_border_thin)
    binding.diversionLockerContainer.mobileValidationError.validationError.visibility = View.GONE
  }

  /**
   * Goes back from a chosen item to the list: the locker block, the detail card and both submit
   * buttons are hidden and the list is shown again. A null heading id from the presenter leaves
   * the title text empty.
   */
  override fun resetParcelShopList(isParcelShopEarly: Boolean) = with(binding) {
    diversionLockerContainer.diversionLockerDetailsContainer.isVisible = false
    saveScrollDivertButton.isVisible = false
    diversionOptionTitle.isVisible = true
    diversionOptionTitle.text = presenter.getDiversionText()?.let { getString(it) }

    diversionParcelshopRecyclerView.isVisible = true
    cardViewForRecycler.isVisible = true

    diversionParcelshopDetailContainerView.isVisible = false
    cardViewForDiversionItem.isVisible = false

    diversionParcelshopDetailContainer.isVisible = false
    saveDivertButton.isVisible = false

    diversionParcelshopDetailContainer.isVisible = false
    saveDivertButton.isVisible = false

    // The disclaimer and info rows come back only in the early case, as in updateParcelShopUI.
    informationContent.isVisible = isParcelShopEarly
    diversionCourierDisclaimer.isVisible = isParcelShopEarly
  }

  /**
   * Switches to the chosen-item layout and marks the detail's chip as selected.
   */
  override fun setSelectedParcelShop(): Unit = with(binding) {
    diversionOptionTitle.isVisible = true
    binding.diversionOptionTitle.text = getString(R.string.diversions_parcelshop_selected_header)
    diversionParcelshopDetailContainerView.isVisible = true
    cardViewForDiversionItem.isVisible = true
    diversionParcelshopRecyclerView.isVisible = false
    cardViewForRecycler.isVisible = false
    informationContent.isVisible = false

    with(diversionParcelshopDetailContainer) {
      findViewById<View>(com.elderex.parcelshops.R.id.group_diversion_besides_select).isVisible = true

      findViewById<Chip>(com.elderex.parcelshops.R.id.diversion_parcelshop_button_selected).apply {
        // The guard keeps a chip that is already checked from being relabelled or passed through
        // updateSelected again on repeated calls.
        if (isChecked.not()) {
          isChecked = true
          text = resources.getString(R.string.selected_button_title)
          updateSelected()
        }
      }
    }
  }

  override fun setupSafePlace(safePlaces: List<SafePlace>, defaultPlacePosition: Int) = with(binding) {
    // Enabled only when a default position exists: -1 disables it, while 0 or more enables it.
    // Clearing the list disables it again, and choosing a place reports its name to the presenter.
    saveDivertButton.isEnabled = defaultPlacePosition > -1

    diversionSafePlaceList.updateSafePlaceList(safePlaces, defaultPlacePosition, true)
    diversionSafePlaceList.onClearListener = {
      binding.saveDivertButton.isEnabled = false
    }
    diversionSafePlaceList.onSelectListener = { _, placeName ->
      presenter.selectedSafePlace(placeName)
    }

    setToolBarTitle(R.string.diversion_safeplace_title)
    saveDivertButton.isVisible = true
    diversionCourierDisclaimer.isVisible = true
    diversionOptionTitle.isVisible = true
    diversionOptionTitle.text = getString(R.string.diversions_safeplace_header)
    diversionCourierDisclaimer.text = getString(R.string.diversion_safeplace_deliver_chosen)
    saveDivertButton.text = getString(R.string.diversions_safeplace_submit)
    saveDivertButton.setOnClickListener { presenter.divertToSafePlace() }
  }

  override fun showEmailError() = with(binding) {
    // Clears the field's built-in error popup, so only the custom error row below the field is
    // shown.
    diversionLockerContainer.etDiversionEmail.error = null
    diversionLockerContainer.etDiversionEmailTitle
      .setTextColor(requireContext().getColor(com.elderex.baseapp.R.color.red))
    diversionLockerContainer.etDiversionEmail.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.details_text_error_background)
    diversionLockerContainer.emailValidationError.validationError.visibility = View.VISIBLE
    diversionLockerContainer.emailValidationError.errorLayoutText.text =
      getString(R.string.diversion_detail_email_error_msg)
  }

  /**
   * Binds the locker to the detail container with a numbered icon; its change button calls
   * presenter.changeParcelShop and its phone taps open the dialer.
   */
  override fun showInPostLockerDetails(parcelshop: ParcelShopItem, position: Int, selected: Boolean,
                                       expanded: Boolean, isLockerEarly: Boolean) = with(binding) {
    // The item is marked visible before it is bound to the container.
    parcelshop.visualState = ParcelShopItem.VisualState.VISIBLE

    diversionParcelshopDetailContainer.setParcelShop(
      parcelShopItem = parcelshop,
      position = position,
      selected = selected,
      iconState = MercuryParcelShopDiversionLayout.Companion.IconState.NUMBER,
      tapPhoneNumCallback = { phoneNumber -> launchTelephoneApp(phoneNumber) },
      selectedListener = { presenter.changeParcelShop() },
      errorCallback = { message -> showErrorMessage(message) }
    )
    binding.diversionParcelshopDetailContainer.hideMore(!isLockerEarly)

    binding.diversionParcelshopDetailContainer.isVisible = true
    binding.saveScrollDivertButton.isVisible = true
    binding.diversionParcelshopDetailContainer.hideDistance(false)
    if (expanded) {
      binding.diversionParcelshopDetailContainer.expandDetail()
    } else {
      binding.diversionParcelshopDetailContainer.closeDetail()
    }

    // For a non-early divert the expanded argument is overridden. Example: with isLockerEarly
    // false and expanded false, closeDetail runs first, then hideMore(true) and expandDetail, so
    // the details end expanded with "more" hidden.
    if (!isLockerEarly) {
      binding.diversionParcelshopDetailContainer.hideMore(true)
      binding.diversionParcelshopDetailContainer.expandDetail()
    }

    // Syncs the scroll submit button's enabled state with the presenter once the details have
    // changed.
    updateContinueButtonVisibility()
    binding.informationInstructionsText.text = getString(R.string.diversion_locker_disclaimer_text)
  }

  override fun showMobileError() = with(binding) {
    diversionLockerContainer.etDiversionMobile.error = null
    diversionLockerContainer.tvDiversionMobileTitle
      .setTextColor(requireContext().getColor(com.elderex.baseapp.R.color.red))
    diversionLockerContainer.etDiversionMobile.background =
      ContextCompat.getDrawable(requireContext(), R.drawable.details_text_error_background)
    diversionLockerContainer.mobileValidationError.validationError.visibility = View.VISIBLE
    diversionLockerContainer.mobileValidationError.errorLayoutText.text =
      getString(R.string.diversion_detail_mobile_num_error_msg)
  }

  override fun showMobileView() {
    binding.diversionLockerContainer.diversionContactDetails.text =
      getString(R.string.details_delivery_contact_details_desc_quadient)
    binding.diversionLockerContainer.tvDiversionMobileText.visibility = View.VISIBLE
    binding.diversionLockerContainer.etDiversionMobile.visibility = View.VISIBLE
    binding.diversionLockerContainer.mobileValidationError.validationError.visibility = View.GONE
  }

  /**
   * Shows the locker block and the submit button, then hands the item to the presenter with
   * selected set to true and showResult as the expanded flag.
   */
  override fun showSelectedLocker(parcelshop: ParcelShopItem, position: Int, showResult: Boolean,
                                  isLockerEarly: Boolean) = with(binding) {
    diversionLockerContainer.diversionLockerDetailsContainer.isVisible = true
    saveScrollDivertButton.isVisible = true
    presenter.showInPostLockerDetails(parcelshop, position, true, showResult)
  }

  override fun showSelectedParcelShop(parcelshop: ParcelShopItem, position: Int, showResult: Boolean,
                                      isParcelShopEarly: Boolean) = with(binding) {
    diversionParcelshopDetailContainer.isVisible = true
    saveDivertButton.isVisible = true
    presenter.showParcelshopDetails(parcelshop, position, true, showResult)
  }

  /**
   * Replaces the editable email field with read-only text; a null email leaves that text empty.
   */
  override fun updateEmail(email: String?) {
    binding.diversionLockerContainer.etDiversionEmail.visibility = View.GONE
    binding.diversionLockerContainer.tvDiversionEmailText.visibility = View.VISIBLE
    binding.diversionLockerContainer.tvDiversionEmailText.text = email
  }

  override fun updateMobile(mobile: String?) {
    binding.diversionLockerContainer.etDiversionMobile.visibility = View.GONE
    binding.diversionLockerContainer.tvDiversionMobileText.visibility = View.VISIBLE
    binding.diversionLockerContainer.tvDiversionMobileText.text = mobile
  }

  override fun updateParcelShopDistance(parcelShop: ParcelShop) = with(binding) {
    // %.2f rounds to two decimals in the default locale, so 1.234 becomes 1.23, or 1,23 where a
    // comma is the decimal mark. The value is wrapped in bold, placed into the resource string,
    // and HtmlCompat renders the tag.
    val distanceNumber = String.format("%.2f", parcelShop.distance)
    val distance = "<b>$distanceNumber ${getString(R.string.diversions_miles)}</b>"
    nodeInstructionsIcon.setImageResource(com.elderex.design.R.drawable.mercury_ic_location)
    nodeInstructionsText.text = HtmlCompat.fromHtml(getString(
      R.string.diversions_parcelshop_nearest_parcelshop, distance), HtmlCompat.FROM_HTML_MODE_COMPACT)
  }

  /**
   * Same formatting as updateParcelShopDistance, with the locker icon and locker wording.
   */
  override fun updateLockerDistance(locker: ParcelShop) = with(binding) {
    val distanceNumber = String.format("%.2f", locker.distance)
    val distance = "<b>$distanceNumber ${getString(R.string.diversions_miles)}</b>"
    nodeInstructionsIcon.setImageResource(com.elderex.design.R.drawable.mercury_ic_location_yellow)
    nodeInstructionsText.text = HtmlCompat.fromHtml(getString(
      R.string.diversions_in_post_locker_nearest_locker, distance), HtmlCompat.FROM_HTML_MODE_COMPACT)
  }

  /**
   * Sets up the shared adapter for one mode: its listeners route to the presenter or to this
   * fragment, and isParcelShop and enablePackageLess are set for its rows. It also attaches a
   * vertical divider decoration to the list.
   */
  private fun initParcelShopAdapter(modeParcelShop: Boolean, enablePackageLess: Boolean) = with(binding) {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    val divider = ResourcesCompat.getDrawable(resources, R.drawable.mercury_diversion_item_divider_layer, null)
    // If the drawable is missing, DividerItemDecoration keeps its default divider.
    if (divider != null) dividerItemDecoration.setDrawable(divider)
    diversionParcelshopRecyclerView.adapter = parcelShopFinderAdapter
    parcelShopFinderAdapter.onSelectedListener = { position, openDetails ->
      presenter.selectParcelShop(position, openDetails)
    }
    // When a row is toggled, the list scrolls smoothly to that row.
    parcelShopFinderAdapter.onToggleListener = { position ->
      diversionParcelshopRecyclerView.smoothScrollToPosition(position)
    }
    parcelShopFinderAdapter.onErrorListener = { message ->
      showErrorMessage(message)
    }
    parcelShopFinderAdapter.tapPhoneNumListener = {
      launchTelephoneApp(it)
    }
    parcelShopFinderAdapter.analyticsListener = {
      sendEarlyDiversionEvent(it)
    }
    parcelShopFinderAdapter.isParcelShop = modeParcelShop
    parcelShopFinderAdapter.enablePackageLess = enablePackageLess
    diversionParcelshopRecyclerView.addItemDecoration(dividerItemDecoration)
    diversionParcelshopRecyclerView.setHasFixedSize(true)
  }

  private fun launchTelephoneApp(phoneNum: String) {
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
    try {
      requireActivity().startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // No app on this device can handle dialing.
    }
  }

  private fun populate(parcelShops: List<ParcelShopItem>) {
    parcelShopFinderAdapter.parcelShops = parcelShops
  }

  /**
   * Wires the locker form: submit opens the locker confirmation, focus loss clears the error
   * styling, and every edit to the email or mobile field goes to the presenter for validation.
   */
  override fun initDiversionLockerListeners() {
    binding.saveScrollDivertButton.setOnClickListener {
      sendEarlyDiversionEvent(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_TAP_DELIVER_TO_THIS)
      showLockerConfirmationDialog()
    }

    binding.diversionLockerContainer.etDiversionEmail.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        resetEmailError()
      }
    }

    binding.diversionLockerContainer.etDiversionMobile.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        resetMobileError()
      }
    }

    binding.diversionLockerContainer.etDiversionEmail.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(input: Editable?) {
        // Runs after each edit with the whole field text; a null Editable becomes the string
        // "null" through Kotlin's toString.
        presenter.validateEmail(input.toString())
      }
    })

    binding.diversionLockerContainer.etDiversionMobile.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(input: Editable?) {
        presenter.validateMobileNumber(input.toString())
      }
    })
  }

  /**
   * Affects only saveDivertButton; the locker's saveScrollDivertButton follows
   * updateContinueButtonVisibility instead.
   */
  override fun enableSaveButton(enable: Boolean) {
    binding.saveDivertButton.isEnabled = enable
  }

  /**
   * Leaves the screen by navigating up, with no confirmation.
   */
  fun closeView() {
    navigateUp()
  }

  /**
   * Shows a generic error dialog and logs through Timber.
   */
  override fun showError() {
    val error = MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
    error.show(childFragmentManager)
    Timber.e("ParcelDiversionFragment Error")
  }

  override fun showNoNetworkErrorMsg() {
    val error = MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
    error.show(childFragmentManager)
  }

  /**
   * Jumps to the bottom, stops any fling, then smooth-scrolls to the content height minus the
   * container height. Example: with content of 1800 px and a container of 1200 px the target y is
   * 600, and scrollBy then moves one more pixel.
   */
  override fun scrollToBottom(view: View) {
    binding.diversionScrollViewContainer.fullScroll(View.FOCUS_DOWN)
    binding.diversionScrollViewContainer.fling(0)
    binding.diversionScrollViewContainer.smoothScrollTo(0, view.height - binding.diversionLayoutContainer.height)
    binding.diversionScrollViewContainer.scrollBy(0, 1)
  }

  /**
   * Parcel shop counterpart of showInPostLockerDetails with the same non-early override, but it
   * does not change either submit button and does not sync the continue button.
   */
  override fun showParcelShopDetails(parcelshop: ParcelShopItem, position: Int, selected: Boolean,
                                     expanded: Boolean, isParcelShopEarly: Boolean) = with(binding) {
    parcelshop.visualState = ParcelShopItem.VisualState.VISIBLE

    binding.diversionParcelshopDetailContainer.setParcelShop(
      parcelShopItem = parcelshop,
      position = position,
      selected = selected,
      iconState = MercuryParcelShopDiversionLayout.Companion.IconState.NUMBER,
      tapPhoneNumCallback = { phoneNumber -> launchTelephoneApp(phoneNumber) },
      selectedListener = { presenter.changeParcelShop() },
      errorCallback = { message -> showErrorMessage(message) }
    )
    binding.diversionParcelshopDetailContainer.hideMore(!isParcelShopEarly)

    binding.diversionParcelshopDetailContainer.hideDistance(false)
    if (expanded) {
      binding.diversionParcelshopDetailContainer.expandDetail()
    } else {
      binding.diversionParcelshopDetailContainer.closeDetail()
    }

    if (!isParcelShopEarly) {
      binding.diversionParcelshopDetailContainer.hideMore(true)
      binding.diversionParcelshopDetailContainer.expandDetail()
    }
    binding.informationInstructionsText.text = getString(R.string.diversion_parcelshop_disclaimer_text)
  }

  /**
   * Switches the email label to its required-field string.
   */
  override fun showEmailRequired() {
    binding.diversionLockerContainer.etDiversionEmailTitle
      .text = getString(R.string.details_delivery_email_address_label_required)
  }

  override fun showMobileRequired() {
    binding.diversionLockerContainer.tvDiversionMobileTitle
      .text = getString(R.string.details_delivery_mobile_number_label_required)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.tracking_close, menu)
  }

  /**
   * Returns true to consume the close action; any other item is reported as unhandled.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.action_close -> {
      showCancelDialog()
      true
    }
    else -> false
  }

  /**
   * The presenter returns -1 when no prompt is needed, and the screen then closes at once; any
   * other value is the string resource for the cancel prompt.
   */
  private fun showCancelDialog() {
    when (val cancelText = presenter.getDiversionCancelText()) {
      -1 -> closeView()
      else -> showCancelDialog(cancelText)
    }
  }

  /**
   * The enabled state of the locker submit button comes entirely from the presenter.
   */
  override fun updateContinueButtonVisibility() {
    binding.saveScrollDivertButton.isEnabled = presenter.getContinueButtonState()
  }

  /**
   * Also used as the error callback for the adapter and the detail container, so their messages
   * appear in the same error dialog.
   */
  fun showErrorMessage(message: String) {
    val error = MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
      .setMessage(message)

    error.show(childFragmentManager)
  }

  override fun setProgress(isLoading: Boolean) {
    binding.progressView.setLoading(isLoading)
  }

  /**
   * Closing the sheet or tapping the extra link both return to parcel details; only the primary
   * button moves on, through presenter.toMyPlaces.
   */
  override fun safePlacesAskToDivertToMyPlaces() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(R.string.diversions_delivery_updated_title)
      .setMessage(R.string.diversions_delivery_updated_content)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(R.string.diversions_go_to_save_now)
      .setOnPrimaryButtonListener { presenter.toMyPlaces() }
      .setExtra(
        DialogExtra(
          R.string.diversions_save_your_safeplace_title,
          R.string.diversions_save_your_safeplace_content,
          requireContext().getString(R.string.diversions_go_to_parcel_details)
        ) { returnToParcelDetails() }
      )
      .show(childFragmentManager, null)
  }

  /**
   * Both ways out of this sheet, close and OK, return to parcel details, as in the other
   * completion sheets.
   */
  override fun safePlacesCompleteDialog() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(R.string.diversions_delivery_updated_title)
      .setMessage(R.string.diversions_delivery_updated_content)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(com.elderex.baseapp.R.string.ok)
      .setOnPrimaryButtonListener { returnToParcelDetails() }
      .show(childFragmentManager, null)
  }

  override fun addressCompleteDialog() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(R.string.diversions_delivery_saved_title)
      .setMessage(R.string.diversions_delivery_saved_content)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(com.elderex.baseapp.R.string.ok)
      .setOnPrimaryButtonListener { returnToParcelDetails() }
      .show(childFragmentManager, null)
  }

  /**
   * Neighbour variant of the safe place sheet; its primary button calls
   * presenter.toMyPlacesNeighbour.
   */
  override fun neighbourAskToDivertToMyPlaces() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(R.string.diversions_delivery_updated_title)
      .setMessage(R.string.diversions_delivery_updated_content_neighbour)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(R.string.diversions_go_to_save_now)
      .setOnPrimaryButtonListener { presenter.toMyPlacesNeighbour() }
      .setExtra(
        DialogExtra(
          R.string.diversions_save_your_safeplace_title_neighbour,
          R.string.diversions_save_your_safeplace_content,
          requireContext().getString(R.string.diversions_go_to_parcel_details)
        ) { returnToParcelDetails() }
      )
      .show(childFragmentManager, null)
  }

  override fun neighbourCompleteDialog() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(R.string.diversions_delivery_updated_title)
      .setMessage(R.string.diversions_delivery_updated_content_neighbour)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(com.elderex.baseapp.R.string.ok)
      .setOnPrimaryButtonListener { returnToParcelDetails() }
      .show(childFragmentManager, null)
  }

  /**
   * The completion sheets, the extras and the back-stack result all end here: presenter prefs are
   * reset first, then the presenter navigates to the parcel details.
   */
  private fun returnToParcelDetails() {
    presenter.resetPrefs()
    presenter.toParcelDetails()
  }

  override fun toMyPlaces() {
    navigateTo(R.id.actionParcelDiversionFragmentToMyPlacesFragment)
  }

  /**
   * Both my places routes pass the address wrapper and FROM_DIVERSIONS under the same two keys.
   */
  override fun toMyPlacesSafePlaces(addressWrapper: AddressWrapper) {
    navigateTo(
      R.id.actionParcelDiversionFragmentToMyPlaceSafePlacesFragment,
      bundleOf(
        "address.wrapper.object" to addressWrapper,
        "mode.enum" to UsageMode.FROM_DIVERSIONS
      )
    )
  }

  override fun toMyPlacesNeighbour(addressWrapper: AddressWrapper) {
    navigateTo(
      R.id.actionParcelDiversionFragmentToMyPlaceNeighbourFragment,
      bundleOf(
        "address.wrapper.object" to addressWrapper,
        "mode.enum" to UsageMode.FROM_DIVERSIONS
      )
    )
  }

  /**
   * Observes the boolean result left on the back stack by the my places screens and returns
   * to the parcel details when it is set.
   */
  private fun observeArgsFromNewParcelFragment() {
    // Reads the current entry's saved state and observes it with the view lifecycle, so the
    // observer ends with the view; a null value counts as false.
    findNavController().currentBackStackEntry?.savedStateHandle
      ?.getLiveData<Boolean>("back_button.from_safe_places.boolean")
      ?.observe(viewLifecycleOwner) { fromSafePlaces ->
        handleReturnFromSafePlaces(fromSafePlaces == true)
      }
  }

  /**
   * Only a true result moves on; false leaves the user on this screen.
   */
  private fun handleReturnFromSafePlaces(fromSafePieces: Boolean) {
    if (fromSafePieces) returnToParcelDetails()
  }

  /**
   * Always asks the details screen for a live update and carries the guest flag back; a null
   * parcel is passed through unchanged.
   */
  override fun toParcelDetails(parcel: Parcel?, isTrackAsGuest: Boolean) {
    navigateTo(
      R.id.actionParcelDiversionFragmentToParcelDetails,
      bundleOf(
        "parcel.obj" to parcel,
        "arg.track.show.live.update.boolean" to true,
        "arg.track.guest.boolean" to isTrackAsGuest
      )
    )
  }

  /**
   * The are-you-sure analytics event is sent as the dialog opens; only yes commits the divert
   * through presenter.setParcelShop, and the cancel button has no listener here.
   */
  private fun showConfirmationDialog() {
    sendEarlyDiversionEvent(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_REACHED_ARE_YOU_SURE)
    MercuryDialog.Builder(context, MercuryDialogType.NONE)
      .setImage(R.drawable.ic_mercury_dialog_parcelshop)
      .setTitle(com.elderex.design.R.string.dialog_confirmation_title)
      .setMessage(com.elderex.baseapp.R.string.diversions_parcelshop_confirmation)
      .setPrimaryButton(com.elderex.baseapp.R.string.yes) {
        presenter.setParcelShop()
      }
      .setSecondaryButton(com.elderex.baseapp.R.string.cancel)
      .show(childFragmentManager)
  }

  /**
   * Locker version of showConfirmationDialog, where yes calls presenter.setLocker.
   */
  private fun showLockerConfirmationDialog() {
    sendEarlyDiversionEvent(AnalyticsParameter.TRACKING_DIVERT_EARLY_PARAM_REACHED_ARE_YOU_SURE)
    MercuryDialog.Builder(context, MercuryDialogType.NONE)
      .setImage(R.drawable.ic_mercury_dialog_locker)
      .setTitle(com.elderex.design.R.string.dialog_confirmation_title)
      .setMessage(com.elderex.baseapp.R.string.confirm_locker_dialog_text)
      .setPrimaryButton(com.elderex.baseapp.R.string.yes) {
        presenter.setLocker()
      }
      .setSecondaryButton(com.elderex.baseapp.R.string.cancel)
      .show(childFragmentManager)
  }

  override fun showLockerCompleteDialog() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(com.elderex.baseapp.R.string.diversions_locker_complete_title)
      .setMessage(com.elderex.baseapp.R.string.diversions_locker_complete)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(com.elderex.baseapp.R.string.ok)
      .setOnPrimaryButtonListener { returnToParcelDetails() }
      .show(childFragmentManager, null)
  }

  override fun showCompleteDialog() {
    MercuryBottomSheetDialog()
      .setImage(com.elderex.design.R.drawable.mercury_ic_courier_rating_bottom_dialog)
      .setTitle(com.elderex.baseapp.R.string.diversions_parcelshop_complete_title)
      .setMessage(com.elderex.baseapp.R.string.diversions_parcelshop_complete)
      .setOnCloseListener { returnToParcelDetails() }
      .setPrimaryButton(com.elderex.baseapp.R.string.ok)
      .setOnPrimaryButtonListener { returnToParcelDetails() }
      .show(childFragmentManager, null)
  }

  /**
   * Returns to parcel details on dismissal, so every way of closing this dialog leads back.
   */
  override fun showCantChangeDialog() {
    MercuryDialog.Builder(context, MercuryDialogType.NONE)
      .setImage(R.drawable.ic_mercury_clock_icon)
      .setTitle(com.elderex.baseapp.R.string.diversions_parcelshop_cantcomplete_title)
      .setMessage(com.elderex.baseapp.R.string.diversions_general_cantcomplete)
      .setPrimaryButton(R.string.tracking_diversion_back_to_parcel_details)
      .setOnDismissListener { returnToParcelDetails() }
      .show(childFragmentManager)
  }

  /**
   * Only the primary button closes the screen; the secondary cancel button has no listener here.
   */
  private fun showCancelDialog(@StringRes message: Int) {
    MercuryDialog.Builder(context, MercuryDialogType.ERROR)
      .setTitle(R.string.tracking_diversion_close_alert_title)
      .setMessage(message)
      .setPrimaryButton(R.string.tracking_diversion_close_alert_action_button)
      .setSecondaryButton(com.elderex.design.R.string.dialog_cancel)
      .setOnPrimaryButtonListener { closeView() }
      .show(childFragmentManager)
  }

  /**
   * The one path for this screen's analytics: every event is sent through the presenter.
   */
  private fun sendEarlyDiversionEvent(event: AnalyticsParameter) {
    presenter.sendEarlyDiversionAnalytics(event)
  }

  companion object
}

// Runs the given function once, after the next layout pass of this view group.
fun ViewGroup.addViewObserver(function: (View) -> Unit) {
  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removing the listener before calling function means a layout that function itself triggers
      // cannot run this listener again.
      viewTreeObserver.removeOnGlobalLayoutListener(this)
      function.invoke(this@addViewObserver)
    }
  })
}
