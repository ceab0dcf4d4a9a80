/*
 * Renders an order summary screen: collection date and address, recipient details, price, add-ons,
 * terms, loading and upload-error states. Host code calls the public methods such as setMode,
 * setDetails, showLoading and the onSet listener methods, and each one only forwards to the
 * SummaryPresenter. The presenter holds this view as its SummaryMvp.View and calls back into the
 * overridden methods, which change the visibility and text of views in the shared binding. Loading
 * is a round trip: setShowLoading and setHideLoading ask the presenter to hide or show the summary
 * group instead of toggling it here.
 */
package com.elderex.baseapp.ui.views.summary

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.elderex.base.extension.loadIcon
import com.elderex.baseapp.R
import com.elderex.baseapp.databinding.ItemAddonBinding
import com.elderex.baseapp.databinding.LayoutSummaryViewBinding
import com.elderex.baseapp.utils.SafePlaceHelper

class SummaryView : FrameLayout, SummaryMvp.View {

  /**
   * Inflated with this view as parent, so the layout is attached while the object is built. It is
   * a property initializer, so it runs after the super constructor and context is already set.
   */
  private val binding = LayoutSummaryViewBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Lazy, so the presenter is created on the first forwarded call and receives this view as the
   * object it drives.
   */
  private val presenter by lazy { SummaryPresenter(this) }

  /**
   * JvmOverloads produces the one-, two- and three-argument constructors, including the (Context,
   * AttributeSet) form used when the view is inflated from XML.
   */
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : super(context, attrs, defStyleAttr)

  fun setMode(mode: SummaryMode) {
    presenter.summaryMode = mode
  }

  fun setDetails(details: SummaryDetailsHolder) {
    presenter.onSetDetails(details)
  }

  fun showLoading() {
    presenter.showLoading()
  }

  fun hideLoading() {
    presenter.hideLoading()
  }

  fun showSummary() {
    presenter.showSummary()
  }

  fun showSendErrorView() {
    presenter.showSendErrorView()
  }

  fun hideSendErrorView() {
    presenter.hideSendErrorView()
  }

  fun onSetTermsAndConditionLabel(text: Spanned) {
    presenter.onSetTermsAndConditionLabel(text)
  }

  fun showTermsAndConditionsCheckbox(enabled: Boolean) {
    presenter.showTermsAndConditionsCheckbox(enabled)
  }

  /**
   * Turns on the three packageless views together: the title, the text and the divider.
   */
  override fun showPackageLess() {
    binding.tvSummaryParcelPackageless.isVisible = true
    binding.dividerSummaryParcelPackageless.isVisible = true
    binding.tvSummaryParcelPackagelessTitle.isVisible = true
  }

  /**
   * Hides the same five views that setCollectionDateInfo turns back on, so the collecting-on block
   * is always switched as one group.
   */
  override fun hideCollectionOn() {
    binding.tvSummaryCollectingOnTitle.isVisible = false
    binding.btnSummaryCollectingOnEdit.isVisible = false
    binding.tvSummaryCollectingOn.isVisible = false
    binding.tvSummaryCollectingOnInfo.isVisible = false
    binding.dividerSummaryCollectingOn.isVisible = false
  }

  /**
   * Hides four views. setCollectionAddress shows three of them again and decides the divider by
   * mode.
   */
  override fun hideCollectionFrom() {
    binding.tvSummaryCollectionAddressTitle.isVisible = false
    binding.btnSummaryCollectionAddressEdit.isVisible = false
    binding.tvSummaryCollectionAddress.isVisible = false
    binding.dividerSummaryCollectionAddress.isVisible = false
  }

  override fun hideCollectionInstructions() {
    binding.ivSummaryCollectionAddressSafePlace.isVisible = false
    binding.tvSummaryCollectionAddressSafePlace.isVisible = false
  }

  override fun hideDetailsAddress() {
    binding.tvSummaryRecipientAddress.isVisible = false
  }

  override fun hideDetailsTelephoneNumber() {
    binding.tvSummaryRecipientAddressPhone.isVisible = false
  }

  override fun hideDetailsInstructions() {
    binding.ivSummaryRecipientAddressSafePlace.isVisible = false
    binding.tvSummaryRecipientAddressSafePlaceTitle.isVisible = false
    binding.tvSummaryRecipientAddressSafePlace.isVisible = false
  }

