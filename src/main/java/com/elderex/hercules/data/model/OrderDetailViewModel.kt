/*
 * Serializable wrapper that carries a list of order details as one object.
 */
package com.elderex.hercules.data.model

import java.io.Serializable

data class OrderDetailViewModel(val items: List<OrderDetail>) : Serializable
