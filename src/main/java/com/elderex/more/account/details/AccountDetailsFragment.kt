/*
 * Shows the signed-in user's account details and sends each button press either to the presenter
 * or to a system screen. The presenter calls back through the View methods to fill the fields,
 * show loading, set the notification button and open dialogs. The presenter is built in onCreate,
 * so it already exists when onViewCreated calls it. userAccount is cached when the details arrive
 * and is read later by the edit navigation, the password reset, the dialogs and the deletion
 * e-mail. Account closure has two paths: a bottom sheet that deletes directly, or a dialog that
 * opens a mail app, followed by a success or failure dialog.
 */
package com.elderex.more.account.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.analytics.AnalyticsEvents
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.DialogExtra
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.UserAccount
import com.elderex.more.R
import com.elderex.more.databinding.FragmentViewAccountDetailsBinding
import com.elderex.more.myplaces.model.AddressWrapper

class AccountDetailsFragment :
    BaseBindingFragment<AccountDetailsPresenter, FragmentViewAccountDetailsBinding>(), AccountDetailsMvp.View, BackPressAware {

    /**
     * Last account handed over by the presenter. It stays null until showAccountDetails runs, so a
     * click before then passes nulls onward.
     */
    private var userAccount: UserAccount? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewAccountDetailsBinding =
        FragmentViewAccountDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.account_details, com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
        // This must be assigned here because onViewCreated uses the presenter straight away.
        presenter = AccountDetailsPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()

        binding.resetPassword.setOnClickListener {
            // The e-mail is read at click time, so the presenter gets null if the details have not
            // loaded yet.
            presenter.onPasswordReset(userAccount?.email)
        }
        binding.toggleNotifications.setOnClickListener {
            presenter.onToggleNotification()
        }
        binding.logOut.setOnClickListener {
            // Logout runs only from the primary button. The SIGN_OUT event goes to the presenter
            // as a callback, so the presenter decides when it is logged.
            MercuryDialog.Builder(context, MercuryDialogType.LOGOUT)
                .setOnPrimaryButtonListener {
                    presenter.logout {
                        logAnalyticsEvent(AnalyticsEvents.SIGN_OUT)
                    }
                }
                .show(childFragmentManager)
        }
        binding.editDetails.setOnClickListener {
            // These bundle keys must match the ones the edit screen reads. Any of the values may
            // be null.
            navigateTo(R.id.actionAccountDetailsFragmentToAccountEditFragment, bundleOf(
                "first.name" to userAccount?.firstName,
                "last.name" to userAccount?.lastName,
                "mobile.number" to userAccount?.mobile))
        }
        binding.detailsDeviceSettings.setOnClickListener {
            // Opens the system settings page of this app
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme together with this app's package name picks which app's
            // settings page opens.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        binding.detailsCloseAccount.setOnClickListener {
            presenter.askAccountDeletionQuestion()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button, the chevron set in onCreate, is handled, and it is
        // forwarded to the activity's back handling. Returning false leaves any other item to
        // other handlers.
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return false
    }

    override fun showAccountDetails(userAccount: UserAccount) {
        // The account is stored first so that later dialogs and the e-mail use the same data that
        // is shown.
        this.userAccount = userAccount
        binding.firstName.setText(userAccount.firstName)
        binding.lastName.setText(userAccount.lastName)
        binding.mobileNo.setText(userAccount.mobile)
        binding.email.setText(userAccount.email)
    }

    override fun showNoNetworkErrorMsg() {
        // Dismissing the network error in any way also goes back, which leaves this screen.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
            .setOnDismissListener {
                activity?.onBackPressed()
            }
            .show(childFragmentManager)
    }

    override fun showPasswordResetErrorMsg() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(R.string.reset_pwd_error)
            .show(childFragmentManager)
    }

    override fun showSuccessMsg() {
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(R.string.reset_pwd_success_title)
            .setMessage(getString(R.string.reset_pwd_success_body, userAccount?.email))
            .setPrimaryButton(com.elderex.design.R.string.dialog_ok)
            .show(childFragmentManager)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.accountDetailsProgress.setLoading(isLoading)
    }

    override fun showEnableNotificationsButton() {
        binding.toggleNotifications.setText(R.string.details_enable_notifications)
    }

    override fun showDisableNotificationsButton() {
        binding.toggleNotifications.setText(R.string.details_disable_notifications)
    }

    override fun disableNotificationButton(disable: Boolean) {
        // The flag is inverted: true disables the button, false enables it.
        binding.toggleNotifications.isEnabled = !disable
    }

    override fun showAccountClosureQuestion() {
        MercuryBottomSheetDialog()
            .setImage(com.elderex.design.R.drawable.mercury_ic_general_dialog)
            .setTitle(R.string.more_are_you_sure)
            .setMessage(R.string.more_close_content)
            .setPrimaryButton(R.string.more_yes_close_account) {
                // Confirming here deletes the user through the presenter right away. The cancel
                // button comes from DialogExtra and has no listener attached here.
                presenter.deleteUser()
            }
            .setExtra(DialogExtra(buttonText = context.getString(com.elderex.baseapp.R.string.no_cancel)))
            .show(childFragmentManager, null)
    }

    override fun showAccountClosureQuestionMvp() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.more_are_you_sure)
            .setMessage(getString(R.string.more_close_content_mvp))
            .setPrimaryButton(R.string.more_yes_close_account_mvp) {
                // Confirming opens the mail app through the presenter. The secondary button and
                // the dismiss listener both call cancelDelete.
                presenter.launchEmailApp()
            }
            .setSecondaryButton(com.elderex.baseapp.R.string.no_cancel) {
                presenter.cancelDelete()
            }
            .setOnDismissListener {
                presenter.cancelDelete()
            }
            .setShowChevron(true)
            .show(childFragmentManager)
    }

    override fun showAccountClosureRequestSuccess() {
        // The OK button and the dismiss listener both log out, so the user is signed out however
        // this dialog closes.
        MercuryDialog.Builder(context, MercuryDialogType.SUCCESS)
            .setTitle(R.string.more_account_closure_requested)
            .setMessage(String.format(getString(R.string.more_account_closure_requested_content), userAccount?.email))
            .setPrimaryButton(com.elderex.design.R.string.dialog_ok) {
                presenter.logout {
                    logAnalyticsEvent(AnalyticsEvents.SIGN_OUT)
                }
            }
            .setOnDismissListener {
                presenter.logout {
                    logAnalyticsEvent(AnalyticsEvents.SIGN_OUT)
                }
            }
            .setShowChevron(true)
            .show(childFragmentManager)
    }

    override fun launchEmailApp(address: AddressWrapper?) {
        // Builds a mailto URI that leaves the recipient and subject as they are and encodes only
        // the body. Missing names become empty strings. The address and mobile lines are added
        // only when they are non-null. For example, with no address and no mobile the body is just
        // the e-mail line followed by the full-name line.
        val emailIntent = Intent(Intent.ACTION_VIEW)
        val to = context.getString(R.string.more_account_deletion_email_email)
        val subject = context.getString(R.string.more_account_deletion_email_subject)
        // Body: account e-mail and full name, then the address and mobile number when known
        var body = String.format(context.getString(R.string.more_account_deletion_email_body), userAccount?.email)
        body += String.format(context.getString(R.string.more_account_deletion_email_body_fullname),
            userAccount?.firstName ?: "", userAccount?.lastName ?: "")
        address?.let {
            body += String.format(context.getString(R.string.more_account_deletion_email_body_address), it.address.multiLine())
        }
        userAccount?.mobile?.let {
            body += String.format(context.getString(R.string.more_account_deletion_email_body_number), it)
        }
        // The body is encoded before it is joined into the URI, so the characters it holds cannot
        // split the mailto string.
        emailIntent.data = Uri.parse("mailto:?subject=$subject&body=${Uri.encode(body)}&to=$to")
        startActivity(emailIntent)
    }

    override fun showAccountClosureRequestFailure() {
        // This recipient is the same one used by the deletion e-mail. It is shown as extra text,
        // and tapping it asks the presenter to open the mail app again.
        val to = context.getString(R.string.more_account_deletion_email_email)
        MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setTitle(R.string.more_account_closure_requested_error)
            .setMessage(getString(R.string.more_account_closure_requested_error_content))
            .setPrimaryButton(com.elderex.design.R.string.dialog_ok)
            .setExtraText(String.format(context.getString(R.string.more_account_closure_requested_error_content_extra), to))
            .setExtraTextSize(14)
            .setOnExtraTextListener {
                presenter.launchEmailApp()
            }
            .show(childFragmentManager)
    }
}
