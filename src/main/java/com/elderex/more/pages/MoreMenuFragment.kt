/*
 * Shows the More menu and forwards each row tap to MoreMenuPresenter, which logs analytics and
 * calls back into this fragment to hide the tab bar and navigate or open a page. The presenter is
 * created in onCreate, so it exists when onViewCreated calls it. It later reveals the menu and the
 * My Places row through the view callbacks. On each resume the tab bar and title are restored, and
 * deeplink or shortcut arguments are acted on once.
 */
package com.elderex.more.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.arch.Launcher
import com.elderex.baseapp.utils.androidExt.setVisible
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.enums.ShortCutType
import com.elderex.licenses.LicensesActivity
import com.elderex.more.MoreContainerFragment
import com.elderex.more.R
import com.elderex.more.databinding.FragmentMoreMenuBinding

class MoreMenuFragment :
    BaseBindingFragment<MoreMenuPresenter, FragmentMoreMenuBinding>(),
    MoreMenuMvp.View,
    BackPressAware {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreMenuBinding =
        FragmentMoreMenuBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onViewCreated calls viewCreated on it and wires every click
        // listener to it.
        presenter = MoreMenuPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.viewCreated()

        // Rows only forward to the presenter; logout goes through a confirmation dialog first, and
        // the My Places listener is set in setMyPlacesVisibility.
        binding.dropOff.setOnClickListener { presenter.handleNavigateToParcelShopFinder() }
        binding.myAccount.setOnClickListener { presenter.handleNavigateToAccounts() }
        binding.sectionGuides.setOnClickListener { presenter.handleNavigateToSectionGuides() }
        binding.legal.setOnClickListener { presenter.handleNavigateToLegal() }
        binding.help.setOnClickListener { presenter.handleNavigateToHelp() }
        binding.contactUs.setOnClickListener { presenter.handleNavigateToContactUs() }
        binding.logout.setOnClickListener { presenter.handleSignOut() }
    }

    override fun setContentVisibility(visibility: Boolean) {
        // Progress view and menu are shown exclusively: true reveals the menu and hides progress,
        // false does the reverse.
        binding.progressView.setVisible(!visibility)
        binding.moreMenuContainer.setVisible(visibility)
    }

    override fun setMyPlacesVisibility(visibility: Boolean) {
        // The account row's separator flag takes the same value as the My Places row visibility.
        binding.myAccount.toggleSeparator(visibility)
        binding.myPlaces.setVisible(visibility)
        // Attached here, so My Places responds to taps only after the presenter applies the
        // config; each call replaces the listener.
        binding.myPlaces.setOnClickListener { presenter.handleNavigateToMyPlaces() }
    }

    override fun setMyPlacesBeta(visibility: Boolean) {
        binding.myPlaces.toggleBetaLabel(visibility)
    }

    override fun onResume() {
        super.onResume()

        // Presenter handlers hide the tab bar before navigating, so coming back to this screen
        // shows it again.
        hideTabBar(false)
        (requireActivity() as AppCompatActivity).let {
            it.supportActionBar?.let { bar ->
                bar.setDisplayHomeAsUpEnabled(false)
                bar.title = getString(R.string.account_title)
            }
        }
        getActivity()?.title = getString(R.string.account_title)

        arguments?.let { args ->
            // shortcut from deeplink
            val deeplinkOption = args.getString("deeplink.target.string")
            if (deeplinkOption != null && deeplinkOption == "parcelshop") {
                navigateTo(
                    R.id.actionMoreMenuFragmentToParcelShopFinderFragment,
                    bundleOf("title.string" to getString(R.string.find_drop_off_title))
                )
                // Clearing the target stops a later resume, such as returning from the finder,
                // from opening it again.
                args.putString("deeplink.target.string", null)
            }

            // shortcut for subsections
            val subsectionTarget = args.getString("subsection.target.string")
            if (subsectionTarget != null) {
                // valueOf throws IllegalArgumentException for a name that is not a ShortCutType
                // constant; only SHORTCUT_SUBSECTION_MY_PLACES navigates, and the key is removed
                // either way.
                when (ShortCutType.valueOf(subsectionTarget)) {
                    ShortCutType.SHORTCUT_SUBSECTION_MY_PLACES -> {
                        navigateTo(R.id.actionMoreMenuFragmentToMyPlacesFragment)
                    }
                    else -> {}
                }
                args.remove("subsection.target.string")
            }
        }
    }

    /**
     * Touches only the progress view, leaving the menu container as it is, unlike
     * setContentVisibility.
     */
    override fun showLoading() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * Takes the first MoreContainerFragment among the activity's top-level fragments and shows or
     * hides its tab bar; with none found nothing happens.
     */
    override fun hideTabBar(hide: Boolean) {
        (context as AppCompatActivity)
            .supportFragmentManager
            .fragments
            .firstOrNull { it is MoreContainerFragment }
            .let {
                val containerFragment = it as? MoreContainerFragment
                containerFragment?.let { container ->
                    if (hide) container.hideTabBar() else container.showTabBar()
                }
            }
    }

    override fun navigateToAccounts() {
        navigateTo(R.id.actionMoreMenuFragmentToAccountDetailsFragment)
    }

    override fun navigateToMyPlaces() {
        navigateTo(R.id.actionMoreMenuFragmentToMyPlacesFragment)
    }

    override fun navigateToParcelShopFinder() {
        navigateTo(
            R.id.actionMoreMenuFragmentToParcelShopFinderFragment,
            bundleOf("title.string" to getString(R.string.find_drop_off_title))
        )
    }

    override fun navigateToSectionGuides() {
        navigateTo(R.id.actionMoreMenuFragmentToSectionGuidesFragment)
    }

    override fun navigateToLegal() {
        // Opens a separate activity; the cast throws ClassCastException unless the host activity
        // implements Launcher.
        LicensesActivity.start(activity as Launcher)
    }

    override fun navigateToContactUs() {
        UrlHelper.openUrl(context, "contact_us")
    }

    override fun navigateToHelp() {
        UrlHelper.openUrl(context, "help_url")
    }

    override fun signOut() {
        // Only the primary button starts logout; the dialog is shown through the child fragment
        // manager.
        MercuryDialog.Builder(context, MercuryDialogType.LOGOUT)
            .setOnPrimaryButtonListener {
                presenter.logout()
            }.show(childFragmentManager)
    }
}
