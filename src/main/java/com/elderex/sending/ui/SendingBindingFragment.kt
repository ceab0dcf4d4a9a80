/*
 * Base for the screens of the sending journey: it owns back and toolbar handling and reaches the
 * enclosing SendingContainerFragment to show or hide the tab bar and price view. Back presses go
 * to a swappable handler that is registered only between onStart and onStop. The close action asks
 * for confirmation, then runs the exit handler and resets shared state. updateFromArguments must
 * be called by a subclass before mode or flags are read, because until then they keep their
 * defaults.
 */
package com.elderex.sending.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.arch.SendingDataModule
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.ui.sendParcel.JourneyFlags

abstract class SendingBindingFragment<T : BaseMvp.Presenter, VB : ViewBinding> : BaseBindingFragment<T, VB>() {

    /**
     * Starts as a no-op, so a back press is consumed and nothing happens until a subclass calls
     * setHandleBackPressed.
     */
    private var handleBackPressed: (() -> Unit) = {}
    var handleExit: (() -> Unit) = {}
        private set
    /**
     * When true, the home and close items do nothing but still report the click as handled.
     */
    private var disableNavigation: Boolean = false

    var flags: JourneyFlags? = null
        private set
    var mode: Mode = Mode.NORMAL
        private set

    private val quoteManager = SendingDataModule.quoteManager

    /**
     * Created enabled, so while it is registered it takes every system back press ahead of the
     * activity's default handling.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hidePriceView()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and removing in onStop means only a started fragment intercepts
        // back; re-adding on each start does not stack duplicates, because onStop always removes
        // it first.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.close, menu)
        // Hides the help action for journey screens.
        val item = menu.findItem(R.id.send_action_help)
        item.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!disableNavigation) {
                    handleBackPressed()
                }
            }
            R.id.send_action_close -> {
                if (!disableNavigation) {
                    showExitDialog { handleExit() }
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    fun setHandleBackPressed(handle: () -> Unit) {
        handleBackPressed = handle
    }

    open fun updateFromArguments() {
        // A missing "mode.enum.str" argument falls back to NORMAL, but requireArguments throws if
        // the fragment has no arguments at all.
        val mode = requireArguments().getSerializable("mode.enum.str") as Mode? ?: Mode.NORMAL
        this.mode = mode
        // The first flag is true only for FROM_TEMPLATE; the second is always false here.
        flags = JourneyFlags(
            mode == Mode.FROM_TEMPLATE,
            false
        )
    }

    fun showExitDialog(onGranted: () -> Unit) {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setTitle(R.string.send_dialog_cancel_title)
            .setMessage(R.string.send_dialog_cancel_subtitle)
            .setPrimaryButton(com.elderex.design.R.string.dialog_yes_cancel) {
                // Order matters: the title is reset first, then the caller's action runs, and
                // tidyUpOnExit finally clears the quote and navigates to sendingParcelList.
                setToolbarTitle()
                onGranted()
                tidyUpOnExit()
            }.setSecondaryButton(com.elderex.design.R.string.dialog_go_back)
            .show(childFragmentManager)
    }

    private fun setToolbarTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setTitle(getString(R.string.send_title))
            setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun getContainerFragment(onFound: (SendingContainerFragment) -> Unit) {
        // Looks only at fragments added directly to the activity, and the cast requires the
        // fragment to be attached to an AppCompatActivity; if no container is found, the callback
        // is silently skipped.
        val fragment = (context as AppCompatActivity).supportFragmentManager.fragments.find {
            it is SendingContainerFragment
        }
        if (fragment is SendingContainerFragment) {
            onFound(fragment)
        }
    }

    fun hideTabBar() {
        getContainerFragment { it.hideTabBar() }
    }

    private fun showTabBar() {
        getContainerFragment { it.showTabBar() }
    }

    private fun hidePriceView() {
        getContainerFragment { it.hidePriceView() }
    }

    private fun showPriceView() {
        getContainerFragment { it.showPriceView() }
    }

    fun updatePriceView(cost: Double) {
        // The price view is made visible before the price is written, so the first update also
        // reveals it.
        showPriceView()
        getContainerFragment { it.updatePriceView(cost) }
    }

    fun tidyUpOnExit() {
        // Clears the shared active quote, so later screens start without it.
        quoteManager.clearActiveQuote()
        clearToolBarTitle()
        showTabBar()
        setToolbarBackButton(false)
        navigateToRoot(R.id.sendingParcelList)
    }

    fun closeActive() {
        navigateUp()
    }

    fun setDisableNavigation(disableNavigation: Boolean) {
        this.disableNavigation = disableNavigation
    }

    companion object {
        enum class Mode {
            FROM_TEMPLATE, NORMAL
        }
    }
}
