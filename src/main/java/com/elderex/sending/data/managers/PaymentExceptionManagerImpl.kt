/*
 * Holds a CMS service and a payment-exception DAO, which default to the shared API and database
 * module instances unless the constructor is given others.
 */
package com.elderex.sending.data.managers

import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.data.api.CmsService
import com.elderex.sending.data.database.dao.PaymentExceptionDao

internal class PaymentExceptionManagerImpl(
    private val cmsService: CmsService = SendingApiModule.cmsService,
    private val paymentExceptionDao: PaymentExceptionDao = SendingDatabaseModule.paymentExceptionDao
)
