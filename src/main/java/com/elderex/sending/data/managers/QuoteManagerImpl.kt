/*
 * Gets delivery quotes from a remote service and caches them in a local database, with one active
 * quote id kept in a preference. startQuote creates a quote remotely, drops the previously active
 * cached row and records the new id. getQuote reads the cache and sends stale entries through
 * updateCustomerQuote, which writes the refreshed quote back. clearActiveQuote unsets the id at
 * once and deletes the cached row on a background thread.
 */
package com.elderex.sending.data.managers

import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elderex.hercules.utils.tbpExt.isSameDayAs
import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.arch.SendingPreferenceModule
import com.elderex.sending.data.api.QuoteService
import com.elderex.sending.data.database.dao.QuoteDao
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.models.Quote
import com.elderex.sending.data.templates.QuoteRequest
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.concurrent.thread
import org.joda.time.DateTime
import timber.log.Timber

class QuoteManagerImpl(
    private val service: QuoteService = SendingApiModule.quoteService,
    internal val dao: QuoteDao = SendingDatabaseModule.quoteDao,
    private val activeQuoteId: Preference<String> = SendingPreferenceModule.activeQuoteId
) : QuoteManager {

    /**
     * Uses a fixed to/from pair and leaves both the cache and the active id untouched.
     */
    override fun getInitialQuote() =
        service.createCustomerQuote(QuoteRequest("BS81SB", "BS81SB", null, null, null, null, emptyList()))
            .map { Quote.fromCustomerQuote(it) }


    override fun startQuote(to: String, from: String) =
        service.createCustomerQuote(QuoteRequest(to, from, null, null, null, null, emptyList()))
            .doOnSuccess {
                // Runs before the preference is overwritten below, so the old id is still readable
                // here.
                if (activeQuoteId.isSet) dao.delete(activeQuoteId.get())
            }
            .map {
                activeQuoteId.set(it.id)
                Quote.fromCustomerQuote(it)
            }

    override fun getQuote(quoteId: String): Single<Quote> {
        return dao.get(quoteId)
            .flatMap {
                // Refresh quotes older than 30 minutes or last updated on another day
                if (it.lastUpdated.plusMinutes(30).isBeforeNow ||
                    !it.lastUpdated.isSameDayAs(DateTime.now())
                ) {
                    // A quote last updated at 23:50 is refreshed at 00:05 even though it is only
                    // 15 minutes old, because the day has changed.
                    updateCustomerQuote(it)
                } else {
                    Single.just(it)
                }
            }
    }

    override fun getActiveQuote(): Maybe<Quote> {
        // Errors from getQuote reach the caller through the Maybe.
        return if (activeQuoteId.isSet) {
            getQuote(activeQuoteId.get()).toMaybe()
        } else {
            Maybe.empty()
        }
    }

    override fun updateCustomerQuote(quote: Quote): Single<Quote> {
        return service.updateCustomerQuote(quote.toCustomerRequest(), quote.quoteId)
            .map {
                // The merged quote is stored before it is emitted, so the cache holds the
                // refreshed copy.
                quote.updateWithCustomerResponse(it)
                    .also(dao::insert)
            }
    }

    override fun validatePostcode(postcode: String) = service.validatePostcode(postcode)

    override fun clearActiveQuote() {
        // Read before the delete so the background thread still knows which row to remove.
        val quoteId = activeQuoteId.get()
        activeQuoteId.delete()
        // The method returns before the row is gone, and failures are only reported and logged,
        // never passed to the caller.
        thread {
            try {
                dao.delete(quoteId)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e, "deleting old active quote")
            }
        }
    }

    companion object
}
