/*
 * Builds modal dialogs from one layout: an optional icon, a title from a string resource, a body
 * string, a primary button, and optionally a secondary button and a clickable extra text line. The
 * constructors only store their arguments. onCreate runs when the dialog is first shown; it
 * inflates the layout and binds those values, so any style change must be made before show. Each
 * companion factory picks the icon, strings and listeners for one situation and shows the dialog
 * at once, some through show(onDismiss) to get a dismiss callback. The logout confirmation also
 * clears the databases, signs out and restarts the app.
 */
package com.elderex.baseapp.ui.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elderex.baseapp.R
import com.elderex.baseapp.utils.extensions.parseAsHtml
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StartUpMode
import timber.log.Timber

/**
 * Button labels arrive here as ready strings, while title is always a string resource id. The
 * secondary button and the extra text appear only when their text is non-null. dismissExtra
 * decides whether tapping the extra text also closes the dialog.
 */
class HermesDialog constructor(ctx: Context,
                    private val icon: Int? = null,
                    private val title: Int,
                    private val body: String = "",
                    private val primaryText: String,
                    private val primaryListener: (() -> Unit)? = null,
                    private val secondaryText: String? = null,
                    private val secondaryListener: (() -> Unit)? = null,
                    private val extraText: String? = null,
                    private val extraListener: (() -> Unit)? = null,
                    private val dismissExtra: Boolean = true): Dialog(ctx) {

    /**
     * Takes button labels as string resource ids and resolves them with ctx.getString before
     * delegating to the main constructor. A null secondaryText stays null, so the secondary button
     * stays hidden. extraText is still passed through as a raw String. Kotlin picks this overload
     * whenever primaryText is an Int.
     */
    constructor(ctx: Context,
                icon: Int?,
                title: Int,
                body: String = "",
                primaryText: Int,
                primaryListener: (() -> Unit)? = null,
                secondaryText: Int? = null,
                secondaryListener: (() -> Unit)? = null,
                extraText: String? = null,
                extraListener: (() -> Unit)? = null,
                dismissExtra: Boolean = true) :
        this(ctx, icon, title, body, ctx.getString(primaryText), primaryListener,
                secondaryText?.let { ctx.getString(it) }, secondaryListener,
                extraText, extraListener, dismissExtra)

    /**
     * These are the default primary button look. They are read only in onCreate, so a change made
     * after the first show does not alter the visible button.
     */
    @DrawableRes
    private var primaryButtonBackground: Int = R.drawable.button_dark_blue_solid_rounded
    @ColorRes
    private var primaryButtonTextColor: Int = R.color.button_text_white

    /**
     * This must be called between construction and show(), because onCreate copies these fields
     * onto the button. It is private, so only the companion factories can restyle the button.
     */
    private fun updatePrimaryButtonStyle(@DrawableRes buttonBackground: Int, @ColorRes buttonTextColor: Int) {
        primaryButtonBackground = buttonBackground
        primaryButtonTextColor = buttonTextColor
    }

    companion object {

        /**
         * One scheduler provider is shared by all companion calls. The logout flow uses it to run
         * the database clear on the computation scheduler and return to the UI scheduler.
         */
        val schedulers: SchedulerProviderImpl = SchedulerProviderImpl()

        /**
         * Show generic error dialog that cannot be cancelled by touching outside of it
         */
        fun somethingWentWrongFatal(context: Context, onDismiss: (() -> Unit)?) {
            val dialog = HermesDialog(
                    context,
                    R.drawable.invalid_icon,
                    R.string.generic_error_title,
                    context.resources.getString(R.string.generic_error_body),
                    R.string.ok)
            // This only stops taps outside the dialog from closing it. The dialog stays
            // cancelable, so the back action still closes it and still fires onDismiss through the
            // dismiss listener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show { onDismiss?.invoke() }
        }

        /**
         * The dialog matches the fatal variant, except that touch-outside is left at its default.
         * A tap outside can therefore close it, and onDismiss still runs for that tap too.
         */
        fun somethingWentWrong(context: Context, onDismiss: (() -> Unit)? = null) {
            HermesDialog(context,
                    R.drawable.invalid_icon,
                    R.string.generic_error_title,
                    context.resources.getString(R.string.generic_error_body),
                    R.string.ok).show { onDismiss?.invoke() }
        }

        /**
         * The body is fixed and there is no listener, so OK only closes the dialog.
         */
        fun showAlertDialog(context: Context) {
            HermesDialog(context,
                    R.drawable.error_icon,
                    R.string.generic_error_title,
                    context.resources.getString(R.string.diversion_preference_confirmation_prompt),
                    R.string.ok)
                    .show()
        }

        /**
         * The message is shown exactly as given. The explicit null listener has the same effect as
         * leaving the default, so OK just dismisses.
         */
        fun showErrorAlertDialog(context: Context, message : String) {
            HermesDialog(context,
                    R.drawable.error_icon,
                    R.string.generic_error_title,
                    message,
                    R.string.ok,
                    null
            ).show()
        }

        /**
         * With no arguments beyond context, this shows the generic error title and body.
         * primaryListener runs after the dialog has dismissed itself.
         */
        fun showErrorDialog(context: Context,
                            @StringRes msgId: Int = R.string.generic_error_title,
                            @StringRes bodyMsgId: Int = R.string.generic_error,
                            primaryListener: (() -> Unit)? = null) {
            HermesDialog(context,
                    R.drawable.error_icon,
                    msgId,
                    context.resources.getString(bodyMsgId),
                    R.string.ok,
                    primaryListener).show()
        }

        fun showErrorDialogWithTitle(context: Context,
                                     @StringRes titleMsgId: Int,
                                     @StringRes bodyMsgId: Int) {
            HermesDialog(context,
                    R.drawable.error_icon,
                    titleMsgId,
                    context.resources.getString(bodyMsgId),
                    R.string.ok).show()
        }

        /**
         * Cancel has no listener and only closes the dialog. The log out listener fires after the
         * dialog has already been dismissed by the primary button click.
         */
        fun showLogoutConfirmationDialog(context: Context, onLogout: (() -> Unit)?) {
            HermesDialog(context,
                    R.drawable.box_asset,
                    R.string.logout_confirmation_title,
                    context.resources.getString(R.string.logout_confirmation_text),
                    R.string.log_out,
                    {
                        // Logout, onLogout and the restart run only after the database clear on
                        // the computation scheduler has finished, whether it succeeded or not.
                        DatabaseModule.clearDatabase()
                                .observeOn(schedulers.ui())
                                .subscribeOn(schedulers.computation())
                                .subscribe({
                                    Timber.i("Databases cleared")
                                    signOut(onLogout)
                                }, { t ->
                                    // The session still ends, as the user asked.
                                    Timber.e(t, "Failed to clear databases")
                                    signOut(onLogout)
                                })
                    },
                    R.string.cancel).show()
        }

        /**
         * onLogout is invoked inside the callback of userManager.logout, before the restart into
         * StartUpMode.Chooser. A caller's cleanup therefore runs before the app restarts,
         * whichever way the database clear ended.
         */
        private fun signOut(onLogout: (() -> Unit)?) {
            DataModule.userManager.logout {
                onLogout?.invoke()
                AppModule.restart.invoke(StartUpMode.Chooser)
            }
        }

        /**
         * The body is a caller-supplied string shown as given, not a resource id.
         */
        fun showSuccessDialog(context: Context,
                                     @StringRes titleMsgId: Int,
                                     body: String) {
            HermesDialog(context,
                    R.drawable.ic_delivered_large,
                    titleMsgId,
                    body,
                    R.string.ok).show()
        }

        /**
         * The icon is null, so onCreate leaves the icon view as the layout defines it. A secondary
         * label is passed without a listener, so that button only dismisses.
         */
        fun showConfirmationDialog(context: Context,
                                   @StringRes titleMsgId: Int,
                                   @StringRes bodyMsgId: Int,
                                   @StringRes primaryTextId: Int,
                                   onContinue: (() -> Unit)?,
                                   @StringRes secondaryTextId: Int) {
            val dialog = HermesDialog(context,
                    icon = null,
                    title = titleMsgId,
                    body = context.getString(bodyMsgId),
                    primaryText = primaryTextId,
                    primaryListener = onContinue,
                    secondaryText = secondaryTextId)
            // The lighter primary style is set before show(), so onCreate applies it when the
            // dialog is created.
            dialog.updatePrimaryButtonStyle(R.drawable.button_light_blue_solid_rounded, R.color.darkSlateBlueTwo)
            dialog.show()
        }

        fun showCardInfoDialog(context: Context) {
            HermesDialog(context,
                    R.drawable.card_info,
                    R.string.payments_card_info_title,
                    context.resources.getString(R.string.payments_card_info_body),
                    R.string.ok).show()
        }

        fun showCvvDialog(context: Context) {
            HermesDialog(context,
                    R.drawable.card_info,
                    R.string.payments_card_cvv_title,
                    context.resources.getString(R.string.payments_card_cvv_body),
                    R.string.ok).show()
        }

        fun showPaymentFailedDialog(context: Context) {
            HermesDialog(context,
                    R.drawable.payment_failed,
                    R.string.payment_failed_title,
                    context.resources.getString(R.string.payment_failed_body),
                    R.string.ok).show()
        }

        /**
         * This uses named arguments on the main constructor with already-resolved label strings
         * and no icon. Each button closes the dialog before running its listener.
         */
        fun returnsNotSupportedDialog(context: Context, primaryListener: () -> Unit, secondaryListener: () -> Unit) {
            HermesDialog(context,
                    title = R.string.returns_tracking_unsupported,
                    body = context.resources.getString(R.string.returns_tracking_unsupported_body),
                    primaryText = context.resources.getString(R.string.button_take_me_there),
                    primaryListener = primaryListener,
                    secondaryText = context.resources.getString(R.string.button_no_thanks),
                    secondaryListener = secondaryListener).show()
        }

        /**
         * The empty default lambda means show(onDismiss) always receives a callback. It runs on
         * the button tap and on any other dismissal.
         */
        fun showNoNetworkConnectionDialog(context: Context, onDismissListener: () -> Unit = {}) {
            HermesDialog(context,
                    R.drawable.parcel_wifi,
                    R.string.no_network_title,
                    context.resources.getString(R.string.no_network_subtitle),
                    R.string.dismiss_dialog_button_text).show { onDismissListener() }
        }

        /**
         * This matches showLocationSavedDialog except for the body string.
         */
        fun showAddressSavedDialog(context: Context, onDismissListener: () -> Unit) {
            HermesDialog(context,
                    R.drawable.mobile_man,
                    R.string.success_title,
                    context.resources.getString(R.string.success_subtitle),
                    R.string.success_continue).show { onDismissListener() }
        }

        fun showLocationSavedDialog(context: Context, onDismissListener: () -> Unit) {
            HermesDialog(context,
                    R.drawable.mobile_man,
                    R.string.success_title,
                    context.resources.getString(R.string.location_success_subtitle),
                    R.string.success_continue).show { onDismissListener() }
        }

        fun showW3WSavedDialog(context: Context, onDismissListener: () -> Unit) {
            val dialog = HermesDialog(context,
                    R.drawable.mobile_man,
                    R.string.success_title,
                    context.resources.getString(R.string.w3w_success_subtitle),
                    R.string.success_continue)
            // The sky blue primary style must be applied before show for onCreate to use it.
            dialog.updatePrimaryButtonStyle(R.drawable.button_sky_blue_solid_rounded, R.color.white)
            dialog.show { onDismissListener() }
        }

        /**
         * The body comes from the caller's resource id. The title and continue label are fixed.
         */
        fun showAddressUpdatedDialog(context: Context, @StringRes bodyMsgId: Int, onDismissListener: () -> Unit) {
            HermesDialog(context,
                    R.drawable.mobile_man,
                    R.string.updated_title,
                    context.resources.getString(bodyMsgId),
                    R.string.success_continue)
                    .show { onDismissListener() }
        }

        /**
         * This overload differs from the earlier showConfirmationDialog by its parameter list, so
         * callers that rely on its defaults usually pass bodyMsgId by name. The No button has no
         * listener of its own. onDismissListener is attached as the dismiss listener, so it runs
         * after Yes, after No and after a back or outside dismissal.
         */
        fun showConfirmationDialog(context: Context, @DrawableRes icon: Int = R.drawable.box_asset,
                                          @StringRes titleMsgId: Int = R.string.confirm_cancel_title,
                                          @StringRes bodyMsgId: Int, primaryListener: () -> Unit,
                                          onDismissListener: () -> Unit = {}) {
            HermesDialog(context,
                    icon,
                    titleMsgId,
                    context.resources.getString(bodyMsgId),
                    R.string.yes,
                    primaryListener,
                    R.string.no).show { onDismissListener() }
        }

        /**
         * When secondaryTextId is null, the second constructor keeps secondaryText null and only
         * the primary button is shown.
         */
        fun showCustomDialog(context: Context,
                             @StringRes titleMsgId: Int,
                             @StringRes bodyMsgId: Int,
                             @StringRes primaryTextId: Int,
                             onPrimaryListener: (() -> Unit)? = null,
                             @StringRes secondaryTextId: Int? = null) {
            HermesDialog(context,
                    R.drawable.error_icon,
                    titleMsgId,
                    context.getString(bodyMsgId),
                    primaryTextId,
                    onPrimaryListener,
                    secondaryTextId).show()
        }

        /**
         * There is no default for icon, so every caller must supply one. The primary style is
         * restyled before show, and onDismissListener follows every way the dialog can close.
         */
        fun showShareMyDeliveryDialog(context: Context,
                                      icon: Int, @StringRes titleMsgId: Int = R.string.confirm_cancel_title,
                                      @StringRes bodyMsgId: Int, primaryListener: () -> Unit,
                                      onDismissListener: () -> Unit = {}) {
            val dialog = HermesDialog(context,
                    icon,
                    titleMsgId,
                    context.resources.getString(bodyMsgId),
                    R.string.success_continue,
                    primaryListener,
                    R.string.cancel)
            dialog.updatePrimaryButtonStyle(R.drawable.button_sky_blue_solid_rounded, R.color.white)
            dialog.show { onDismissListener() }
        }

        fun showW3WInfoDialog(context: Context) {
            // This is a plain Dialog with its own layout, not a HermesDialog, so none of the
            // binding in onCreate applies.
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_w3w_info_outline)

            // The layout must contain these ids with a Button and a TextView. findViewById returns
            // null for a missing id, and the cast to a non-null type would then throw.
            val dismissButton = dialog.findViewById<View>(R.id.dismiss_button) as Button
            val findTextView = dialog.findViewById<View>(R.id.find_your_w3w_address_text) as TextView

            dismissButton.setOnClickListener {
                dialog.dismiss()
            }

            // Tapping the text opens an external link with ACTION_VIEW while this dialog stays
            // open.
            findTextView.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://elnevia.com/")))
            }
            dialog.show()
        }

        /**
         * onDismissListener is wired as the No button's listener, not as a dismiss listener, so it
         * runs only when No is tapped. The extra line carries HTML bold and underline tags.
         * dismissExtra is false, so tapping it runs onExtraListener and leaves the dialog open.
         */
        fun showImiDialog(context: Context,
                          @DrawableRes icon: Int,
                          primaryListener: () -> Unit,
                          onDismissListener: () -> Unit,
                          onExtraListener: () -> Unit) {
            HermesDialog(context,
                    icon,
                    R.string.dialog_imi_header,
                    context.resources.getString(R.string.dialog_imi_text),
                    R.string.yes,
                    primaryListener,
                    R.string.no,
                    onDismissListener,
                    "NB. You'll also need to enable push notifications in your <b><u>device settings</u></b>",
                    onExtraListener,
                    false
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hermes)

        // With no icon, the image view keeps whatever the layout gives it.
        icon?.let {
            findViewById<ImageView>(R.id.icon_image_view).setImageResource(it)
        }
        // title is an Int, so this setText overload treats it as a string resource id.
        findViewById<TextView>(R.id.title_text_view).setText(title)
        findViewById<TextView>(R.id.body_text_view).apply {
            text = body
        }
        // Only the primary button is made visible every time. The secondary button and extra text
        // become visible only in the branches below.
        findViewById<Button>(R.id.primary_button).apply {
            visibility = View.VISIBLE
            text = primaryText
            setOnClickListener {
                // Each button dismisses the dialog before running its listener. A listener that
                // opens another dialog therefore does not stack it over this one.
                dismiss()
                primaryListener?.invoke()
            }
            // The drawable and color ids come from the style fields, which reflect any
            // updatePrimaryButtonStyle call made before show.
            background = context.getDrawable(primaryButtonBackground)
            setTextColor(context.getColor(primaryButtonTextColor))
        }

        secondaryText?.let { nonNullSecondaryText ->
            findViewById<Button>(R.id.secondary_button).apply {
                visibility = View.VISIBLE
                text = nonNullSecondaryText
                setOnClickListener {
                    dismiss()
                    secondaryListener?.invoke()
                }
            }
        }

        extraText?.let { nonNullExtraText ->
            findViewById<TextView>(R.id.extra_text_view).apply {
                visibility = View.VISIBLE
                // Unlike the body, this text goes through parseAsHtml rather than being set raw.
                text = nonNullExtraText.parseAsHtml()
                setOnClickListener {
                    // When dismissExtra is false, the dialog stays up and only extraListener runs.
                    if (dismissExtra) {
                        dismiss()
                    }
                    extraListener?.invoke()
                }
            }
        }
    }

    /**
     * show() comes first because onCreate sets the resource title during the first show. Setting
     * the text afterwards makes this string replace it, while the order reversed would fail to
     * find the not-yet-inflated view.
     */
    fun showWithCustomTitle(title: String) {
        show()
        findViewById<TextView>(R.id.title_text_view).text = title
    }

    fun show(onDismiss: () -> Unit) {
        // This replaces any dismiss listener set earlier. The callback then fires for button taps,
        // since they call dismiss(), and for back or outside dismissals.
        setOnDismissListener { onDismiss() }
        show()
    }

}
