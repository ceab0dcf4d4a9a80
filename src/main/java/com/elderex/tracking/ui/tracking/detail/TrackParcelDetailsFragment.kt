/*
 * Shows the detail screen for one tracked parcel as the view half of an MVP pair. It reads the
 * parcel and navigation flags from its arguments in onCreate, builds a TrackParcelDetailsPresenter
 * in onViewCreated and passes those values to it, then draws whatever the presenter sends back
 * through the View callbacks: header, courier panel, video panel, journey history, dialogs and
 * navigation. Each showParcel call replaces the parcel field, so later clicks, refreshes and
 * navigation use the newest copy. Pausing or tearing down the view cancels the live update timer
 * and dismisses dialogs, and back handling shows the tab bar again before leaving.
 */
package com.elderex.tracking.ui.tracking.detail

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsParameter
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMode
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.base.extension.loadIcon
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.color
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.design.view.nick_name_views.NickNameBottomDialog
import com.elderex.design.view.nick_name_views.NickNameView
import com.elderex.design.view.snackbar.MercurySnackbar
import com.elderex.design.view.snackbar.MercurySnackbarType
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.JourneyHistory
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.ParcelShop
import com.elderex.hercules.data.model.ParcelVideo
import com.elderex.hercules.data.model.ParcelVideoPlay
import com.elderex.hercules.data.model.StartUpMode
import com.elderex.ratings.Location
import com.elderex.ratings.showRatingsDialog
import com.elderex.tracking.R
import com.elderex.tracking.databinding.FragmentTrackParcelDetailsBinding
import com.elderex.tracking.receiver.ShareMyDeliveryReceiver
import com.elderex.tracking.ui.TrackingContainerFragment
import com.elderex.tracking.ui.helper.TrackingHelper
import com.elderex.tracking.ui.tracking.detail.courierstarrating.CourierStarRatingActivity
import com.elderex.tracking.ui.tracking.detail.deliveryoptions.TrackingFlowOptions
import com.elderex.tracking.ui.tracking.detail.views.validation.ParcelValidationView
import java.util.Timer
import java.util.TimerTask
import com.elderex.baseapp.R as BaseR
import com.elderex.design.R as DesignR

/**
 * Both the presenter and the binding come from BaseBindingFragment; the presenter field is
 * assigned again in every onViewCreated.
 */
