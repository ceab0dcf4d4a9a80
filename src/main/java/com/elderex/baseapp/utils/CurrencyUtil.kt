package com.elderex.baseapp.utils

import com.elderex.hercules.data.model.OrderCurrencyUtil

/**
 * The app's one GBP formatter, shared with the order models.
 */
typealias CurrencyUtil = OrderCurrencyUtil
