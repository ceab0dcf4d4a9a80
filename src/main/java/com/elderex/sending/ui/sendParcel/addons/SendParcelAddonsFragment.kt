/*
 * Builds the add-on step of sending a parcel: cover products, proof add-ons, video add-ons and a
 * next-day upsell, each drawn into its own container. The presenter pushes state through the View
 * callbacks, and each updateUi or showNextDayButton call rebuilds its sections from scratch. Taps
 * on rows, submit and dialogs are passed back to the presenter, which answers with more View
 * calls. The video help and recording screens share one result launcher, whose outcome reaches the
 * presenter as either a recorded location or a cancellation. The rows from the last video rebuild
 * are kept so updateVideoMsgView can change their visibility without another updateUi.
 */
package com.elderex.sending.ui.sendParcel.addons

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.elderex.analytics.AnalyticsEvents
import com.elderex.base.extension.automateToggleText
import com.elderex.base.extension.updateSelected
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.Product
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.models.isVideo
import com.elderex.sending.data.templates.AddonField
import com.elderex.sending.databinding.FragmentAddonsBinding
import com.elderex.sending.databinding.ItemMercuryAddonBinding
import com.elderex.sending.databinding.ItemMercuryAddonContainerBinding
import com.elderex.sending.ui.SendingBindingFragment
import com.elderex.sending.ui.video.help.VideoHelpActivity
import com.elderex.sending.ui.video.record.RecordVideoActivity
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Acts as the View of the add-on MVP pair and also handles back presses.
 */
