/*
 * Keeps one lazily created instance of each manager and helper in the sending feature, so all
 * callers share a single object per type for the life of the process.
 */
package com.elderex.sending.arch

import com.elderex.baseapp.location.LocationHelpers
import com.elderex.payment.data.managers.PaymentManagerImpl
import com.elderex.sending.data.managers.AddressManagerImpl
import com.elderex.sending.data.managers.OrderManagerImpl
import com.elderex.sending.data.managers.ParcelTypeManagerImpl
import com.elderex.sending.data.managers.PaymentExceptionManagerImpl
import com.elderex.sending.data.managers.QuoteManagerImpl
import com.elderex.sending.data.managers.RecipientManagerImpl
import com.elderex.sending.data.managers.SafePlaceManagerImpl
import com.elderex.sending.data.managers.contracts.AddressManager
import com.elderex.sending.data.managers.contracts.OrderManager
import com.elderex.sending.data.managers.contracts.ParcelTypeManager
import com.elderex.sending.data.managers.contracts.QuoteManager
import com.elderex.sending.data.managers.contracts.RecipientManager

object SendingDataModule {
    /**
     * Each lazy block runs only on the first read, under Kotlin's default synchronized mode, so
     * concurrent first reads still yield one instance.
     */
    val parcelTypeManager: ParcelTypeManager by lazy { ParcelTypeManagerImpl() }
    /**
     * Public managers are typed as their contract interfaces, so callers never depend on the Impl
     * classes.
     */
    val orderManager: OrderManager by lazy { OrderManagerImpl() }
    val quoteManager: QuoteManager by lazy { QuoteManagerImpl() }
    val addressManager: AddressManager by lazy { AddressManagerImpl() }
    /**
     * Private and typed as the implementation class, so only code inside this object can reach it.
     */
    private val safePlaceManager: SafePlaceManagerImpl by lazy { SafePlaceManagerImpl() }
    val recipientManager: RecipientManager by lazy { RecipientManagerImpl() }
    val locationHelper: LocationHelpers by lazy { LocationHelpers() }
    private val paymentExceptionManager: PaymentExceptionManagerImpl by lazy { PaymentExceptionManagerImpl() }
    private val paymentManager: PaymentManagerImpl by lazy { PaymentManagerImpl() }
}
