/*
 * Bottom sheet dialog whose only change is returning true from `isDisableSwipe`.
 */
package com.elderex.design.view.dialog

class CourierRateResultBottomDialog : MercuryBottomSheetDialog() {
    override fun isDisableSwipe(): Boolean = true
}
