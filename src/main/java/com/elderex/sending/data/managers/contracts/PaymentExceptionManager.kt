package com.elderex.sending.data.managers.contracts

import io.reactivex.Completable

/**
 * Contract for refreshing the card payment exceptions.
 */
interface PaymentExceptionManager {

    /**
     * Refreshes the card payment exceptions.
     */
    fun refresh(): Completable
}
