/*
 * Builds constraint sets for the confirmation screen: one root layout, then either a parcel shop
 * or a courier flow, and reports which flow was built last.
 */
package com.elderex.returns.ui.returning.returnsconfirmation.flow

import androidx.constraintlayout.widget.ConstraintSet

interface ConfirmationFlowProvider {
    fun getRootConstraintSet(rootConstraintSet: ConstraintSet): ConstraintSet
    fun getParcelShopFlowConstraintSet(confirmationFlowConstraintSet: ConstraintSet): ConstraintSet
    fun getCourierFlowConstraintSet(confirmationFlowConstraintSet: ConstraintSet): ConstraintSet
    fun isCurrentFlowParcelShop(): Boolean
}
