/*
 * Displays a parcel label for sending or returning and acts as the view half of a presenter pair.
 * The fragment unpacks the arguments packed by newInstance and hands them to
 * LabelPresenter.onCreated. The presenter then calls back the setup methods to choose titles, the
 * drop-off layout, the code image and the instructions. Button and link taps go straight to the
 * presenter, which in turn asks the fragment to open the parcel shop finder, help pages, the share
 * sheet or a permission check. The presenter is built in onCreate, so it exists before
 * onViewCreated uses it.
 */
package com.elderex.qr_label.ui.returnslabel

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.Base64ToBitmapUtil
import com.elderex.baseapp.utils.files.DirectoryProviderImpl
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.parcelshops.ui.ParcelShopActivity
import com.elderex.qr_label.R
import com.elderex.qr_label.data.models.QrLabel
import com.elderex.qr_label.databinding.FragmentLabelBinding
import com.elderex.qr_label.ui.returnslabel.enums.LabelUsageMode
import com.elderex.qr_label.ui.returnslabel.enums.ParcelCollectionMethod
import com.elderex.qr_label.ui.returnslabel.enums.ParcelDropOffMode
import com.elderex.qr_label.ui.returnslabel.sharelabel.ShareLabelBottomDialogFragment
import timber.log.Timber
import java.io.File

/**
 * _Concrete implementation of the label view_ that displays the required
 * information for sending and returning parcels.
 */
