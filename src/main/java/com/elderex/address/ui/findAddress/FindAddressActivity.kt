/*
 * Hosts a two-page address picker: page 0 lists recent addresses and page 1 searches for new ones,
 * switched only by the custom tab views because swiping is turned off. The presenter gets the
 * launching intent in onCreate and drives the screen back through the View callbacks, starting
 * with initUI, which sets up the toolbar, pager and tab listeners. When either fragment reports an
 * Addressee, the activity finishes with RESULT_OK and the addressee under "addressee.obj". Manual
 * entry is started through resultLauncher, and its result goes straight to presenter.handleResult.
 * The close menu item goes to the presenter, which may show one of the cancel dialogs.
 */
package com.elderex.address.ui.findAddress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.address.search.R
import com.elderex.address.search.databinding.ActivityFindAddressLayoutBinding
import com.elderex.address.edit.ManualAddressEntryActivity
import com.elderex.address.ui.findAddress.recent.RecentAddressFragment
import com.elderex.address.ui.findAddress.search.AddressSearchFragment
import com.elderex.baseapp.arch.BaseBindingActivity
import com.elderex.design.R.drawable
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.utils.UsageMode

class FindAddressActivity
    : BaseBindingActivity<FindAddressPresenter, ActivityFindAddressLayoutBinding>(),
    FindAddressMvp.View {

    companion object {}

    override val bindingInflater: (LayoutInflater) -> ActivityFindAddressLayoutBinding =
        ActivityFindAddressLayoutBinding::inflate
    // Registered as a property initializer, so registration happens before the activity starts, as
    // the Activity Result API requires. The lambda reads presenter only when a result arrives,
    // which is after onCreate has assigned it.
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            presenter.handleResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fragments restored by the fragment manager attach during super.onCreate, so the
        // listener is added first to give them the same callbacks as new ones.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is RecentAddressFragment -> fragment.onResponse = { addressee: Addressee -> this.finishWithSuccess(addressee) }
                is AddressSearchFragment -> fragment.setOnResponse { addressee: Addressee -> this.finishWithSuccess(addressee) }
            }
        }
        super.onCreate(savedInstanceState)
        // The presenter is built after super.onCreate and given this activity as its view; its
        // onCreate gets the launching intent.
        presenter = FindAddressPresenter(this)
        presenter.onCreate(intent)
    }

    override fun initUI(
        mode: FindAddressMode,
        type: FindAddressType,
        addresses: ArrayList<AddressObject>,
        postcode: String?
    ) {
        // The toolbar is set before the adapter, so updateUIForSend* titles applied later replace
        // the one chosen here.
        initToolBar(type)
        initAdapter(mode, type, addresses, postcode)
        initListeners()
    }

    private fun initToolBar(type: FindAddressType) {
        setSupportActionBar(binding.findAddressToolbar)
        // SEND and RETURNS both show the collection_address title, and RETURNS also gets a left
        // chevron. Other types only get setSupportActionBar here.
        when (type) {
            FindAddressType.SEND -> initToolbar(R.string.collection_address)
            FindAddressType.RETURNS -> initToolbar(R.string.collection_address, drawable.mercury_ic_chevron_left_neutral_01)
            else -> { // do nothing
            }
        }
    }

    private fun initListeners() {
        // Each click sets both flags, so exactly one tab shows as selected. It then smooth-scrolls
        // the pager to page 0 (recent) or page 1 (search).
        binding.findAddressTabs.tabRecentAddresses.setOnClickListener {
            binding.findAddressTabs.tabRecentAddresses.isTabSelected = true
            binding.findAddressTabs.tabNewAddresses.isTabSelected = false
            binding.findAddressFragmentPager.setCurrentItem(0, true)
        }

        binding.findAddressTabs.tabNewAddresses.setOnClickListener {
            binding.findAddressTabs.tabNewAddresses.isTabSelected = true
            binding.findAddressTabs.tabRecentAddresses.isTabSelected = false
            binding.findAddressFragmentPager.setCurrentItem(1, true)
        }
    }

    private fun initAdapter(
        mode: FindAddressMode,
        type: FindAddressType,
        addresses: ArrayList<AddressObject>,
        postcode: String?
    ) {
        val adapter = Adapter(this, mode, type, addresses, postcode)
        binding.findAddressFragmentPager.adapter = adapter
        // Swiping is disabled, so the tab clicks and performClick calls are the only way to change
        // pages.
        binding.findAddressFragmentPager.isUserInputEnabled = false
        // createFragment returns the same instances held by the adapter, so these callbacks attach
        // to newly built fragments; restored ones get them from the attach listener in onCreate.
        val fragment = adapter.createFragment(0) as RecentAddressFragment
        fragment.onResponse = { addressee: Addressee -> this.finishWithSuccess(addressee) }
        val searchFragment = adapter.createFragment(1) as AddressSearchFragment
        searchFragment.setOnResponse { addressee: Addressee -> this.finishWithSuccess(addressee) }
    }

    override fun updateUIForSender() {
        // Only the recent tab's label depends on sender or recipient mode; the search tab keeps
        // its layout text.
        binding.findAddressTabs.tabRecentAddresses.text = getString(R.string.find_address_sender_tab)
    }

    override fun updateUIForRecipient() {
        binding.findAddressTabs.tabRecentAddresses.text = getString(R.string.find_address_recipient_tab)
    }

    // Replaces any title set by initToolBar.
    override fun updateUIForSendSender() {
        initToolbar(R.string.find_address_sender_title)
    }

    override fun updateUIForSendRecipient() {
        initToolbar(R.string.find_address_recipient_title)
    }

    // The caller reads the chosen addressee from the "addressee.obj" extra of the RESULT_OK
    // intent.
    override fun finishWithSuccess(addressee: Addressee) {
        val returnIntent = Intent()
        returnIntent.putExtra("addressee.obj", addressee)
        this.setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    // Ends the screen as RESULT_CANCELED; the result intent also carries
    // "result_exit_enum_boolean" = true.
    fun finishWithExit() {
        val returnIntent = Intent()
        this.setResult(Activity.RESULT_CANCELED, returnIntent)
        returnIntent.putExtra("result_exit_enum_boolean", true)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.address_close, menu)
        return true
    }

    // The close item does not finish directly; the presenter decides, for example by showing a
    // cancel dialog. Home acts as back. Other items return false so the framework can handle them.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_action_close -> {
                presenter.handleCancel()
                true
            }

            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                false
            }
        }
    }

    // Clicking the tab reuses its listener, so the tab flags and the pager page stay in step.
    override fun showSavedScreen() {
        binding.findAddressTabs.tabRecentAddresses.performClick()
    }

    override fun showSearchScreen() {
        binding.findAddressTabs.tabNewAddresses.performClick()
    }

    override fun showCancelDialog() {
        // The dialog cannot be dismissed by tapping outside it. The primary button finishes with
        // the exit result and then notifies the presenter. The secondary button only notifies the
        // presenter and leaves the screen open.
        val builder = MercuryDialog.Builder(context(), MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                finishWithExit()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(
                R.string.returns_dialog_primary_continue
            ) { presenter.onContinueClickedEvent() }
        builder.show(supportFragmentManager)
    }

    // Same flow as showCancelDialog, with the send-specific message and button labels.
    override fun showCancelDialogSend() {
        val builder = MercuryDialog.Builder(context(), MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.send_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.send_dialog_primary_cancel) {
                this.finishWithExit()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(
                R.string.send_dialog_primary_continue
            ) { presenter.onContinueClickedEvent() }
        builder.show(supportFragmentManager)
    }

    // The usage mode is passed as its enum name string, together with the address, which may be
    // null. The edit screen's result comes back through resultLauncher to presenter.handleResult.
    override fun launchEditAddress(address: AddressObject?, usage: UsageMode) {
        val intent: Intent =
            Intent(context(), ManualAddressEntryActivity::class.java)
                .putExtra("usage_mode.enum.str", usage.name)
                .putExtra("address.obj", address)
        resultLauncher.launch(intent)
    }

    // Both fragments are built once, when the adapter is constructed, so each position always maps
    // to the same instance.
    private class Adapter(
        manager: FragmentActivity,
        mode: FindAddressMode,
        type: FindAddressType,
        addresses: ArrayList<AddressObject>,
        postcode: String?
    ) : FragmentStateAdapter(manager) {
        private val fragments = listOf(
            RecentAddressFragment.newInstance(mode, addresses),
            AddressSearchFragment.newInstance(mode, type, postcode)
        )

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Only 0 and 1 are valid positions; 2 or more fails with IllegalArgumentException.
            require(position < fragments.size) { "Invalid position: $position" }
            return fragments[position]
        }
    }
}
