/*
 * Gives each returns step its position in the standard, collection and type flows for
 * step-of-total progress.
 */
package com.elderex.returns.ui

enum class ReturnsStep(private val standard: Int, private val collection: Int, private val type: Int) {
    OrderDetails(1, 1, 0),
    Reason(2, 2, 0),
    Size(3, 3, 0),
    Method(4, 0, 0),
    Type(0, 0, 5),
    Date(0, 5, 0),
    CollectionDetails(0, 6, 0),
    Terms(5, 7, 6),
    Summary(6, 8, 7),
    Payment(7, 9, 8),
    /**
     * Copies Payment, the last step of every flow, so totals are 7, 9 and 8.
     */
    Max(Payment.standard, Payment.collection, Payment.type);

    /**
     * Collection wins over type when both are set, so Date.progress(collection = true) gives (5,
     * 9).
     */
    fun progress(collection: Boolean = false, type: Boolean = false): Pair<Int, Int> = if (collection) {
        Pair(this.collection, Max.collection)
    } else if (type) {
        Pair(this.type, Max.type)
    } else {
        Pair(standard, Max.standard)
    }
}
