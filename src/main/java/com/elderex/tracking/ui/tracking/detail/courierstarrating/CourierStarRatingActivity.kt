/*
 * Shows the screen where a customer rates a parcel's courier, and hands every decision to
 * CourierStarRatingPresenter, which calls back into the view methods here to reveal sections, set
 * the rating and open dialogs. onCreate reads the parcel urn, postcode, deep link data and guest
 * flag from the launch extras and passes them to presenter.onCreate. Rating-bar changes feed
 * presenter.updatePresets, and preset taps reach presenter.updateSelected through the adapter.
 * Feedback text is kept in `changes` and sent to the presenter just before submit. Finishing paths
 * end in ratingComplete, which returns RESULT_OK to the launcher.
 */
package com.elderex.tracking.ui.tracking.detail.courierstarrating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elderex.baseapp.R as BaseR
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.ui.views.ProgressView
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setStatusBarColorWithColor
import com.elderex.baseapp.utils.deeplink.DeepLinkData
import com.elderex.design.R as DesignR
import com.elderex.design.view.setVisibilityAccordingToRate
import com.elderex.design.view.dialog.CourierRateResultBottomDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.CourierStarRatingPreset
import com.elderex.hercules.data.model.ParcelCourier
import com.elderex.hercules.utils.tbpExt.toCourierDateTimeText
import com.elderex.tracking.R
import com.elderex.tracking.databinding.ActivityCourierStarRatingBinding

/**
 * Acts as the MVP view for the presenter and as the rating bar's own change listener.
 */