  override fun hideDetailsEmail() {
    binding.tvSummaryRecipientAddressEmail.isVisible = false
  }

  override fun setCollectionDateInfo(collectionDate: String) {
    binding.tvSummaryCollectingOnTitle.isVisible = true
    binding.btnSummaryCollectingOnEdit.isVisible = true
    binding.tvSummaryCollectingOn.isVisible = true
    binding.tvSummaryCollectingOnInfo.isVisible = true
    binding.dividerSummaryCollectingOn.isVisible = true

    binding.tvSummaryCollectingOn.text = collectionDate
  }

  override fun setCollectionAddress(collectionAddress: String, mode: SummaryMode) {
    binding.tvSummaryCollectionAddressTitle.isVisible = true
    binding.btnSummaryCollectionAddressEdit.isVisible = true
    binding.tvSummaryCollectionAddress.isVisible = true
    // The divider is visible only in SEND mode; any other mode sets it to GONE. setupReturnsUi
    // also hides this divider, so a later call here in SEND mode would show it again.
    binding.dividerSummaryCollectionAddress.visibility = if (mode == SummaryMode.SEND) VISIBLE else GONE

    // The address is set as plain text, so a '%' in it is shown as written.
    binding.tvSummaryCollectionAddress.text = collectionAddress
  }

  /**
   * Sets the instructions text at once. The icon is loaded inside the callback given to
   * SafePlaceHelper.getMercuryImage, with the same default safe-place drawable passed twice to
   * loadIcon.
   */
  override fun setCollectionInstructions(collectionInstructions: String) {
    binding.ivSummaryCollectionAddressSafePlace.isVisible = true
    binding.tvSummaryCollectionAddressSafePlace.isVisible = true

    binding.tvSummaryCollectionAddressSafePlace.text = collectionInstructions
    with(SafePlaceHelper) {
      getMercuryImage(collectionInstructions) {
        binding.ivSummaryCollectionAddressSafePlace.loadIcon(
          it,
          com.elderex.design.R.drawable.ic_default_safeplace,
          com.elderex.design.R.drawable.ic_default_safeplace
        )
      }
    }
  }

  override fun setDetailsAddress(address: String) {
    // The recipient address is also set as plain text, so a '%' in it is printed as written.
    binding.tvSummaryRecipientAddress.text = address
  }

  override fun setCost(cost: String) {
    binding.tvSummaryOrderTotalPrice.text = cost
  }

  override fun setParcelMethod(returnsType: String) {
    binding.tvSummarySendMethod.text = returnsType
  }

  override fun setParcelWeight(weight: String) {
    binding.tvSummaryParcelWeight.text = weight
  }

  /**
   * Removes old rows first so a repeated call replaces the list instead of adding to it; an empty
   * list leaves the container empty. map is used only for its side effect, and its result is
   * discarded.
   */
  override fun updateAddOns(addOns: List<SummaryDetailsAddOnsHolder>) {
    binding.vgSummaryAddon.removeAllViews()
    addOns.map {
      // Each row is inflated without a parent and then added to vgSummaryAddon by hand.
      ItemAddonBinding.inflate(LayoutInflater.from(context)).apply {
        tvSummaryAddon.text = it.title
        tvSummaryAddonPrice.text = it.price
        binding.vgSummaryAddon.addView(root)
      }
    }
  }

  /**
   * Retry goes on the secondary button of the video error view, and the remove-video action in the
   * next method goes on its primary button.
   */
  override fun setSendRetryListener(clickListener: () -> Unit) {
    binding.evSummaryVideo.setSecondaryButton(R.string.summary_try_again, clickListener)
  }

  override fun setSendCancelListener(clickListener: () -> Unit) {
    binding.evSummaryVideo.setPrimaryButton(R.string.summary_remove_video, clickListener)
  }

  /**
   * LinkMovementMethod makes the link spans in the label clickable. The checkbox listener is set
   * again on every call and replaces the old one; it reports each checked change to the presenter.
   */
  override fun setTermsAndConditionLabel(text: Spanned) {
    binding.tvSummaryTerms.text = text
    binding.tvSummaryTerms.movementMethod = LinkMovementMethod.getInstance()
    binding.cbSummaryTerms.setOnCheckedChangeListener { _, isChecked ->
      presenter.onTermsAcceptanceChange(isChecked)
    }
  }

