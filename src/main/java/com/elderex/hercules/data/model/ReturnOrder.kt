/*
 * Models one ordered item that may be returned, turning nullable fields from the data source into
 * flags and values for display and eligibility. Read-only getters derive their results on each
 * access from the constructor fields. The mutable vars in the body hold the user's current return
 * choices for the item.
 */
package com.elderex.hercules.data.model

import java.io.Serializable
import kotlin.math.roundToInt

data class ReturnOrder(
    private val clientMarkedAsDoNotReturn: Boolean? = null,
    private val exceedsMaximumDimensions: Boolean? = null,
    private val itemColour: String? = null,
    private val itemDepth: Int? = null,
    private val itemHeight: Int? = null,
    private val itemImgUrl: String? = null,
    private val itemLinkUrl: String? = null,
    private val itemName: String? = null,
    private val itemPrice: String? = null,
    val itemQuantity: Int? = null,
    val itemSize: String? = null,
    val itemTitle: String? = null,
    private val itemWeight: Int? = null,
    private val itemWidth: Int? = null,
    override val orderDate: String? = null,
    val orderItemId: String? = null,
    val ref2: String? = null,
    private val returnOrders: List<Order>? = null,
    val returnedQuantity: Int? = null,
    val skuCode: String? = null,
    private val uniqueItemIdentifier: String? = null,
) : BaseOrder(), Serializable {

    companion object

    /**
     * Declared in the body, so these choices are left out of the data class's equals, hashCode and
     * copy.
     */
    var selected: Boolean = false
    var returnReason: String? = null
    var otherText: String? = null
    var userTapedOnReason: Boolean = false
    var userQuantity: Int = 1

    override val itemValue: Int?
        get() {
            // Prices are parsed with the shared currency formatter and scaled to minor units, so
            // "12.50" becomes 1250; the Double is rounded, as "19.99" scales to 1998.999...
            // A null price is parsed as an empty string.
            val itemPriceDouble = OrderCurrencyUtil.currencyFormatter.parse(itemPrice ?: "").toDouble() * 100
            return itemPriceDouble.roundToInt()
        }

    /**
     * Only the first element of returnOrders counts, so a null or empty list means no return
     * exists yet.
     */
    val returnOrder: Order?
        get() = returnOrders?.firstOrNull()

    val alreadyCreated: Boolean
        get() = returnOrder != null

    /**
     * When both counts are null they compare equal, so a created return with no counts is treated
     * as fully returned.
     */
    val allItemsReturned: Boolean
        get() = alreadyCreated && itemQuantity == returnedQuantity

    val itemImage: String?
        get() = itemImgUrl?.replace("http://", "https://")

    val itemLink: String?
        get() = itemLinkUrl?.replace("http://", "https://")

    val hasInvalidLink: Boolean
        get() = itemLink.isNullOrEmpty()

    val quantity: Int
        get() = itemQuantity ?: 0

    val showQuantity: Boolean
        get() = quantity > 1

    private val doNotReturn: Boolean
        get() = clientMarkedAsDoNotReturn ?: false

    val quantityAvailable: Int
        get() {
            val itemQuantity = itemQuantity ?: 0
            val returnedQuantity = returnedQuantity ?: 0
            // Missing counts become 0. For example, 3 ordered and 1 returned leaves 2, which also
            // turns on showReturnNumberSelection.
            return (itemQuantity - returnedQuantity)
        }

    private val isExceedsMaximumDimensions: Boolean
        get() = exceedsMaximumDimensions ?: false

    val itemValuePounds: Double
        get() {
            // The itemValue getter always returns an Int, so the !! only narrows the type. 1250
            // minor units gives 12.5.
            return (itemValue!!.toDouble()) / 100
        }

    val showReturnNumberSelection: Boolean
        get() = quantityAvailable > 1

    /**
     * Unlike disableEdit and doNotSort, this flag ignores whether all items were already returned.
     */
    val contactRetailer: Boolean
        get() = isExceedsMaximumDimensions || doNotReturn

    /**
     * The non-short-circuit or evaluates every flag, but the result matches disableEdit.
     */
    val doNotSort: Boolean
        get() = isExceedsMaximumDimensions or (allItemsReturned) or (doNotReturn)

    val disableEdit: Boolean
        get() = doNotReturn || allItemsReturned || isExceedsMaximumDimensions

}