class CourierStarRatingActivity : BaseBindingActivity<CourierStarRatingPresenter, ActivityCourierStarRatingBinding>(),
    CourierStarRatingMvp.View, RatingBar.OnRatingBarChangeListener {
    override val bindingInflater: (LayoutInflater) -> ActivityCourierStarRatingBinding = ActivityCourierStarRatingBinding::inflate

    /**
     * Built on first use; the adapter gets two callbacks, one forwarding preset taps to the
     * presenter and one storing the typed feedback text.
     */
    private val presetsAdapter by lazy { PresetsAdapter(this::onPresetSelected, this::getFeedbackChanges) }
    /**
     * Saved by showMissingParcelScreen and read later by showThankYouDialogWithTimeFeedback, where
     * null becomes an empty string in the message.
     */
    private var depotName: String? = null
    /**
     * Last feedback text reported by the adapter; stays empty until the adapter reports any, and
     * is sent to the presenter on submit.
     */
    private var changes: String = ""

    companion object {
        private const val PARCEL_CODE = "parcel.code"
        private const val POSTCODE_CODE = "postcode.code"
        private const val DEEP_LINK_DATA = "deep.link.data"
        private const val IS_GUEST = "arg.track.guest.boolean"
        /**
         * Floor applied to the rating after the first change, so a tapped bar can't fall back to
         * zero stars.
         */
        private const val MIN_RATING = 1f
        /**
         * Column count of the preset grid; the footer cell spans all of them.
         */
        private const val NUM_COLUMNS = 3
        /**
         * Ratings above this value (3 to 5) get the compliment title; 0 to 2 get the negative one.
         */
        private const val POSITIVE_STAR_RATING = 2

        /**
         * Bundles the parcel and mode extras read back in onCreate; the request code lets the
         * caller match the RESULT_OK this screen returns.
         */
        fun launch(
            launcher: Launcher,
            request: Int,
            urn: String,
            postcode: String?,
            data: DeepLinkData?,
            isGuest: Boolean
        ) {

            val intent = Intent(Intent(launcher.context(), CourierStarRatingActivity::class.java))
            Bundle().let {
                // parcel data
                it.putString(PARCEL_CODE, urn)
                it.putString(POSTCODE_CODE, postcode)
                // The deep link data may be null; onCreate reads it back with a safe cast, so a
                // missing value arrives as null.
                it.putSerializable(DEEP_LINK_DATA, data)
                // is guest mode or not
                it.putBoolean(IS_GUEST, isGuest)
                intent.putExtras(it)
            }
            launcher.launchForResult(intent, request)
        }
    }

    /**
     * The presenter is created before the extras are read so presenter.onCreate can act on them
     * right away. Missing string extras come through as null, and the guest flag defaults to
     * false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = CourierStarRatingPresenter(this)
        val urn = intent.getStringExtra(PARCEL_CODE)
        val postcode = intent.getStringExtra(POSTCODE_CODE)
        val data = intent.getSerializableExtra(DEEP_LINK_DATA) as? DeepLinkData
        val isGuest = intent.getBooleanExtra(IS_GUEST, false)
        presenter.onCreate(urn, postcode, data, isGuest)
        binding.courierStarRatingBar.onRatingBarChangeListener = this
        // Brings the divider below the bar in line with the starting rating; onRatingChanged
        // repeats this on every change.
        binding.courierStarRatingBar.setVisibilityAccordingToRate(binding.lineBelowRatingBar)
        // Both click handlers are registered through the AppDynamics instrumentation helper
        // instead of setOnClickListener directly.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.courierStarRatingClose) { presenter.handleExitButton() }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.courierStarRatingButton) { handleSubmitButton() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard left open by the feedback or missing-parcel fields.
        hideKeyboard()
    }

    /**
     * While the missing-parcel form is showing, back asks for confirmation first; otherwise the
     * presenter decides how to leave.
     */
    override fun onBackPressed() {
        if (binding.missingParcelView.visibility == View.VISIBLE)
            showNotNeedHelpDialog()
        else
            presenter.handleExitButton()
    }

    /**
     * fromUser is never checked, so the first change of any origin only sets
     * presenter.ratingTapped and passes the value through. Every later change is clamped, e.g. a
     * drag to 0.0 writes 1.0 back to the bar and loads the one-star presets. toInt truncates, so
     * 3.5 loads the presets for 3.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        var ratingOverride = rating
        binding.courierStarRatingBar.setVisibilityAccordingToRate(binding.lineBelowRatingBar)
        if (presenter.ratingTapped) {
            // once the user has tapped, the rating can't drop below one star
            ratingOverride = if (ratingOverride < MIN_RATING) MIN_RATING else ratingOverride
            ratingBar?.rating = ratingOverride
        } else
            presenter.ratingTapped = true
        presenter.updatePresets(ratingOverride.toInt())
    }

    /**
     * Sets up a three-column preset grid, then hides every section and puts the button in HIDE
     * mode until the presenter supplies data.
     */
    override fun setupViews() {
        val gridLayoutManager = GridLayoutManager(this, NUM_COLUMNS, GridLayoutManager.VERTICAL, false)
        binding.courierStarRatingPresets.layoutManager = gridLayoutManager
        binding.courierStarRatingPresets.itemAnimator = DefaultItemAnimator()
        binding.courierStarRatingPresets.addItemDecoration(
            ItemOffsetDecoration(
                context(),
                BaseR.dimen.margin_normal
            )
        )
        binding.courierStarRatingPresets.adapter = presetsAdapter
        gridLayoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                // The footer position takes the full span count (3); every other cell takes one
                // column.
                return if (presetsAdapter.isFooter(position)) gridLayoutManager.spanCount else 1
            }
        })
        binding.courierStarRatingCourier.visibility = View.GONE
        showCourier(false)
        showRating(false)
        showPresets(false)
        // HIDE mode overrides the visible flag, leaving the button gone and disabled.
        showSubmitButton(false, CourierStarRatingPresenter.RatingMode.HIDE)
    }

    /**
     * The Boolean from presenter.updateSelected is returned to the adapter unchanged.
     */
    internal fun onPresetSelected(preset: CourierStarRatingPreset): Boolean {
        return presenter.updateSelected(preset)
    }

    /**
     * The submit button always follows the presenter's mode, but the preset section shows only
     * when rating is above zero, so rating 0 hides presets while the button may still show.
     */
    override fun refreshPresets(rating: Int, presets: List<CourierStarRatingPreset>, mode: CourierStarRatingPresenter.RatingMode) {
        val hasRating = rating > 0
        showSubmitButton(true, mode)
        showPresets(hasRating)
        // Copies into a new list so the presenter's list is never modified by the extra item
        // below.
        val newPresets = ArrayList<CourierStarRatingPreset>()
        newPresets.addAll(presets)
        // One extra preset with every field null and false is always appended after the
        // presenter's presets.
        newPresets.add(CourierStarRatingPreset(null, null, null, null, null, false, null))
        presetsAdapter.presets = newPresets
        binding.courierStarRatingCourier.visibility = View.VISIBLE

        updatePresetTitle(rating)
    }

    /**
     * Reveals the scroll area and instructions, then fills in avatar, title and subtitle.
     */
    override fun updateCourierDetail(parcelCourier: ParcelCourier?) {
        binding.courierStarRatingScroll.visibility = View.VISIBLE
        showCourier(true)
        Glide.with(context())
            .load(parcelCourier?.courier?.photoUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_empty_courier_avatar))
            .apply(RequestOptions.errorOf(R.drawable.ic_empty_courier_avatar))
            .centerCrop()
            .circleCrop()
            .into(binding.courierStarRatingAvatar)
        binding.expandedTitle.text =
            getString(BaseR.string.courierStarRating_title, parcelCourier?.displayName ?: getText(BaseR.string.courierStarRating_your_courier))
        // The subtitle is set only when the presenter passes the sender name to this callback; the
        // delivery type and formatted time may be null.
        presenter.getSenderName(context()) {
            binding.expandedSubTitle.text = getString(
                BaseR.string.courierStarRating_recent_details,
                it,
                parcelCourier?.deliveryType,
                parcelCourier?.deliveryTime?.toCourierDateTimeText()
            )
        }
    }

    override fun showProgressOnMissingParcelScreen(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        // Looks the progress view up inside the missing-parcel view by id, once for loading and
        // once for visibility.
        binding.missingParcelView.findViewById<ProgressView>(R.id.progress_view).setLoading(show)
        binding.missingParcelView.findViewById<ProgressView>(R.id.progress_view).visibility = visibility
    }

    override fun progressOn() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun progressOff() {
        binding.progressView.visibility = View.GONE
    }

    fun showCourier(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Toggles the same instructions view that showRating also toggles, so whichever is called
        // later decides its visibility.
        binding.courierStarRatingInstructions.visibility = visibility
    }

    fun showSubmitButton(visible: Boolean, mode: CourierStarRatingPresenter.RatingMode) {
        // The visible flag is applied first; each listed mode then overrides visibility, enabled
        // state and label.
        binding.courierStarRatingButton.visibility = if (visible) View.VISIBLE else View.GONE
        when (mode) {
            CourierStarRatingPresenter.RatingMode.HIDE -> {
                binding.courierStarRatingButton.visibility = View.GONE
                binding.courierStarRatingButton.isEnabled = false
                binding.courierStarRatingButton.text = getString(BaseR.string.courierStarRating_submit)
            }
            CourierStarRatingPresenter.RatingMode.OFF -> {
                binding.courierStarRatingButton.visibility = View.VISIBLE
                binding.courierStarRatingButton.isEnabled = false
                binding.courierStarRatingButton.text = getString(BaseR.string.courierStarRating_submit)
            }
            CourierStarRatingPresenter.RatingMode.RATE -> {
                binding.courierStarRatingButton.visibility = View.VISIBLE
                binding.courierStarRatingButton.isEnabled = true
                binding.courierStarRatingButton.text = getString(BaseR.string.courierStarRating_submit)
            }
            CourierStarRatingPresenter.RatingMode.VIEW -> {
                binding.courierStarRatingButton.visibility = View.VISIBLE
                binding.courierStarRatingButton.isEnabled = true
                // VIEW mode relabels the button to lead back to tracking details.
                binding.courierStarRatingButton.text = getString(BaseR.string.courierStarRating_tracking_details)
            }
            else -> {
                // Do nothing
            }

        }
    }

    /**
     * Shows the button for the given mode before opening the thank-you sheet, which finishes the
     * screen when closed.
     */
    override fun thankYou(mode: CourierStarRatingPresenter.RatingMode) {
        showSubmitButton(true, mode)
        showCourier(true)
        showBottomSheetDialog(
            DesignR.drawable.mercury_ic_courier_rating_bottom_dialog,
            BaseR.string.courierStarRating_thank_you, BaseR.string.courierStarRating_submitted
        )
    }

    override fun showAlreadyContactedDialog() {
        showBottomSheetDialog(
            DesignR.drawable.mercury_ic_courier_rating_bottom_dialog, BaseR.string.courierStarRating_missing_parcel_already_contacted_title,
            BaseR.string.courierStarRating_missing_parcel_already_contacted_description
        )
    }

    override fun showThankYouDialogWithTimeFeedback() {
        // Unlike showBottomSheetDialog, no dismiss listener is set here; only the close and OK
        // buttons finish the screen.
        CourierRateResultBottomDialog()
            .setImage(DesignR.drawable.mercury_ic_courier_rating_bottom_dialog)
            .setTitle(BaseR.string.courierStarRating_thank_you)
            .setMessage(BaseR.string.courierStarRating_missing_parcel_thank_dialog_temporary, depotName ?: "")
            .setOnCloseListener { ratingComplete() }
            .setPrimaryButton(BaseR.string.ok)
            .setOnPrimaryButtonListener { ratingComplete() }
            .show(supportFragmentManager, null)
    }

    override fun showBottomDialogParcelDamaged() {
        showBottomSheetDialog(
            R.drawable.ic_courier_star_parcel_is_damaged, BaseR.string.courierStarRating_damaged_title,
            BaseR.string.courierStarRating_damaged_description
        )
    }

    /**
     * Swaps the rating layout for the missing-parcel form: the status bar is recoloured, the
     * rating and submit frames are hidden, and the form gets the depot data.
     */
    override fun showMissingParcelScreen(depotName: String?, email: String?, mobile: String?) {
        val color = getColor(DesignR.color.neutral_01)
        setStatusBarColorWithColor(color, color)
        this.depotName = depotName
        binding.courierStarRatingFrame.visibility = View.GONE
        binding.frameSubmit.visibility = View.GONE

        with(binding.missingParcelView) {
            setData(depotName ?: "", email, mobile)
            visibility = View.VISIBLE
            // Submitting sends the entered email, phone and extra text to the presenter; closing
            // asks for confirmation first.
            setSubmitClickListener {
                this.hideKeyboard()
                presenter.submitIncident(it.email, it.phone, it.tellUsMoreTxt)
            }
            setCloseClickListener { showNotNeedHelpDialog() }
        }
    }

    fun showRating(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.courierStarRatingInstructions.visibility = visibility
        binding.courierStarRatingBar.visibility = visibility
    }

    fun showPresets(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.courierStarRatingPresetsTitle.visibility = visibility
        binding.courierStarRatingPresetsInstructions.visibility = visibility
        binding.courierStarRatingPresets.visibility = visibility
    }

    override fun setRatings(rating: Float) {
        showRating(true)
        binding.courierStarRatingBar.rating = rating
    }

    /**
     * For example, 3 gives the compliment title, and 2 or 0 give the negative title.
     */
    fun updatePresetTitle(rating: Int) {
        binding.courierStarRatingPresetsTitle.text = getString(
            if (rating > POSITIVE_STAR_RATING)
                BaseR.string.courierStarRating_compliment
            else
                BaseR.string.courierStarRating_negative
        )
    }

    /**
     * Any dismissal returns to tracking through the presenter.
     */
    override fun showInvalidKeyDialog(title: Int, message: Int) {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(title)
            .setMessage(message)
            .setPrimaryButton(BaseR.string.courierStarRating_tracking_details)
            .setOnDismissListener { presenter.returnToTracking() }
            .show(supportFragmentManager)
    }

    override fun showErrorMessage() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setOnDismissListener { presenter.returnToTracking() }
            .show(supportFragmentManager)
    }

    /**
     * Cannot be cancelled, so the user must choose a button: the primary button logs its event and
     * returns to tracking, and the secondary logs the continue event and stays on this screen.
     */
    override fun showReminderDialog() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(BaseR.string.courierStarRating_reminder_title)
            .setMessage(BaseR.string.courierStarRating_reminder_content)
            .setPrimaryButton(BaseR.string.csr_view_tracking_details) {
                presenter.reminderReturnToTrackingEvent()
                presenter.returnToTracking()
            }
            .setSecondaryButton(BaseR.string.csr_continue) { presenter.reminderReturnContinueEvent() }
            .show(supportFragmentManager)
    }

    /**
     * Close, dismiss and OK all call ratingComplete, so every way out of the sheet finishes the
     * screen.
     */
    private fun showBottomSheetDialog(imageRes: Int, title: Int, description: Int) {
        CourierRateResultBottomDialog()
            .setImage(imageRes)
            .setTitle(title)
            .setMessage(description)
            .setOnCloseListener { ratingComplete() }
            .setOnDismissListener { ratingComplete() }
            .setPrimaryButton(BaseR.string.ok)
            .setOnPrimaryButtonListener { ratingComplete() }
            .show(supportFragmentManager, null)
    }

    /**
     * Confirming finishes the screen; the go-back button has no action attached here.
     */
    private fun showNotNeedHelpDialog() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setTitle(R.string.courier_rate_dialog_title)
            .setMessage(R.string.courier_rate_dialog_description)
            .setPrimaryButton(DesignR.string.dialog_yes_cancel) { ratingComplete() }
            .setSecondaryButton(DesignR.string.dialog_go_back)
            .show(supportFragmentManager)
    }

    /**
     * Every path that ends this screen, including cancelling help for a missing parcel, returns
     * RESULT_OK.
     */
    override fun ratingComplete() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Called by the presenter; ends the screen the same way as a completed rating.
     */
    override fun triggerBackPressed() {
        ratingComplete()
    }

    /**
     * Dismissal goes to presenter.alreadyRated rather than straight back to tracking.
     */
    override fun showAlreadyRatedDialog(title: Int, message: Int) {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(title)
            .setMessage(message)
            .setPrimaryButton(BaseR.string.courierStarRating_tracking_details)
            .setOnDismissListener { presenter.alreadyRated() }
            .show(supportFragmentManager)
    }

    /**
     * The feedback text is pushed before submit so the presenter holds it when submitting; the
     * bar's value is truncated to a whole star count.
     */
    private fun handleSubmitButton() {
        hideKeyboard()

        presenter.updateFeedBack(changes)

        val rating = binding.courierStarRatingBar.rating.toInt()
        presenter.submit(rating)
    }

    /**
     * Called by the adapter with the latest feedback text.
     */
    internal fun getFeedbackChanges(changes: String) {
        this.changes = changes
    }

}