  /**
   * An empty Spanned hides the view with GONE, so it takes no space. Any other text shows the
   * view, and its links are made clickable.
   */
  fun setPickAddress(text: Spanned) {
    binding.tvSummaryCollectionAddressPickDifferentAddress.visibility =
      if (text.isNotEmpty()) View.VISIBLE else View.GONE
    binding.tvSummaryCollectionAddressPickDifferentAddress.text = text
    binding.tvSummaryCollectionAddressPickDifferentAddress.movementMethod =
      LinkMovementMethod.getInstance()
  }

  /**
   * true sets the recipient divider to GONE; false makes it visible.
   */
  fun hideRecipientDivider(hide: Boolean) {
    binding.dividerSummaryRecipientAddress.visibility = if (hide) View.GONE else View.VISIBLE
  }

  /**
   * Starts the loading indicator, then asks the presenter to hide the summary instead of setting
   * vgSummary here.
   */
  override fun setShowLoading() {
    binding.pvSummaryView.setLoading(true)
    presenter.hideSummary()
  }

  /**
   * Mirror of setShowLoading: stops the indicator and asks the presenter to show the summary
   * again.
   */
  override fun setHideLoading() {
    binding.pvSummaryView.setLoading(false)
    presenter.showSummary()
  }

  override fun setShowSummary() {
    binding.vgSummary.isVisible = true
  }

  override fun setHideSummary() {
    binding.vgSummary.isVisible = false
  }

  /**
   * Shows both error views. evSummary gets a single message, while evSummaryVideo gets a title and
   * a body text.
   */
  override fun setShowSendErrorView() {
    binding.evSummary.isVisible = true
    binding.evSummaryVideo.isVisible = true
    binding.evSummary.setErrorText(text = R.string.summary_video_failed_to_upload)
    binding.evSummaryVideo.setErrorText(
      R.string.summary_video_failed_title,
      R.string.summary_video_failed_text
    )
  }

  override fun setHideSendErrorView() {
    binding.evSummary.isVisible = false
    binding.evSummaryVideo.isVisible = false
  }

  /**
   * The two views swap. With enabled true, the checkbox is VISIBLE and pvSummaryTerms is GONE.
   * With false, the checkbox is INVISIBLE, so it keeps its space, and pvSummaryTerms is VISIBLE.
   */
  override fun setShowTermsAndConditionsCheckbox(enabled: Boolean) {
    binding.cbSummaryTerms.visibility = if (enabled) VISIBLE else INVISIBLE
    binding.pvSummaryTerms.visibility = if (enabled) GONE else VISIBLE
  }

  override fun setDeliveryOption(deliveryOption: String) {
    binding.tvSummaryDeliveryOption.text = deliveryOption
  }

  override fun setReturnAddress(returnAddress: String) {
    // The return address is also set as plain text, so a '%' in it is printed as written.
    binding.tvSummaryReturnAddress.text = returnAddress
  }

  /**
   * Passes the total step count and the active step to the step text view.
   */
  fun updateProgressView(count: Int, active: Int) {
    binding.tvSummaryStep.updateStepsTextView(count, active)
  }

  override fun setDetailsTelephoneNumber(telephoneNumber: String) {
    binding.tvSummaryRecipientAddressPhone.isVisible = true

    binding.tvSummaryRecipientAddressPhone.text = telephoneNumber
  }

  /**
   * Starts the safe-place icon load through SafePlaceHelper first, then shows the title and text
   * and sets the instructions.
   */
  override fun setDetailsInstructions(safePlace: String) {
    binding.ivSummaryRecipientAddressSafePlace.isVisible = true

    with(SafePlaceHelper) {
      getMercuryImage(safePlace) {
        binding.ivSummaryRecipientAddressSafePlace.loadIcon(
          it,
          com.elderex.design.R.drawable.ic_default_safeplace,
          com.elderex.design.R.drawable.ic_default_safeplace
        )
      }
    }

    binding.tvSummaryRecipientAddressSafePlaceTitle.isVisible = true
    binding.tvSummaryRecipientAddressSafePlace.isVisible = true
    binding.tvSummaryRecipientAddressSafePlace.text = safePlace
  }

