/*
 * Hosts the My Places flows in one navigation container and chooses the first screen from the
 * launch intent. Callers build the intent through the companion factories, which store either an
 * address type or an address wrapper, plus a MyPlacesMode, under fixed string keys. On creation
 * the activity passes the mode to a presenter, which calls back one of the load methods. Each load
 * method reads the extras again and restarts the nav graph at its fragment with matching
 * arguments. Closing through the toolbar or the back key goes through the presenter to a
 * confirmation dialog, and only accepting it finishes with a cancelled result.
 */
package com.elderex.more.myplaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.baseapp.utils.androidExt.setStatusBarColorById
import com.elderex.design.R.color
import com.elderex.design.R.drawable
import com.elderex.design.R.string
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode
import com.elderex.more.R.id
import com.elderex.more.R.navigation
import com.elderex.more.databinding.ActivityMyPlaceContainerBinding
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.AddressWrapper

/**
 * Serves as both the screen and the view side of the container contract, so the presenter drives
 * it by calling the load methods directly.
 */
class MyPlaceContainerActivity : BaseBindingActivity<MyPlacesContainerPresenter, ActivityMyPlaceContainerBinding>(), MyPlacesContainerMvp.View {
    override val bindingInflater: (LayoutInflater) -> ActivityMyPlaceContainerBinding =
        ActivityMyPlaceContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // The presenter's onCreate runs before the presenter field is assigned; this works because
        // the load methods it triggers use only the intent and navigation, never presenter. A
        // missing extra, or one that is not a MyPlacesMode, becomes null through the safe cast,
        // and the presenter treats null as adding a new address.
        MyPlacesContainerPresenter(this).apply {
            onCreate(intent.getSerializableExtra("mode.enum") as? MyPlacesMode)
            presenter = this
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarMyPlace)
        setStatusBarColorById(color.brand_01, color.brand_01)
        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            // The close cross replaces the usual up arrow, and its click reaches
            // onOptionsItemSelected as the home item.
            this.setHomeAsUpIndicator(drawable.mercury_ic_close_cross)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is consumed here, so it never performs default up navigation; other items
        // fall through to the base handling.
        return if (item.itemId == android.R.id.home) {
            presenter.onCloseButtonClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does not call super, so the back key never pops fragments or finishes directly; it always
     * asks for confirmation first.
     */
    override fun onBackPressed() {
        presenter.onCloseButtonClicked()
    }

    override fun showConfirmationDialog() {
        MercuryDialog.Builder(this, MercuryDialogType.ERROR)
            .setTitle(com.elderex.baseapp.R.string.confirm_cancel_title)
            .setMessage(com.elderex.more.R.string.confirm_cancel_subtitle)
            .setPrimaryButton(string.dialog_yes) { finishWithCancelled() }
            .setSecondaryButton(string.dialog_no)
            .show(supportFragmentManager)
    }

    /**
     * Sets RESULT_CANCELED with no data Intent before finishing.
     */
    fun finishWithCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Inflates the my place graph, makes the given fragment its start destination and sets it on
     * the host, so that fragment opens first and receives bundle as its arguments, replacing any
     * graph set before.
     */
    private fun loadFragment(fragmentId: Int, bundle: Bundle?) {
        val navController = (supportFragmentManager.findFragmentById(id.fcv_my_place) as NavHostFragment)
            .navController
        val graph = navController.navInflater.inflate(navigation.more_my_place)
        graph.setStartDestination(fragmentId)
        navController.setGraph(graph, bundle)
    }

    /**
     * The non-null cast expects an intent from getIntentForAddMode; if the address type extra is
     * absent, the cast throws.
     */
    override fun loadForAddAddress() {
        loadFragment(
            id.addAddressFragment,
            bundleOf(
                "address.type.enum" to (intent.getSerializableExtra("address.type.enum") as AddressType),
                "mode.enum" to UsageMode.ADD
            )
        )
    }

    /**
     * Opens the same screen as adding, but passes only the type taken from the wrapper, not the
     * wrapper itself.
     */
    override fun loadForEditAddress() {
        loadFragment(id.addAddressFragment,
            bundleOf(
                "address.type.enum" to ((intent.getSerializableExtra("address.wrapper.object") as AddressWrapper).type),
                "mode.enum" to UsageMode.ADD
            )
        )
    }

    /**
     * This and the loaders below pass the whole wrapper with EDIT to their own start fragment, so
     * each needs an intent from getIntentForEditMode.
     */
    override fun loadForEditDeliveryNotes() {
        loadFragment(id.displayAddressFragment,
            bundleOf(
                "address.wrapper.object" to (intent.getSerializableExtra("address.wrapper.object") as AddressWrapper),
                "mode.enum" to UsageMode.EDIT,
            )
        )
    }

    override fun loadForEditSafePlace() {
        loadFragment(id.addSafePlaceFragment, bundleOf(
            "address.wrapper.object" to (intent.getSerializableExtra("address.wrapper.object") as AddressWrapper),
            "mode.enum" to UsageMode.EDIT
        ))
    }

    override fun loadForEditPinLocation() {
        loadFragment(id.mapPinFragment, bundleOf(
            "address.wrapper.object" to (intent.getSerializableExtra("address.wrapper.object") as AddressWrapper),
            "mode.enum" to UsageMode.EDIT
        ))
    }

    override fun loadForEditPreciseLocation() {
        loadFragment(id.preciseLocationFragment, bundleOf(
            "address.wrapper.object" to (intent.getSerializableExtra("address.wrapper.object") as AddressWrapper),
            "mode.enum" to UsageMode.EDIT
        ))
    }

    override fun loadForEditPreferredNeighbour() {
        loadFragment(id.preferredNeighboursFragment, bundleOf(
            "address.wrapper.object" to (intent.getSerializableExtra("address.wrapper.object") as AddressWrapper),
            "mode.enum" to UsageMode.EDIT
        ))
    }


    companion object {
        /**
         * Stores ADD_NEW_ADDRESS, which the presenter handles in its fallback branch.
         */
        fun getIntentForAddMode(activity: Activity?, addressType: AddressType): Intent {
            return Intent(activity, MyPlaceContainerActivity::class.java).apply {
                this.putExtra("address.type.enum", addressType)
                this.putExtra("mode.enum", MyPlacesMode.ADD_NEW_ADDRESS)
            }
        }

        /**
         * mode should be an EDIT_ value, because ADD_NEW_ADDRESS routes to loadForAddAddress,
         * which reads an address type extra that this intent does not set.
         */
        fun getIntentForEditMode(
            activity: Activity?,
            addressWrapper: AddressWrapper,
            mode: MyPlacesMode
        ): Intent {
            return Intent(activity, MyPlaceContainerActivity::class.java).apply {
                this.putExtra("address.wrapper.object", addressWrapper)
                this.putExtra("mode.enum", mode)
            }
        }
    }
}
