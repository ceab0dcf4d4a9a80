/*
 * Lets the user choose a returns collection address by opening FindAddressActivity and passing its
 * outcome to the presenter. onViewCreated reads an optional edit address and mode from the
 * arguments, creates the presenter and calls onCreated. The presenter then calls back into
 * launchAddressFinder or launchAddressFinderForEdit. Both launches share one result callback,
 * which turns the activity result into an ExitType plus an optional Addressee for
 * presenter.handleResult. The presenter answers with openConfirmCollectionAddress, handleBack or
 * cancel, each of which navigates.
 */
package com.elderex.returns.ui.courierreturn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.address.ui.findAddress.FindAddressActivity
import com.elderex.address.ui.findAddress.FindAddressMode
import com.elderex.address.ui.findAddress.FindAddressType
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.hercules.utils.UsageMode
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentAddressSelectionBinding

class ReturnsRecentAddressesFragment :
    BaseBindingFragment<ReturnsRecentAddressesPresenter, FragmentAddressSelectionBinding>(),
    ReturnsRecentAddressesMvp.View,
    BackPressAware {
    companion object {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddressSelectionBinding =
        FragmentAddressSelectionBinding::inflate

    /**
     * Sends the system back press to handleBack, which navigates up.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction; the Activity
     * Result API needs this before the fragment is started. The list launch and the edit launch
     * both use this callback.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val exit: ReturnsRecentAddressesPresenter.ExitType
            var addressee: Addressee? = null
            // A RESULT_OK result must carry an Addressee under this key, because the non-null cast
            // throws if the extra is absent. Every result gives the presenter an ExitType, and
            // only this branch supplies an addressee.
            if (result.resultCode == Activity.RESULT_OK) {
                addressee =
                    result.data?.getSerializableExtra("addressee.obj") as Addressee
                exit = ReturnsRecentAddressesPresenter.ExitType.None
            } else {
                // For example, RESULT_CANCELED with result_exit_enum_boolean set to true gives
                // Exit, so the presenter calls cancel. RESULT_CANCELED without the flag, or any
                // other non-OK code, gives Back and then navigateUp.
                exit = when (result.resultCode) {
                    Activity.RESULT_CANCELED -> {
                        if (result.data?.getBooleanExtra("result_exit_enum_boolean", false) == true) {
                            ReturnsRecentAddressesPresenter.ExitType.Exit
                        } else {
                            ReturnsRecentAddressesPresenter.ExitType.Back
                        }
                    }
                    else -> ReturnsRecentAddressesPresenter.ExitType.Back
                }
            }
            presenter.handleResult(exit, addressee)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the window pan instead of resize when the soft keyboard opens.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initToolbar(
            R.string.returns_collection_address,
            R.drawable.ic_arrow_white
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are optional. With no arguments the mode falls back to ADD_MODE below,
        // and the presenter loads recent addresses instead of editing.
        val editAddress = arguments?.getSerializable("address_edit_address") as AddressObject?
        val editMode = arguments?.getSerializable("address_edit_mode") as ManualAddressEntryMode?

        presenter =
            ReturnsRecentAddressesPresenter(this)
        // The presenter is built once per view creation, and onCreated starts one of the finder
        // launches straight away, so the address finder opens as soon as this view exists.
        presenter.onCreated(
            editMode ?: ManualAddressEntryMode.ADD_MODE,
            editAddress
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the callback is active only while the fragment is
        // started and is not added twice across restarts.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    override fun cancel() {
        // Reached for ExitType.Exit; it leaves the flow by going to the new return screen rather
        // than one step up.
        navigateTo(R.id.actionReturnsRecentAddressesFragmentToNewReturnFragment)
    }

    override fun handleBack() {
        navigateUp()
    }

    /**
     * The edit launch passes UsageMode.EDIT and the address to edit, which may be null, and sends
     * no address list.
     */
    override fun launchAddressFinderForEdit(address: AddressObject?) {
        val intent =
            Intent(
                context,
                FindAddressActivity::class.java,
            ).putExtra("usage_mode.enum.str", UsageMode.EDIT)
                .putExtra(
                    "mode.enum.string",
                    FindAddressMode.SENDER.name,
                )
                .putExtra("address.obj", address)
                .putExtra(
                    "type.enum.string",
                    FindAddressType.RETURNS.name,
                )
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        resultLauncher.launch(intent)
    }

    /**
     * The presenter has already stored the template before this call, so only navigation happens
     * here.
     */
    override fun openConfirmCollectionAddress(addressTemplate: AddressTemplate) {
        navigateTo(R.id.actionRecentAddressesFragmentToChooseCollectionDayFragment)
    }

    /**
     * The list launch copies the addresses into an ArrayList so that the Serializable putExtra
     * overload can carry them; an empty list is sent as it is.
     */
    override fun launchAddressFinder(addresses: List<AddressObject>) {
        val intent =
            Intent(
                context,
                FindAddressActivity::class.java,
            )
                .putExtra(
                    "mode.enum.string",
                    FindAddressMode.SENDER.name,
                )
                .putExtra("list.enum.array", ArrayList(addresses))
                .putExtra(
                    "type.enum.string",
                    FindAddressType.RETURNS.name,
                )
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        resultLauncher.launch(intent)
    }
}