  override fun setDetailsEmail(email: String) {
    binding.tvSummaryRecipientAddressEmail.isVisible = true

    binding.tvSummaryRecipientAddressEmail.text = email
  }

  /**
   * Switches the layout to returns mode. It relabels the method and details titles, hides the
   * delivery option, return address and add-on sections and the collection address divider, and
   * shows the step indicator. It ends by routing hideLoading through the presenter.
   */
  override fun setupReturnsUi() {
    binding.tvSummarySendMethodTitle.setText(R.string.summary_return_method)
    binding.tvSummaryRecipientAddressTitle.setText(R.string.summary_your_details)

    binding.tvSummaryDeliveryOptionTitle.isVisible = false
    binding.tvSummaryDeliveryOption.isVisible = false
    binding.dividerSummaryDeliveryOption.isVisible = false
    binding.dividerSummaryCollectionAddress.isVisible = false
    binding.tvSummaryReturnAddressTitle.isVisible = false
    binding.tvSummaryReturnAddress.isVisible = false
    binding.dividerSummaryReturnAddress.isVisible = false
    binding.tvSummaryAddonTitle.isVisible = false
    binding.btnSummaryAddonEdit.isVisible = false
    binding.vgSummaryAddon.isVisible = false
    binding.tvSummaryStep.isVisible = true
    hideLoading()
  }

  /**
   * Changes only the recipient title. It does not show again any views that setupReturnsUi hid.
   */
  override fun setupSendUi() = binding.tvSummaryRecipientAddressTitle.setText(R.string.summary_recipient_address)

  override fun setEditDetailsListener(clickListener: () -> Unit) {
    // Registers the click through the AppDynamics InstrumentationCallbacks helper, not through
    // setOnClickListener on the button. The click and terms listener methods below do the same for
    // their own views.
    InstrumentationCallbacks.setOnClickListenerCalled(binding.btnSummaryRecipientAddressEdit) {
      clickListener.invoke()
    }
  }

  fun setTermsListener(clickListener: () -> Unit) {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.tvSummaryTerms) {
      clickListener.invoke()
    }
  }

  override fun setEditCollectionDetailsListener(clickListener: () -> Unit) {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.btnSummaryCollectingOnEdit) {
      clickListener.invoke()
    }
  }

  override fun setEditCollectionAddressListener(clickListener: () -> Unit) {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.btnSummaryCollectionAddressEdit) {
      clickListener.invoke()
    }
  }

  override fun setEditAddOnDetailsListener(clickListener: () -> Unit) {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.btnSummaryAddonEdit) {
      clickListener.invoke()
    }
  }

  override fun setSubmitListener(clickListener: () -> Unit) {
    InstrumentationCallbacks.setOnClickListenerCalled(binding.btnSummaryContinuePayment) {
      clickListener.invoke()
    }
  }

  /**
   * Enables or disables the continue-to-payment button, which setSubmitListener wires up.
   */
  override fun setSubmitEnabled(enabled: Boolean) {
    binding.btnSummaryContinuePayment.isEnabled = enabled
  }

  /**
   * This method and the onSet listener methods below hand the callbacks to the presenter. The
   * presenter then attaches them through the matching set listener methods above.
   */
  fun onSetEditDetailsListener(clickListener: () -> Unit) {
    presenter.onSetEditDetailsListener(clickListener)
  }

  fun onSetEditCollectionDetailsListener(clickListener: () -> Unit) {
    presenter.onSetEditCollectionDetailsListener(clickListener)
  }

  fun onSetEditAddOnDetailsListener(clickListener: () -> Unit) {
    presenter.onSetEditAddOnDetailsListener(clickListener)
  }

  fun onSetEditCollectionAddressListener(clickListener: () -> Unit) {
    presenter.onSetEditCollectionAddressListener(clickListener)
  }

  fun onSetSubmitListener(clickListener: () -> Unit) {
    presenter.onSetSubmitListener(clickListener)
  }

  fun onSetSendRetryListener(clickListener: () -> Unit) {
    presenter.onSetSendRetryListener(clickListener)
  }

  fun onSetSendCancelListener(clickListener: () -> Unit) {
    presenter.onSetSendCancelListener(clickListener)
  }
}
