/*
 * Hosts the My Places list screen and acts as the presenter's view. Each onResume sets the title,
 * dismisses any dialog tagged fragment_dialog and asks the presenter to reload. The presenter
 * answers through setupRows, progressLoading, openAddressSummary or openSearchAddress. Adding an
 * address starts a separate activity for a result, and an OK result carrying an AddressWrapper
 * opens its summary. Both error dialogs leave the screen when dismissed.
 */
package com.elderex.more.myplaces.root

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericViewModelAdapter
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.more.R
import com.elderex.more.databinding.FragmentMyPlacesBinding
import com.elderex.more.myplaces.MyPlaceContainerActivity
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.AddressWrapper

class MyPlacesFragment : BaseBindingFragment<MyPlacesPresenter, FragmentMyPlacesBinding>(),
        MyPlacesMvp.View,
        BackPressAware {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the add-address result.
         */
        const val RC_ADDRESS_ADD = 5
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyPlacesBinding =
        FragmentMyPlacesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.my_places, com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here because onResume, which runs after onViewCreated, calls
        // presenter.init().
        presenter = MyPlacesPresenter(this)
    }

    override fun setupRows(rows: List<MyPlacesRows>) {
        binding.myPlacesRecyclerView.apply {
            setHasFixedSize(true)
            // A new adapter is built each time rows arrive, so the whole list is replaced rather
            // than updated.
            adapter = GenericViewModelAdapter(rows)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed to the activity's back press. Other items are left
        // unhandled.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return false
    }

    override fun openAddressSummary(addressWrapper: AddressWrapper) {
        // The same key is used in onActivityResult to read the wrapper returned by the add flow.
        val arguments = bundleOf(Pair("address.wrapper.object", addressWrapper))
        navigateTo(R.id.actionMyPlacesFragmentToAddressSummaryFragment, arguments)
    }

    override fun openSearchAddress(addressType: AddressType) {
        startActivityForResult(MyPlaceContainerActivity.getIntentForAddMode(activity, addressType), RC_ADDRESS_ADD)
    }

    override fun progressLoading(loading: Boolean) {
        binding.myPlacesProgressView.setLoading(loading)
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.my_places_title)
        // Uses the same tag as the error dialogs, so a dialog still open when the screen resumes
        // is closed before reloading.
        dismissDialog()
        presenter.init()
    }


    private fun dismissDialog() {
        val fragment = fragmentManager().findFragmentByTag("fragment_dialog")
        (fragment as DialogFragment?)?.dismiss()
    }

    override fun showGenericErrorMsg() {
        // Dismissing this dialog triggers a back press, so the user leaves the screen instead of
        // staying on an empty list.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_FULFILL_REQUEST)
                .setOnDismissListener { activity?.onBackPressed() }
                .show(childFragmentManager, "fragment_dialog")
    }

    override fun showNoNetworkErrorMsg() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NETWORK_CONNECTION)
                .setOnDismissListener { activity?.onBackPressed() }
                .show(childFragmentManager, "fragment_dialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code or a missing intent is ignored.
        if (requestCode == RC_ADDRESS_ADD && resultCode == Activity.RESULT_OK && data != null) {
            // The cast throws if the extra is absent or has a different type.
            val addressWrapper = data.getSerializableExtra("address.wrapper.object") as AddressWrapper
            // Open the summary after a short delay
            Handler().postDelayed({ openAddressSummary(addressWrapper) }, 200)
        }
    }

}