class TrackParcelDetailsFragment :
    BaseBindingFragment<TrackParcelDetailsPresenter, FragmentTrackParcelDetailsBinding>(),
    TrackParcelDetailsMvp.View {

    /**
     * Read from the "parcel.obj" argument in onCreate and overwritten by showParcel. Because it is
     * lateinit, reading it before onCreate has loaded the arguments throws.
     */
    lateinit var parcel: Parcel

    /**
     * Stored from the last showParcel call; startParcelDeliveryOptionScreen prefers it over the
     * shop the presenter passes in.
     */
    private var parcelShop: ParcelShop? = null
    /**
     * Filled by the retailer-name callback in the video panels and forwarded as
     * "tracking_retailer_name" to delivery options; it stays null until a video panel has been
     * built.
     */
    private var clientName: String? = null
    /**
     * Passed to presenter.onCreate, then reset to false, so a view recreated on the same fragment
     * instance passes false.
     */
    private var hasNewParcelWrapper: Boolean = false
    /**
     * Chooses the back destination: the new parcel screen when true, the tracking list otherwise.
     */
    private var fromNewParcelFragment: Boolean = false
    private var isGuestTracking: Boolean = false

    /**
     * This and parcelList are not used on this screen; they are only handed back to the new parcel
     * screen in backToNewParcel.
     */
    private var parcelCode: String = ""
    private var parcelList: List<String> = emptyList()
    /**
     * Only forwarded to presenter.onCreate; the dialog itself appears when the presenter calls
     * scheduleLiveUpdateDialog or showGuestLiveUpdateDialog.
     */
    private var showLiveUpdateDialog: Boolean = false
    /**
     * The dialog and timer are kept so scheduleLiveUpdateDialog and tidyUpOnShutdown can dismiss
     * the dialog and cancel the timer.
     */
    private var liveUpdateDialog: MercuryBottomSheetDialog? = null
    private var liveUpdateTimer: Timer? = null
    private var nickNameView: NickNameView? = null
    /**
     * Holds the most recently opened validation sheet so tidyUpOnShutdown can call its onDestroy.
     */
    private var parcelValidationView: ParcelValidationView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrackParcelDetailsBinding =
        FragmentTrackParcelDetailsBinding::inflate

    /**
     * Set to true in each onViewCreated so the first onResume after view creation skips the
     * refresh, because presenter.onCreate has just loaded the parcel. Later resumes do refresh.
     */
    private var onCreate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            parcel = bundle.getSerializable("parcel.obj") as Parcel
            hasNewParcelWrapper = bundle.getBoolean("hasNewParcelWrapper")
            fromNewParcelFragment = bundle.getBoolean("fromNewParcelFragment")
            // A missing list becomes empty instead of null.
            parcelList = bundle.getStringArrayList("parcels.list")?.toList() ?: emptyList()
            parcelCode = bundle.getString("parcel.code") ?: ""
            // Missing boolean keys read as false, so a screen opened without them acts as
            // signed-in tracking with no live update dialog.
            isGuestTracking = bundle.getBoolean("arg.track.guest.boolean")
            showLiveUpdateDialog = bundle.getBoolean("arg.track.show.live.update.boolean")
        }
    }

    /**
     * Casts context to AppCompatActivity, toggles the activity's tab bar view, and also tells the
     * first TrackingContainerFragment in the activity's fragment manager. If no such fragment
     * exists, only the view is toggled.
     */
    private fun hideTabBar(hide: Boolean) {
        (context as AppCompatActivity).findViewById<View>(DesignR.id.mercury_tabbar).isGone = hide
        val trackingContainer =
            (context as AppCompatActivity).supportFragmentManager.fragments.firstOrNull { i -> i is TrackingContainerFragment }
        if (trackingContainer != null && trackingContainer is TrackingContainerFragment) {
            if (hide) {
                trackingContainer.hideTabBar()
            } else {
                trackingContainer.showTabBar()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.track_title, DesignR.drawable.mercury_ic_chevron_left_neutral_01)
        // The toolbar is set up with a title and back icon and then hidden at once.
        getMercuryToolbar()?.hide()
        hideTabBar(true)
        onCreate = true
        // A fresh presenter is built on every view creation and given the current parcel and
        // flags.
        presenter = TrackParcelDetailsPresenter(this)
        presenter.onCreate(parcel, hasNewParcelWrapper, showLiveUpdateDialog, isGuestTracking)

        hasNewParcelWrapper = false

        binding.shvTrackParcelDetails.onShareClicked = { presenter.showShareMyDeliveryDialog(parcel.barcode) }

        // The tap does nothing for skeleton parcels or parcels that are not redacted. Otherwise it
        // logs the guest flag as the string "True" or "false" and opens validation with the
        // presenter's current delivery options.
        binding.shvTrackParcelDetails.onValidateClicked = {
            if (!parcel.isSkeleton && parcel.isParcelRedacted()) {
                logAnalyticsEvent(
                    AnalyticsEvents.TRACK_VIEW_FULL_TRACKING_BUTTON,
                    Bundle().apply {
                        putString(
                            AnalyticsParameter.TRACKING_GUEST_TRACK.toString(),
                            if (isGuestTracking) "True" else "false"
                        )
                    }
                )
                openValidation(presenter.deliveryOptions)
            }
        }

        // The header's chosen delivery option is passed to presenter.handleValidation, which
        // decides whether to validate first or go straight on.
        binding.shvTrackParcelDetails.changeDeliveryOptions = { deliveryOptions ->
            presenter.handleValidation(parcel, deliveryOptions)
        }
        binding.shvTrackParcelDetails.viewDeliveryImages = {
            scrollToProof()
        }
        // Looked up inside the header view; if it is not found the field stays null and every
        // nick-name call below is skipped by the safe calls.
        nickNameView =
            binding.shvTrackParcelDetails.findViewById<NickNameView>(R.id.add_nick_name_view)
        // The presenter answers by calling showNickNameView with the stored nick name.
        presenter.handleNickNamePref()
        setupGuestLogin()
    }

    override fun showParcelAddedSnackBar() {
        MercurySnackbar.make(binding.root, MercurySnackbarType.SUCCESS)
            .setTitle(R.string.track_parcel_parcel_added_title)
            .setMessage(R.string.track_parcel_parcel_added_message)
            .show()
    }

    /**
     * Expands the last journey stage, then posts the scroll to the main thread 5 ms later. By then
     * expandLast has returned, and the scroll first jumps to the bottom, then to the bottom edge
     * of the history container as measured at that moment.
     */
    override fun scrollToProof() {
        binding.jhvTrackParcelDetails.expandLast()
        Handler(Looper.getMainLooper()).postDelayed({
            binding.vgTrackParcelDetails.fullScroll(View.FOCUS_DOWN)
            binding.vgTrackParcelDetails.scrollTo(
                0,
                binding.vgTrackParcelDetailsHistory.bottom
            )
        }, 5)
    }

    /**
     * Dismisses any live update dialog already showing and cancels the old timer, so only one is
     * pending. The new Timer fires once after 3000 ms on its own background thread and asks the
     * presenter, which then calls showGuestLiveUpdateDialog.
     */
    override fun scheduleLiveUpdateDialog() {
        liveUpdateDialog?.dismissAllowingStateLoss()
        liveUpdateTimer?.cancel()
        liveUpdateTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    presenter.showGuestLiveUpdateDialog()
                }
            }, 3000)
        }
    }

    /**
     * Replaces the stored dialog reference each time. The primary button logs sign-up and moves to
     * sign-up, while closing reports back to the presenter. showAllowingStateLoss lets it appear
     * even after the fragment's state has been saved.
     */
    override fun showGuestLiveUpdateDialog() {
        liveUpdateDialog = MercuryBottomSheetDialog().apply {
            setImage(DesignR.drawable.mercury_ic_track_location)
            setTitle(R.string.track_guest_live_parcel_header)
            setMessage(R.string.track_guest_live_parcel_sub)
            setPrimaryButton(R.string.track_guest_live_parcel_btn) {
                presenter.logSignUpEvent()
                presenter.trackingToSignUp()
            }
            setOnCloseListener {
                presenter.guestLiveUpdateDialogClose()
            }
        }
        liveUpdateDialog?.showAllowingStateLoss(childFragmentManager, null)
    }

    /**
     * Continue goes through presenter.shareMyDelivery, which calls back into shareMyDelivery with
     * the same code.
     */
    override fun showShareMyDeliveryDialog(parcelCode: String) {
        MercuryBottomSheetDialog()
            .setImage(DesignR.drawable.mercury_ic_track_location)
            .setTitle(R.string.share_my_delivery_dialog_title)
            .setMessage(R.string.share_my_delivery_dialog_text)
            .setPrimaryButton(DesignR.string.dialog_continue) { presenter.shareMyDelivery(parcelCode) }
            .show(childFragmentManager, null)
    }

    /**
     * Builds a plain text ACTION_SEND whose text is the share message, a line separator (%n) and a
     * tracking link containing the parcel code. The chooser is given the IntentSender of a
     * broadcast PendingIntent, so Android notifies ShareMyDeliveryReceiver when the user picks a
     * target.
     */
    override fun shareMyDelivery(parcelCode: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_my_delivery_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    "%s%n%s",
                    getString(R.string.share_my_delivery_text),
                    "https://www.parcels.example/track/#/parcel/${parcelCode}/details"
                )
            )
            type = "text/plain"
        }

        val receiverIntent =
            Intent(context, ShareMyDeliveryReceiver::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated shares reuse one PendingIntent.
        // FLAG_IMMUTABLE gives the mutability flag that Android 12 and later require.
        val pIntent = PendingIntent.getBroadcast(
            context,
            0,
            receiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        startActivity(
            Intent.createChooser(
                shareIntent,
                null,
                pIntent.intentSender
            )
        )
    }

    /**
     * Called by the presenter with fresh data. It stores the parcel and shop first, because the
     * courier and video panels and later click handlers read the fields, then redraws each part.
     */
    override fun showParcel(parcel: Parcel, parcelShop: ParcelShop?, history: JourneyHistory?) {
        this.parcel = parcel
        this.parcelShop = parcelShop

        updateCourierStarRatingPanel(parcel)

        setupParcelVideo(parcel)
        binding.shvTrackParcelDetails.setParcel(parcel, parcelShop, history, isGuestTracking)

        // The title and barcode are joined with a space, and only the title part is bold. For
        // barcode 123 the text is the title, a space and 123.
        getString(R.string.track_parcel_details_follow_parcel_barcode).let { title ->
            binding.tvTrackParcelDetailsFollowParcelBarcode.text = SpannableUtils.makeTextBoldSpannable(
                "$title ${parcel.barcode}",
                title
            )
        }
        // The "view tracking details" button and its divider are only offered when the parcel is
        // real and not yet validated.
        if (parcel.isSkeleton || parcel.isParcelValidated()) {
            binding.btnTrackParcelDetailsViewTrackingDetails.visibility = View.GONE
            binding.dividerTrackParcelDetailsViewTrackingDetails.visibility = View.GONE
        } else {
            binding.btnTrackParcelDetailsViewTrackingDetails.visibility = View.VISIBLE
            binding.dividerTrackParcelDetailsViewTrackingDetails.visibility = View.VISIBLE
        }
        // Unlike the header's validate tap, this opens validation with TrackingFlowOptions.None
        // and is not limited to redacted parcels.
        binding.btnTrackParcelDetailsViewTrackingDetails.setOnClickListener {
            openValidation(TrackingFlowOptions.None)
            logAnalyticsEvent(
                AnalyticsEvents.TRACK_VIEW_FULL_TRACKING_BUTTON,
                Bundle().apply {
                    putString(
                        AnalyticsParameter.TRACKING_GUEST_TRACK.toString(),
                        if (isGuestTracking) "True" else "false"
                    )
                }
            )
        }
    }

    /**
     * The guest login panel is only visible during guest tracking. Each button logs its event
     * through the presenter and then restarts the app module in the matching StartUpMode.
     */
    private fun setupGuestLogin() {
        binding.guestLoginView.isVisible = isGuestTracking
        binding.guestLoginView.apply {
            logInClicked = {
                presenter.logLogInEvent()
                AppModule.restart(StartUpMode.Login)
            }
            signUpClicked = {
                presenter.logSignUpEvent()
                AppModule.restart(StartUpMode.SignUp)
            }
            forgottenDetailsClicked = {
                presenter.logForgottenEvent()
                AppModule.restart(StartUpMode.Forgotten)
            }
        }
    }

    /**
     * The video title and its container are always shown or hidden together.
     */
    private fun showVideoDetail(isVisible: Boolean) {
        binding.apply {
            tvTrackParcelDetailsVideo.isVisible = isVisible
            vgTrackParcelDetailsVideo.isVisible = isVisible
        }
    }

    /**
     * Fills the courier box, which is visible only when parcel.showCourierBox is set, with photo,
     * name, star rating and rate button state.
     */
    private fun updateCourierStarRatingPanel(parcel: Parcel) {
        binding.apply {
            tvTrackParcelDetailsCourier.isVisible = parcel.showCourierBox
            vgTrackParcelDetailsCourier.isVisible = parcel.showCourierBox

            // The courier photo
            parcel.parcelCourier?.courierPhoto?.let { url ->
                ivTrackParcelDetailsCourier.loadIcon(
                    url,
                    DesignR.drawable.mercury_ic_courier_placeholder,
                    DesignR.drawable.mercury_ic_courier_placeholder
                )
            }

            // With a display name, both texts include it; otherwise generic "your local courier"
            // texts are used.
            parcel.parcelCourier?.displayName?.let { displayName ->

                // The courier name and 'your local courier' strings
                tvTrackParcelDetailsCourierName.text =
                    getString(
                        BaseR.string.courierStarRating_tracking_your_courier,
                        displayName
                    )

                // The 'Rate <name>' button
                btnTrackParcelDetailsCourierRate.text =
                    getString(
                        BaseR.string.courierStarRating_tracking_rate_courier,
                        displayName
                    )

            } ?: run {
                tvTrackParcelDetailsCourierName.setText(BaseR.string.courierStarRating_your_local_courier)

                btnTrackParcelDetailsCourierRate.setText(BaseR.string.courierStarRating_tracking_rate_your_courier)
            }

            // The current courier star rating
            rbTrackParcelDetailsCourier.rating = parcel.parcelCourier?.courier?.rating ?: 0f
            // A missing rating turns this text into the string "null", but the visibility steps
            // below hide it in that case.
            tvTrackParcelDetailsCourierRate.text = parcel.parcelCourier?.courier?.rating.toString()
            // The rate tap is handed to the presenter together with the parcel as it was when this
            // panel was built.
            btnTrackParcelDetailsCourierRate.setOnClickListener {
                presenter.showCourierStarRating(parcel)
            }

            // Hide the rating when the courier has none
            rbTrackParcelDetailsCourier.isVisible = parcel.parcelCourier?.courier?.rating != null
            // Stars and numeric text are both hidden whenever the courier has no rating.
            tvTrackParcelDetailsCourierRate.isVisible =
                parcel.parcelCourier?.courier?.rating != null // Text Rating

            // Should we show the request to rate the courier?
            tvTrackParcelDetailsCourierInfo.isVisible = parcel.canRate()
            // The info text and rate button show only when parcel.canRate() is true, and the
            // "rating done" text shows exactly when they are hidden.
            btnTrackParcelDetailsCourierRate.isVisible = parcel.canRate()

            tvTrackParcelDetailsCourierRateDone.isGone =
                parcel.canRate() // Show whenever there's no button
        }
    }

    /**
     * Hides or shows the whole scrolling content at once.
     */
    override fun hideContent(hide: Boolean) {
        binding.vgTrackParcelDetails.isGone = hide
    }

    /**
     * Hands the stages and the fromValidation flag to the journey view, reveals the three history
     * views, and picks a different subtext for return parcels.
     */
    override fun showHistory(parcel: Parcel, historyList: List<JourneyHistory.StageViewModel>, fromValidation: Boolean) {

        // Present the tracking history data
        binding.jhvTrackParcelDetails.setData(parcel, historyList, fromValidation)
        binding.tvTrackParcelDetailsHistory.visibility = View.VISIBLE
        binding.tvTrackParcelDetailsHistorySubtext.visibility = View.VISIBLE
        binding.vgTrackParcelDetailsHistory.visibility = View.VISIBLE

        // Return parcels get their own subtext
        binding.tvTrackParcelDetailsHistorySubtext.text = if (parcel.isReturnParcel) requireContext().getString(R.string.track_parcel_details_follow_parcel_info_return)
        else requireContext().getString(R.string.track_parcel_details_follow_parcel_info)
    }

    /**
     * Cleanup also runs in onPause and onDestroy, so it can run several times for one instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tidyUpOnShutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        tidyUpOnShutdown()
    }

    override fun onPause() {
        super.onPause()
        tidyUpOnShutdown()
    }

    /**
     * Cancels the live update timer, dismisses dialogs, and lets the last validation sheet release
     * what it holds.
     */
    private fun tidyUpOnShutdown() {
        liveUpdateTimer?.cancel()
        dismissAllDialogs(fragmentManager())
        liveUpdateDialog?.dismissAllowingStateLoss()
        parcelValidationView?.onDestroy()
    }

    /**
     * The keyboard is hidden on every resume. The refresh is skipped only on the first resume
     * after view creation, and the share button check runs every time.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        if (onCreate) {
            onCreate = false
        } else {
            presenter.refresh(parcel = parcel)
        }
        presenter.showShareMyDeliveryButton(parcel)
    }

    /**
     * The video panel is hidden first, so it stays hidden for return parcels and for parcels whose
     * video matches no panel.
     */
    private fun setupParcelVideo(parcel: Parcel) {
        binding.apply {
            showVideoDetail(false)

            // No video panel for return parcels
            if (!parcel.isReturnParcel) {
                showVideoPanel(parcel)
            }
        }
    }


    /**
     * Nothing is shown when the parcel has no video. A redacted play video always uses the C2C
     * panel. Otherwise only valid videos are shown: B2C gets the B2C panel, PLAY the C2C panel,
     * and any other type leaves the panel hidden.
     */
    private fun showVideoPanel(parcel: Parcel) {
        parcel.video?.run {
            if (hasPlayVideoRedacted) {
                showC2CVideoPanel(this)
            } else {
                if (hasValidVideos) {
                    when (getVideoType) {
                        ParcelVideoPlay.VideoType.B2C -> showB2CVideoPanel(this)
                        ParcelVideoPlay.VideoType.PLAY -> showC2CVideoPanel(this)
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * For days greater than 0 the plural string is formatted with the count, so 3 gives the text
     * with 3. For 0 or less the singular string is used, with no number.
     */
    private fun daysText(days: Int): String = if (days > 0) String.format(getString(R.string.details_parcel_video_play_days), days)
    else getString(R.string.details_parcel_video_play_day)


    /**
     * The panel is filled inside the retailer-name callback, after clientName is set. When the
     * play tab can be shown, it is restyled as delivered and a tap opens the video instruction
     * dialog. Otherwise it shows the retailer title and a terms button.
     */
    private fun showB2CVideoPanel(parcelVideo: ParcelVideo) {
        TrackingHelper().setRetailerName(context, parcel) { clientPromise: String? ->
            clientName = clientPromise
            showVideoDetail(true)

            if (parcel.canShowPlayTab()) {
                binding.vgTrackParcelDetailsVideo.setBackgroundResource(DesignR.drawable.mercury_bg_brand_02_rounded)
                binding.tvTrackParcelDetailsVideoTitle.setTextColor(color(DesignR.color.brand_04))
                binding.tvTrackParcelDetailsVideoDescription.setTextColor(color(DesignR.color.neutral_01))

                binding.tvTrackParcelDetailsVideoTitle.setText(R.string.details_parcel_video_play_b2c_title_delivered)

                binding.tvTrackParcelDetailsVideoDescription.text =
                    getString(
                        R.string.details_parcel_video_play_b2c_description_delivered,
                        clientName,
                        daysText(parcelVideo.parcelVideoDaysRemaining)
                    )

                binding.ivTrackParcelDetailsVideo.isVisible = true

                binding.vgTrackParcelDetailsVideo.setOnClickListener {
                    presenter.showVideoInstructionDialog(parcel)
                }
            } else {
                binding.tvTrackParcelDetailsVideoTitle.text = getString(
                    R.string.details_parcel_video_play_b2c_title,
                    clientName
                )
                binding.tvTrackParcelDetailsVideoDescription.setText(R.string.details_parcel_video_play_b2c_description)

                binding.btnTrackParcelDetailsViewTerms.visibility = View.VISIBLE
                binding.btnTrackParcelDetailsViewTerms.setOnClickListener {
                    UrlHelper.openUrl(context, "terms_url")
                }
            }
            true
        }
    }

    /**
     * Like the B2C panel, but the retailer name only updates clientName, and a tap goes through
     * presenter.handleValidation with TrackingFlowOptions.PlayVideo.
     */
    private fun showC2CVideoPanel(parcelVideo: ParcelVideo) {
        TrackingHelper().setRetailerName(context, parcel) { clientPromise: String? ->
            clientName = clientPromise
            showVideoDetail(true)

            if (parcel.canShowPlayTab()) {
                binding.vgTrackParcelDetailsVideo.setBackgroundResource(DesignR.drawable.mercury_bg_brand_02_rounded)
                binding.tvTrackParcelDetailsVideoTitle.setTextColor(color(DesignR.color.brand_04))
                binding.tvTrackParcelDetailsVideoDescription.setTextColor(color(DesignR.color.neutral_01))

                binding.tvTrackParcelDetailsVideoTitle.setText(R.string.details_parcel_video_play_b2c_title_delivered)

                // Only an explicit true counts as validated; a null or false validated flag, or a
                // missing video, gives the non-validated text.
                binding.tvTrackParcelDetailsVideoDescription.text = parcel.video?.validated.let {
                    if (it == true) {
                        getString(
                            R.string.details_parcel_video_play_c2c_description_delivered,
                            daysText(parcelVideo.parcelVideoDaysRemaining)
                        )
                    } else {
                        getString(R.string.details_parcel_video_play_c2c_description_non_validated)
                    }
                }

                binding.ivTrackParcelDetailsVideo.isVisible = true

                binding.vgTrackParcelDetailsVideo.setOnClickListener {
                    presenter.handleValidation(parcel, TrackingFlowOptions.PlayVideo)
                }
            } else {
                binding.tvTrackParcelDetailsVideoTitle.text =
                    getString(R.string.details_parcel_video_play_c2c_title)

                binding.tvTrackParcelDetailsVideoDescription.setText(R.string.details_parcel_video_play_b2c_description)

                binding.btnTrackParcelDetailsViewTerms.visibility = View.VISIBLE
                binding.btnTrackParcelDetailsViewTerms.setOnClickListener {
                    UrlHelper.openUrl(context, "terms_url")
                }
            }
            true
        }
    }

    /**
     * Creates a new validation sheet on each call and replaces the stored one. On success it
     * refreshes with fromValidation = true and the same delivery options, then logs the
     * confirmation event.
     */
    override fun openValidation(deliveryOptions: TrackingFlowOptions) {
        parcelValidationView = ParcelValidationView.newInstance(parcel, deliveryOptions)
        parcelValidationView?.let { view ->
            view.setOnSuccessValidationListener {
                presenter.refresh(parcel = parcel, fromValidation = true, deliveryOptions = deliveryOptions)
                logAnalyticsEvent(
                    AnalyticsEvents.TRACK_CONTINUE_BUTTON_POSTCODE_CONFIRMED,
                    Bundle().apply {
                        putString(
                            AnalyticsParameter.TRACKING_GUEST_TRACK.toString(),
                            if (isGuestTracking) "True" else "false"
                        )
                    }
                )
            }
            view.showAllowingStateLoss(childFragmentManager, tag)
        }
    }

    /**
     * Saves the nick name through the presenter and switches the view into EDIT mode showing that
     * text.
     */
    private fun NickNameView.handleDoneDialogState(textNickName: String) {
        presenter.saveNickName(textNickName)
        this.updateViewMode(NickNameView.NickNameMode.EDIT, textNickName)
    }

    /**
     * The add button opens an empty nick-name dialog and the pencil opens one pre-filled with the
     * current text; both finish through handleDoneDialogState. An empty nick leaves the view in
     * its current mode.
     */
    override fun showNickNameView(nick: String) {
        nickNameView?.apply {
            setNickNameButtonListener {
                val dialog = NickNameBottomDialog().setOnDoneButtonListener {
                    handleDoneDialogState(it)
                }
                dialog.show(childFragmentManager, null)
            }
            setEditPencilNickNameListener { textNickName ->
                val dialog = NickNameBottomDialog(textNickName).setOnDoneButtonListener {
                    handleDoneDialogState(it)
                }
                dialog.show(childFragmentManager, null)
            }
        }
        if (nick.isNotEmpty()) {
            nickNameView?.updateViewMode(NickNameView.NickNameMode.EDIT, nick)
        }
    }

    /**
     * OK calls onParcelVideoClicked with true and "don't show again" calls it with false, so the
     * presenter learns whether to keep showing the instructions.
     */
    override fun showVideoInstructionDialog(parcel: Parcel) {
        MercuryDialog.Builder(context, MercuryDialogType.NONE)
            .setImage(DesignR.drawable.mercury_save_recipient_quesion_image)
            .setTitle(BaseR.string.tracking_video_instruction_title)
            .setMessage(BaseR.string.tracking_video_instruction_content)
            .setPrimaryButton(BaseR.string.ok) {
                presenter.onParcelVideoClicked(parcel, true)
            }
            .setSecondaryButton(BaseR.string.tracking_video_instruction_dont_show_again) {
                presenter.onParcelVideoClicked(parcel, false)
            }.show(childFragmentManager)
    }

    /**
     * Dismissing the error dialog triggers the activity's back press, which reaches this
     * fragment's back callback and handleBackPressed while the fragment is started.
     */
    override fun showRefreshError(parcel: Parcel) {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR).apply {
            setOnDismissListener {
                activity?.onBackPressed()
            }
        }.show(childFragmentManager)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(BaseR.menu.help_menu, menu)
    }

    /**
     * Home and help are consumed and return true; any other item returns false so other handlers
     * can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackPressed()
            }
            BaseR.id.action_help -> {
                UrlHelper.openUrl(context, "help_url")
            }
            else -> return false
        }
        return true
    }

    /**
     * The back callback is added on every start and removed on every stop, so this screen only
     * takes back presses while started.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    /**
     * Enabled from creation, so while registered it takes every back press from the activity's
     * default handling.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Shows the tab bar again before leaving, undoing the hideTabBar(true) in onViewCreated.
     */
    private fun handleBackPressed() {
        hideTabBar(false)
        if (fromNewParcelFragment) {
            backToNewParcel()
        } else {
            backToTrackingList()
        }
    }

    /**
     * Returns the parcel list, code and guest flag this screen received, so the new parcel screen
     * can restore its state.
     */
    private fun backToNewParcel() {
        navigateTo(R.id.actionParcelDetailToNewParcel,
                bundleOf(
                    "parcels.list" to parcelList,
                    "parcel.code" to parcelCode,
                    "arg.track.guest.boolean" to isGuestTracking
                )
        )
    }

    private fun backToTrackingList() {
        navigateTo(R.id.actionParcelDetailToParcelList,
                bundleOf("arg.track.guest.boolean" to isGuestTracking)
        )
    }

    /**
     * Passes the fixed request code 33059 with the parcel's web id, postcode and guest flag.
     */
    override fun startCourierStarRatingScreen() {
        CourierStarRatingActivity.launch(
            this,
            33059,
            parcel.webId,
            parcel.postcode,
            null,
            isGuestTracking
        )
    }

    /**
     * Opens the video screen in VideoMode.FIRST, with the mode passed by name.
     */
    override fun startParcelVideoScreenFirstTime(playVideo: PlayVideo) {
            navigateTo(
                R.id.actionParcelDetailToParcelVideo,
                bundleOf(
                    "video.PlayVideo" to playVideo,
                    "mode.enum" to VideoMode.FIRST.name,
                    "arg.track.guest.boolean" to isGuestTracking
                )
            )
    }

    override fun startParcelDeliveryOptionScreen(
        parcel: Parcel,
        deliveryOptions: TrackingFlowOptions,
        parcelShop: ParcelShop?
    ) {
        // The locally held parcel shop takes precedence over the one passed in.
        val parcelShopValue = this.parcelShop ?: parcelShop
        // Carries the parcel, the retailer name from the video panel (possibly null), the chosen
        // flow option and the shop.
        navigateTo(
            R.id.actionParcelDetailToDeliveryOptions,
            bundleOf(
                "safe_place_diversion_parcel" to parcel,
                "tracking_retailer_name" to clientName,
                "tracking_view_node" to deliveryOptions,
                "tracking_node_object" to parcelShopValue,
                "arg.track.guest.boolean" to isGuestTracking
            )
        )
    }

    /**
     * Shows the ratings prompt for the tracking location only while attached to an activity, with
     * an empty completion callback.
     */
    override fun showRatingsDialog() {
        activity?.let {
            it.showRatingsDialog(Location.TRACKING) {}
        }
    }

    override fun showShareMyDeliveryButton() {
        binding.shvTrackParcelDetails.showShareButton()
    }

    override fun setLoading(isLoading: Boolean) {
        binding.pvTrackParcelDetails.setLoading(isLoading)
    }

    companion object
}
