/*
 * Holds an order service and a safe-place DAO, both taken by default from the sending modules, and
 * declares no behaviour of its own.
 */
package com.elderex.sending.data.managers

import com.elderex.sending.arch.SendingApiModule
import com.elderex.sending.arch.SendingDatabaseModule
import com.elderex.sending.data.api.OrderService
import com.elderex.sending.data.database.dao.SafePlaceDao

class SafePlaceManagerImpl(
    private val orderService: OrderService = SendingApiModule.orderService,
    private val safePlaceDao: SafePlaceDao = SendingDatabaseModule.safePlaceDao
)
