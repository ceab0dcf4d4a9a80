package com.elderex.sending.data.managers

import com.f2prateek.rx.preferences2.Preference
import com.elderex.baseapp.utils.extensions.removeAnyWhitespace
import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.api.AddressService
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.models.Address
import com.elderex.sending.data.templates.AddressListResponse

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Response

/**
 * Implements AddressManager by combining the Retrofit address service, the Room address DAO
 * reached through SendingDatabaseModule, and a preference that holds excluded postcodes. The
 * service and preference come from constructor defaults, while the DAO is always read from the
 * module. Remote results are reshaped, with postcodes stripped of whitespace and dates parsed, and
 * local calls pass straight through to the DAO. Every method returns a lazy Rx type, so no network
 * or database work runs until it is subscribed.
 */
class AddressManagerImpl(private val addressService: AddressService = SendingApiModule.addressService, private val excludedPostcodesPref: Preference<Set<String>> = SendingPreferenceModule.excludedPostcodes) : AddressManager {
    override fun refreshExcludedPostcodes(): Completable {
        return addressService.getExcludedPostcodes()
                .map {
                    // map is used only for its side effect: postcodes are stripped of whitespace
                    // and collapsed into a set, so two entries differing only by spaces become
                    // one, and then toCompletable drops the value while still passing errors on.
                    excludedPostcodesPref.set(it.postcodes.map { entry -> entry.removeAnyWhitespace() }.toSet())
                }
                .toCompletable()
    }

    override fun getAll(): Single<List<Address>> {
        return SendingDatabaseModule.addressDao.getAll()
    }

    override fun getLatest(): Maybe<Address> {
        return SendingDatabaseModule.addressDao.getLatest()
    }

    /**
     * Unlike getCollectionDates, this passes the postcode on without stripping whitespace, and it
     * uses the service default of 100 results.
     */
    override fun getListOfAddressesSuggestions(postcode: String): Single<Response<AddressListResponse>> {
        return addressService.getAddressesForPostcode(postcode)
    }

    override fun insert(address: Address): Completable {
        // fromRunnable defers the insert until subscription, so the subscriber's scheduler decides
        // the thread, which matters because Room rejects main-thread writes by default.
        return Completable.fromRunnable { SendingDatabaseModule.addressDao.insert(address) }
    }

    override fun getCollectionDates(postcode: String): Single<List<DateTime>> {
        // Whitespace is stripped before the request; each returned date string is parsed with
        // DateTime.parse, and one unparsable entry fails the whole Single.
        return addressService.getCollectionDates(postcode.removeAnyWhitespace()).map { it ->
            it.dates.map {
                DateTime.parse(it.date)
            }
        }
    }

    override fun fetchExistingAddress(line1: String, postcode: String): Maybe<Address> {
        // Needs exact matches on line one and postcode; the postcode is not normalised here.
        return SendingDatabaseModule.addressDao.fetchExistingAddress(line1, postcode)
    }
}