class SendParcelAddonsFragment :
    SendingBindingFragment<SendParcelAddonsPresenter, FragmentAddonsBinding>(),
    SendParcelAddonsMvp.View, BackPressAware {

    companion object;

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddonsBinding = FragmentAddonsBinding::inflate

    /**
     * One launcher serves both the help screen and the recorder, so the handler cannot tell which
     * of them returned. It is registered as a property initialiser, which runs during
     * construction, before the fragment starts.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result with null data is ignored. An OK result without a VIDEO_LOCATION extra
            // shows an error toast, and the presenter is not notified.
            result.data?.let { data ->
                data.getStringExtra("VIDEO_LOCATION")
                    ?.also { presenter.onVideoRecorded(it) }
                    ?: Toast.makeText(context, R.string.video_recording_error, Toast.LENGTH_SHORT)
                        .show()
            }
        } else {
            // Any result other than OK from either activity is reported as a cancellation,
            // including backing out of the help screen.
            presenter.onVideoRecordingCancelled()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so recreating only the view does not log the event again.
        logAnalyticsEvent(AnalyticsEvents.SEND_ADDONS)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(R.string.send_title, DesignR.drawable.mercury_ic_chevron_left_neutral_01)
        // Arguments are read before the presenter is built and handed flags.
        updateFromArguments()

        // A new presenter is made on every view creation, so it always holds the current view.
        presenter = SendParcelAddonsPresenter(this)
        presenter.onCreate(flags)

        // throttleFirst lets the first tap through and drops taps for the next 300 ms. Taps at 0
        // and 200 ms give one submit, and a tap at 350 ms gives a second one. bindToLifecycle ends
        // the subscription with the fragment's lifecycle.
        binding.addonsSubmit
            .clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe {
                presenter.onSubmit()
            }

        setHandleBackPressed { navigateUp() }
    }

    override fun updatePrice(cost: Double) {
        updatePriceView(cost)
    }

    override fun showFirstTimeUserHelp() {
        // The help screen reports through the shared launcher, so an OK result that carries
        // VIDEO_LOCATION is recorded just like one from the recorder.
        resultLauncher.launch(
            Intent(context, VideoHelpActivity::class.java)
                .putExtra("just_show_help", false)
        )
    }

    override fun showRecordingActivity() {
        // Camera and audio are requested together. The recorder opens only when both are granted,
        // and anything else is reported as a cancellation.
        checkOrRequestPermission(
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ),
            R.string.send_camera_audio_permission_title,
            R.string.send_camera_audio_permission_rationale,
            R.string.send_camera_audio_permission_permanently_denied
        ) { allPermissionsGranted ->
            if (allPermissionsGranted) {
                openVideoRecordingActivity()
            } else {
                presenter.onVideoRecordingCancelled()
            }
        }
    }

    private fun openVideoRecordingActivity() {
        resultLauncher.launch(
            Intent(context, RecordVideoActivity::class.java)
        )
    }

    /**
     * Works on the rows saved by the last updateUi. Before the first updateUi the list is empty
     * and videoContent is null, so the call has no effect. info sets the chip text on every video
     * row, and additional sets the container's shared block.
     */
    override fun updateVideoMsgView(info: Boolean, additional: Boolean) {
        videoBinding.map { itemBinding ->
            itemBinding.tvItemAddOnChipText.visibility = if (info) View.VISIBLE else View.GONE
        }
        videoContent?.apply {
            vgItemItemAddOnAdditional.visibility = if (additional) View.VISIBLE else View.GONE
        }
    }

    override fun updateProgressView(count: Int, active: Int) {
        binding.tvAddonProgress.updateStepsTextView(count, active)
    }

    /**
     * Takes pence and formats major units: 1250.0 becomes 12.5 and is passed to the currency
     * formatter. Zero or a negative value shows the free label instead.
     */
    private fun priceText(pence: Double): String {
        val price = pence / 100
        return if (price > 0) {
            CurrencyUtil.currencyFormatter.format(price)
        } else {
            context.getString(R.string.addons_free)
        }
    }

    /**
     * Both fields are reset during the video-section rebuild in updateUi, and updateVideoMsgView
     * reads them.
     */
    private var videoContent: ItemMercuryAddonContainerBinding? = null
    private val videoBinding = mutableListOf<ItemMercuryAddonBinding>()

    private fun createAddonView(
        container: ViewGroup,
        product: Product
    ): ItemMercuryAddonBinding {
        val addonView = ItemMercuryAddonBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        // isChecked is set before the two button helpers run, and the button is disabled when the
        // product is not selectable.
        addonView.btnItemAddOnSelect.isChecked = product.selected
        addonView.btnItemAddOnSelect.updateSelected()
        addonView.btnItemAddOnSelect.automateToggleText()
        addonView.btnItemAddOnSelect.isEnabled = product.selectable
        container.addView(addonView.root)
        // A product with no addOn keeps the layout's default title, description and price. The
        // price is set only when priceIncludingVatPence is not null.
        product.addOn?.let { addOn ->
            addonView.apply {
                tvItemAddOnTitle.text = addOn.displayName
                tvItemAddOnDescription.text = addOn.description
                addOn.priceIncludingVatPence?.toDouble()?.also { price ->
                    tvItemAddOnPrice.text = priceText(price)
                }
            }
        }
        return addonView
    }

    /**
     * Products without an addOn get no listener. Video add-ons (isPlay) always go to the video
     * path. Other add-ons react when the product is selectable, or when it is unselected and not
     * required, because && binds tighter than ||. For example, selectable=false with selected=true
     * ignores the tap. The spinner is turned on before the presenter call and turned off by
     * hideLoading.
     */
    private fun setAddonListener(view: View, product: Product) {
        val addOn = product.addOn
        if (addOn != null) {
            view.setOnClickListener {
                if (addOn.isPlay) {
                    presenter.onVideoProductSelected(addOn)
                } else if (product.selectable || !product.selected && !addOn.isRequired) {
                    binding.addonsProgress.setLoading(true)
                    presenter.onProductSelected(addOn)
                }
            }
        }
    }

    private fun addCoverView(
        container: ViewGroup,
        product: Product
    ) {
        val addonView = createAddonView(container, product)
        // Cover rows use the select button. The toggle is INVISIBLE, not GONE, so it keeps its
        // layout space.
        addonView.btnItemAddOnSelect.visibility = View.VISIBLE
        addonView.btnItemAddOnToggle.visibility = View.INVISIBLE
        setAddonListener(addonView.btnItemAddOnSelect, product)
    }

    private fun addAddonView(
        container: ViewGroup,
        product: Product
    ): ItemMercuryAddonBinding {
        val addonView = createAddonView(container, product)
        // Add-on rows are the opposite of cover rows: the toggle is shown and bound, and the
        // select button keeps its space.
        addonView.btnItemAddOnToggle.isChecked = product.selected
        addonView.btnItemAddOnToggle.visibility = View.VISIBLE
        addonView.btnItemAddOnSelect.visibility = View.INVISIBLE
        setAddonListener(addonView.btnItemAddOnToggle, product)
        return addonView
    }

    private fun inflateContainer(
        view: ViewGroup,
        onComplete: (ItemMercuryAddonContainerBinding) -> Unit
    ) {
        // The container is cleared first, so repeated calls replace the section instead of adding
        // to it. The binding is inflated unattached and then added by hand.
        view.removeAllViews()
        val inflatedView = ItemMercuryAddonContainerBinding.inflate(LayoutInflater.from(context), view, false)
        view.addView(inflatedView.root)
        onComplete(inflatedView)
    }

    override fun updateUi(
        covers: List<Product>,
        addons: List<Product>,
        parcelCost: Double,
        showCoverWarning: Boolean
    ) {
        // The section is hidden when covers is empty, but its container is still rebuilt.
        binding.vgAddonCoverContent.visibility = if (covers.isEmpty()) View.GONE else View.VISIBLE
        binding.vgAddonCoverContainer.apply {
            inflateContainer(this) { view ->
                covers.forEach { product ->
                    addCoverView(view.vgAddOnItemContainer, product)
                }
                view.tvItemAddOnAdditional.text = SpannableUtils.makeUnderlinedBoldColoredSpannable(
                    this@SendParcelAddonsFragment.context,
                    this@SendParcelAddonsFragment.context.getString(R.string.addons_excluded_items),
                    this@SendParcelAddonsFragment.context.getString(R.string.addons_excluded_items_link),
                    ForegroundColorSpan(
                        ContextCompat.getColor(this@SendParcelAddonsFragment.context, DesignR.color.brand_01)
                    )
                )
                // The listener is on the whole text view, not only the linked part of the span.
                view.tvItemAddOnAdditional.setOnClickListener {
                    UrlHelper.openUrl(context(), "prohibited_items_url")
                }
            }
        }

        // isVideo splits the add-ons, so each product goes to exactly one of the proof and video
        // sections.
        val proofAddons = addons.filterNot(::isVideo)
        with(binding) {
            vgAddonProofContent.visibility = if (proofAddons.isEmpty()) View.GONE else View.VISIBLE
            vgAddonProofContainer.apply {
                inflateContainer(this) { view ->
                    view.vgItemItemAddOnAdditional.visibility = View.GONE
                    // All products share one additional text and one image, so each pass
                    // overwrites them. After the loop they reflect the last proof product's info.
                    proofAddons.forEach { product ->
                        addAddonView(view.vgAddOnItemContainer, product)
                        view.tvItemAddOnAdditional.visibility = if (product.addOn?.info.isNullOrEmpty()) View.GONE else View.VISIBLE
                        view.ivItemItemAddOnAdditionalImage.visibility = if (product.addOn?.info.isNullOrEmpty()) View.GONE else View.VISIBLE
                        view.tvItemAddOnAdditional.text = product.addOn?.info
                    }
                }
            }
        }

        val videoAddons = addons.filter(::isVideo)
        binding.vgAddonVideoContent.visibility = if (videoAddons.isEmpty()) View.GONE else View.VISIBLE
        binding.vgAddonVideoContainer.apply {
            inflateContainer(this) { view ->
                videoContent = view
                view.vgItemItemAddOnAdditional.visibility = View.GONE
                videoBinding.clear()
                videoAddons.forEach { product ->
                    val videoContainerView = addAddonView(view.vgAddOnItemContainer, product)
                    videoBinding.add(videoContainerView)
                    // As with proof rows, the shared block ends up following the last video
                    // product's selected state. Its text is the same on every pass.
                    view.tvItemAddOnAdditional.visibility = if (product.selected) View.VISIBLE else View.GONE
                    view.ivItemItemAddOnAdditionalImage.visibility = if (product.selected) View.VISIBLE else View.GONE

                    view.tvItemAddOnAdditional.text =
                        this@SendParcelAddonsFragment.context.getString(R.string.video_still_available)
                }
            }
        }
    }

    override fun showNextDayButton(product: Product?, totalPrice: Double) {
        // A null product does nothing, and the container keeps whatever it showed before.
        product?.apply {
            binding.vgAddonDayContainer.visibility = View.VISIBLE
            binding.vgAddonDayContainer.apply {
                inflateContainer(this) { view ->
                    // The upsell is shown as a synthetic add-on so it renders like the others
                    val upsellProduct = Product(
                        category = "ADDON",
                        selected = product.selected,
                        addonProduct = AddonField(
                            null,
                            null,
                            this@SendParcelAddonsFragment.context.getString(R.string.next_day_upsell_title),
                            this@SendParcelAddonsFragment.context.getString(
                                R.string.next_day_upsell_message,
                                CurrencyUtil.currencyFormatter.format(totalPrice)
                            ),
                            null,
                            null,
                            null,
                            (totalPrice * 100).toInt(),
                            null,
                            null,
                            null,
                            null
                        )
                    )
                    // totalPrice is formatted directly as major units in the message, while the
                    // row gets totalPrice*100 truncated to Int. For example, 5.0 becomes 500.
                    view.vgItemItemAddOnAdditional.visibility = View.GONE
                    val upsellView = createAddonView(view.vgAddOnItemContainer, upsellProduct)
                    upsellView.btnItemAddOnToggle.isChecked = upsellProduct.selected
                    upsellView.btnItemAddOnToggle.visibility = View.VISIBLE
                    upsellView.btnItemAddOnSelect.visibility = View.INVISIBLE
                    // This listener skips setAddonListener, so no spinner is shown before the
                    // presenter call.
                    upsellView.btnItemAddOnToggle.setOnClickListener {
                        presenter.onNextDaySelected()
                    }
                }
            }
        }
    }

    override fun hideNextDayButton() {
        binding.vgAddonDayContainer.visibility = View.GONE
    }

    override fun showLoading() {
        binding.addonsProgress.setLoading(true)
    }

    override fun hideLoading() {
        binding.addonsProgress.setLoading(false)
        // Besides stopping the spinner, this makes the scroll content visible.
        binding.addonsScroll.visibility = View.VISIBLE
    }

    override fun showConfirmationDialog() {
        // Only the primary button has a callback: it removes the video and submits. The secondary
        // button gets no callback here.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.confirm_dialog_title)
            .setMessage(R.string.confirm_dialog_text)
            .setPrimaryButton(R.string.confirm_dialog_continue) {
                presenter.onRemoveVideoAndSubmit()
            }
            .setSecondaryButton(R.string.confirm_dialog_cancel)
            .show(childFragmentManager)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.addonsSubmit.setEnabled(enabled)
    }

    override fun showFatalError() {
        // The dialog gets no title, message or buttons here.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .show(childFragmentManager)
    }

    override fun openRecipientDetails(quote: Quote, videoProductSelected: Boolean) {
        // Passes the video-selected state and the flags to the recipient-details destination under
        // the keys shown.
        navigateTo(
            R.id.actionOpenRecipientDetails,
            bundleOf(
                "video.product.selected" to videoProductSelected,
                "flags.obj" to flags
            )
        )
    }

    override fun closeScreen() {
        // Delegates closing to closeActive.
        closeActive()
    }
}
