/*
 * Chooses which address-finder flow to start and turns the finder's result into navigation.
 * onCreated either asks for an edit launch with the given address or loads recent ReceiveTo
 * addresses and maps them to AddressObjects for the list launch. handleResult is called from the
 * fragment's result callback. For an address it builds an Address, stores its template through
 * ReturningDependencyRetriever and moves on; otherwise it goes back or cancels. Rx subscriptions
 * are added to the base presenter's subscription holder.
 */
package com.elderex.returns.ui.courierreturn

import com.elderex.address.model.AddressObject
import com.elderex.address.model.Addressee
import com.elderex.baseapp.arch.BasePresenter
import com.elderex.baseapp.utils.providers.SchedulerProvider
import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.hercules.data.enums.ManualAddressEntryMode
import com.elderex.hercules.data.managers.AddressDbManagerImpl
import com.elderex.returns.arch.ReturnsDataModule
import com.elderex.returns.data.model.Address
import com.elderex.returns.ui.courierreturn.ReturnsRecentAddressesMvp.View
import com.elderex.returns.ui.returning.ReturningDependencyRetriever
import io.reactivex.rxkotlin.addTo

class ReturnsRecentAddressesPresenter(
    view: View,
    private val schedulerProvider: SchedulerProvider = SchedulerProviderImpl(),
    private val addressDbManager: AddressDbManagerImpl =
        ReturnsDataModule.addressDbManager,
    private val dependencyReceiver: ReturningDependencyRetriever = ReturningDependencyRetriever,
    private val addressTemplateHelper: AddressTemplateHelper = AddressTemplateHelper(),
) : BasePresenter<View>(view) {

    /**
     * None means the finder returned an address, Back steps up one screen, and Exit leaves for the
     * new return screen.
     */
    enum class ExitType {
        None,
        Back,
        Exit,
    }

    fun onCreated(
        mode: ManualAddressEntryMode,
        editAddress: AddressObject?,
    ) {
        // Any mode other than EDIT_MODE, including ADD_MODE, takes the recent-addresses path.
        if (mode == ManualAddressEntryMode.EDIT_MODE) {
            view?.launchAddressFinderForEdit(editAddress)
        } else {
            getRecentAddresses { addresses ->
                val addressObjects =
                    addresses.map {
                        // A null line1 or postcode becomes an empty string; line4 fills city and
                        // country fills county.
                        AddressObject(
                            id = it.id,
                            line1 = it.line1 ?: "",
                            line2 = it.line2,
                            line3 = it.line3,
                            city = it.line4,
                            county = it.country,
                            postcode = it.postcode ?: "",
                        )
                    }
                view?.launchAddressFinder(addressObjects)
            }
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the ui scheduler, so onComplete runs on the main
     * thread; the work is disposed with the presenter's subscription.
     */
    private fun getRecentAddresses(onComplete: (List<Address>) -> Unit) {
        addressDbManager
            .fetchRecentAddresses(AddressKind.ReceiveTo)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { addresses ->
                    onComplete(addresses)
                },
                {
                    // A failed fetch still calls onComplete with an empty list, so the finder
                    // opens with no recent addresses.
                    onComplete(listOf())
                },
            )
            .addTo(subscription)
    }

    /**
     * Builds an Address from the finder's Addressee; a null addressee or a null address gives
     * all-null fields. The sixth and seventh arguments stay null, and county is passed last.
     */
    private fun validateAddress(addressee: Addressee?) {
        val address =
            Address(
                addressee?.address?.id,
                addressee?.address?.line1,
                addressee?.address?.line2,
                addressee?.address?.line3,
                addressee?.address?.city,
                null,
                null,
                addressee?.address?.postcode,
                addressee?.address?.county,
            )

        val template = addressTemplateHelper.fromAddress(address)
        // The template is stored before the view is told to navigate, so it is already set when
        // navigation starts.
        dependencyReceiver.updateLatestAddress(template)
        view?.openConfirmCollectionAddress(template)
    }

    fun handleResult(
        exit: ExitType,
        addressee: Addressee?,
    ) {
        when (exit) {
            ExitType.None -> validateAddress(addressee)
            ExitType.Back -> view?.handleBack()
            ExitType.Exit -> view?.cancel()
        }
    }
}
