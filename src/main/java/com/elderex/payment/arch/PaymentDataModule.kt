/*
 * Holds one lazily created PaymentManagerImpl, exposed as PaymentManager.
 */
package com.elderex.payment.arch

import com.elderex.payment.data.managers.PaymentManagerImpl
import com.elderex.payment.data.managers.contracts.PaymentManager

object PaymentDataModule {

    val paymentManager: PaymentManager by lazy {
        PaymentManagerImpl()
    }

}