internal class LabelFragment : BaseBindingFragment<LabelPresenter, FragmentLabelBinding>(), LabelMvp.View,
    BackPressAware {

    companion object {

        /**
         * The three enum arguments are stored as constant names and read back with valueOf, so a
         * stored string that matches no constant makes valueOf throw IllegalArgumentException.
         */
        private const val KEY_LABEL_DETAILS = "key_return_details"
        private const val KEY_BARCODE = "barcode.str"
        private const val KEY_MODE = "mode.enum.str"
        private const val KEY_METHOD = "method.enum.str"
        private const val KEY_DROP_OFF_MODE = "drop.off.mode.enum.str"
        private const val DIALOG_FRAGMENT_KEY = "dialog_fragment"

        /**
         * Builds the fragment with all label data in its arguments bundle. The QrLabel is read
         * back with getSerializable, so it must go into the bundle as a Serializable.
         */
        fun newInstance(
            qrLabel: QrLabel,
            barcode: String,
            labelUsageMode: LabelUsageMode,
            methodParcel: ParcelCollectionMethod,
            parcelDropOffMode: ParcelDropOffMode
        ): LabelFragment = LabelFragment().apply {
            arguments = bundleOf(
                KEY_LABEL_DETAILS to qrLabel,
                KEY_BARCODE to barcode,
                KEY_MODE to labelUsageMode.name,
                KEY_METHOD to methodParcel.name,
                KEY_DROP_OFF_MODE to parcelDropOffMode.name
            )
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLabelBinding =
        FragmentLabelBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter gets a directory provider built from the fragment context, and it must be
        // assigned here because onViewCreated calls presenter.onCreated straight away.
        presenter = LabelPresenter(this, DirectoryProviderImpl(context()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle the presenter is never told to set up the screen, and the
        // layout stays as inflated.
        arguments?.let { bundle ->
            val qrLabel = bundle.getSerializable(KEY_LABEL_DETAILS) as QrLabel
            val barcode = bundle.getString(KEY_BARCODE, "")
            // The defaults SEND, PARCELSHOP and SHOP apply only when a key is absent from the
            // bundle.
            val labelUsageMode = LabelUsageMode.valueOf(bundle.getString(KEY_MODE, LabelUsageMode.SEND.name))
            val collectionMode = ParcelCollectionMethod.valueOf(
                bundle.getString(KEY_METHOD, ParcelCollectionMethod.PARCELSHOP.name)
            )
            val parcelDropOffMode = ParcelDropOffMode.valueOf(
                bundle.getString(KEY_DROP_OFF_MODE, ParcelDropOffMode.SHOP.name)
            )
            // The nullable context property is passed here, unlike the context() call used in
            // onCreate.
            presenter.onCreated(qrLabel, barcode, labelUsageMode, collectionMode, parcelDropOffMode, context)
        }
    }

    override fun setupForSend() {
        binding.tvLabelTitle.text = getString(R.string.label_title_send)
    }

    /**
     * Shares its visibility steps with setupSendLocker. The two methods differ only in the title
     * and subtitle strings.
     */
    override fun setupSendParcelShop() {
        binding.groupLabelLocker.visibility = View.GONE

        binding.tvLabelTitle.visibility = View.VISIBLE
        binding.tvLabelSubtitle.visibility = View.VISIBLE
        binding.vgLabelQrCode.visibility = View.VISIBLE

        binding.tvLabelTitle.text = getString(R.string.send_print_the_label_at_a_parcelshop)
        binding.tvLabelSubtitle.text = getString(R.string.send_print_the_label_at_a_parcelshop_sub)
    }

    override fun setupSendLocker() {
        binding.groupLabelLocker.visibility = View.GONE

        binding.tvLabelTitle.visibility = View.VISIBLE
        binding.tvLabelSubtitle.visibility = View.VISIBLE
        binding.vgLabelQrCode.visibility = View.VISIBLE

        binding.tvLabelTitle.text = getString(R.string.send_print_the_label_at_a_locker)
        binding.tvLabelSubtitle.text = getString(R.string.send_print_the_label_at_a_locker_sub)
    }

    /**
     * Expects string resource ids in the order title, subtitle, print-at-home title, print-at-home
     * subtitle. A list with fewer than four entries throws IndexOutOfBoundsException.
     */
    override fun setupForReturn(list: List<Int>) {
        binding.tvLabelTitle.text = getString(list[0])
        binding.tvLabelSubtitle.text = getString(list[1])
        binding.tvLabelPrintAtHomeTitle.text = getString(list[2])
        binding.tvLabelPrintAtHomeSub.text = getString(list[3])
        binding.tvLabelPrintAtHomeTitle.visibility = View.VISIBLE
        binding.tvLabelPrintAtHomeSub.visibility = View.VISIBLE
    }

    override fun hideInstructions() {
        binding.sendConfirmationSubtitle.visibility = View.GONE
        binding.sendConfirmationTitle.visibility = View.GONE
        binding.sendConformationInstructions.visibility = View.GONE
    }

    /**
     * Shows the instruction block again, reversing hideInstructions, and hands the strings to the
     * custom instructions view.
     */
    override fun updateInstructions(list: List<String>) {
        binding.sendConfirmationSubtitle.visibility = View.VISIBLE
        binding.sendConfirmationTitle.visibility = View.VISIBLE
        binding.sendConformationInstructions.visibility = View.VISIBLE
        binding.sendConformationInstructions.setContent(list)
    }

    /**
     * Decodes the base64 QR image first, and the result picks the branch. A null decode shows the
     * error dialog and an invalid-QR message, but still shows the manual reference code in the
     * shop group. With a valid image, SHOP shows the bitmap and reference, LOCKER hides the title
     * and subtitle and shows the barcode in the locker group, and NONE only hides the subtitle,
     * leaving the decoded bitmap unused.
     */
    override fun setupForParcelShop(
        qrCodeImage: String,
        qrRef: String,
        barcode: String,
        parcelDropOffMode: ParcelDropOffMode
    ) {
        binding.apply {
            val qr = Base64ToBitmapUtil.convertBase64ToBitmap(qrCodeImage)
            if (qr == null) {
                showError()
                Timber.e("QR code is corrupt/invalid")
                tvLabelSubtitle.setText(R.string.label_invalid_qr)
                tvLabelQrCodeTitle.setText(R.string.label_invalid_qr_title)
                tvLabelQrCodeManualCode.text = qrRef
                groupLabelShop.visibility = View.VISIBLE
                ivLabelQrCode.visibility = View.GONE
                tvLabelQrCodeInfo.visibility = View.GONE
            } else {
                when (parcelDropOffMode) {
                    ParcelDropOffMode.SHOP -> {
                        ivLabelQrCode.setImageBitmap(qr)
                        tvLabelQrCodeManualCode.text = qrRef
                        tvLabelSubtitle.setText(R.string.label_parcel_shop_instructions)
                        groupLabelShop.visibility = View.VISIBLE
                    }

                    ParcelDropOffMode.LOCKER -> {
                        tvLabelTitle.visibility = View.GONE
                        tvLabelSubtitle.visibility = View.GONE
                        tvLabelLockerCode.text = barcode
                        groupLabelLocker.visibility = View.VISIBLE
                    }

                    ParcelDropOffMode.NONE -> {
                        tvLabelSubtitle.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        binding.btnLabelPackagingHelp.setOnClickListener { presenter.onPackagingGuideClicked() }
        binding.btnLabelPrintOrShare.setOnClickListener { presenter.onPrintOrShareClicked() }
        binding.btnLabelLockerHelp.setOnClickListener { presenter.onLockHelpFaqsClicked() }
    }

    /**
     * The click listener is attached whether or not the button is shown, and a GONE button cannot
     * be tapped.
     */
    override fun enableDownloadButton(enable: Boolean) {
        val visibility = if (enable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.btnLabelDownloadQr.visibility = visibility
        binding.btnLabelDownloadQr.setOnClickListener {
            presenter.downloadQRLabel()
        }
    }

    /**
     * Both the title and the image are hidden first, and only the image comes back, when a bitmap
     * is given. A null bitmap therefore leaves just the manual reference code from the label.
     */
    override fun setupCodeImage(bmp: Bitmap?, qrLabel: QrLabel) {
        binding.apply {
            tvLabelQrCodeTitle.visibility = View.GONE
            ivLabelQrCode.visibility = View.GONE
            tvLabelQrCodeManualCode.text = qrLabel.qrCodeRef
            if (null != bmp) {
                ivLabelQrCode.visibility = View.VISIBLE
                ivLabelQrCode.setImageBitmap(bmp)
            }
        }
    }

    override fun openParcelShopFinder() {
        // Opens the parcel shop finder with a fixed return filter string.
        ParcelShopActivity.start(this, filterReturn = "LOCKER_DROP_OFF_WITH_PRINTER")
    }

    /**
     * Assigning LinkMovementMethod is what lets the clickable span in the text receive taps.
     * Without it the link text would render but do nothing.
     */
    override fun setupCodeViewForParcelShop() {
        binding.tvLabelQrCodeInfo.text = setupDropOffLink(R.string.return_label_print_parcelshop_qr)
        binding.tvLabelQrCodeInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.groupLabelShop.visibility = View.VISIBLE
    }

    /**
     * Combines the given message with the finder link text, styled through SpannableUtils as
     * clickable, underlined, bold and in the brand link colour. A tap calls
     * presenter.dropOffLinkTapped.
     */
    private fun setupDropOffLink(res: Int): SpannableString {
        return SpannableUtils.makeClickableUnderlinedBoldColoredSpannable(
            context,
            getString(res),
            getString(R.string.return_label_drop_off_finder),
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    presenter.dropOffLinkTapped()
                }
            },
            ForegroundColorSpan(ContextCompat.getColor(context, com.elderex.design.R.color.brand_01_links))
        )
    }

    /**
     * Same as setupCodeViewForParcelShop apart from the locker message. It also shows the shop
     * group.
     */
    override fun setupCodeViewForLocker() {
        binding.tvLabelQrCodeInfo.text = setupDropOffLink(R.string.return_label_print_locker_qr)
        binding.tvLabelQrCodeInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.groupLabelShop.visibility = View.VISIBLE
    }

    /**
     * Receives a string resource id, not text, and replaces only the subtitle.
     */
    override fun setupForCourier(instruction: Int) {
        binding.tvLabelSubtitle.setText(instruction)
    }

    override fun showBottomSheetDialog(file: File, labelUsageMode: LabelUsageMode) {
        // Maps the label mode onto the share dialog's own enum, and any LabelUsageMode constant
        // other than SEND or RETURN becomes NONE.
        val mode: ShareLabelBottomDialogFragment.Companion.Mode = when (labelUsageMode) {
            LabelUsageMode.SEND -> ShareLabelBottomDialogFragment.Companion.Mode.SEND
            LabelUsageMode.RETURN -> ShareLabelBottomDialogFragment.Companion.Mode.RETURN
            else -> ShareLabelBottomDialogFragment.Companion.Mode.NONE
        }
        // Shown on the parent fragment manager under a fixed tag.
        ShareLabelBottomDialogFragment
            .newInstance(file, mode)
            .show(parentFragmentManager, DIALOG_FRAGMENT_KEY)
    }

    /**
     * The key is passed to UrlHelper as given to resolve and open the help page.
     */
    override fun openHelpPage(key: String) {
        UrlHelper.openUrl(context(), key)
    }

    override fun setLoadingView(isLoading: Boolean) {
        // Loading state is delegated to the progress view in the layout.
        binding.pvLabel.setLoading(isLoading)
    }

    override fun showError() {
        // Builds a generic error dialog with no custom text. It is shown on the child fragment
        // manager, so it is tied to this fragment.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .show(childFragmentManager)
    }

    /**
     * On Android 13 (TIRAMISU) and above the check is for READ_MEDIA_IMAGES, and below that for
     * WRITE_EXTERNAL_STORAGE. Both branches use the same title, rationale and permanently-denied
     * strings, and both report the outcome through onComplete.
     */
    override fun checkPermissions(onComplete: (isGranted: Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkOrRequestPermission(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                R.string.label_print_storage_permission_title,
                R.string.label_print_storage_permission_rationale,
                R.string.label_print_storage_permission_permanently_denied,
                onComplete = onComplete
            )
        } else {
            checkOrRequestPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.label_print_storage_permission_title,
                R.string.label_print_storage_permission_rationale,
                R.string.label_print_storage_permission_permanently_denied,
                onComplete = onComplete
            )
        }
    }
}
