/*
 * Inflates the filter layout and reports every checkbox click through onChange as a fresh snapshot
 * of all four boxes. The parcel shops and lockers boxes exclude each other: while one is checked
 * the other is disabled. The print in store and next day boxes work on their own.
 */
package com.elderex.parcelshops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout

import com.elderex.parcelshops.R

class ParcelShopFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so clicks made before a handler is set are dropped.
     */
    var onChange: (ParcelShopFilterUIModel) -> Unit = { _ -> }

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_view, this)

        // Checking parcel shops disables the lockers filter and vice versa.
        findViewById<CheckBox>(R.id.parcel_shops).setOnClickListener {
            // Unchecking parcel shops enables lockers again, because the enabled state always
            // follows the current checked state.
            findViewById<CheckBox>(R.id.lockers).isEnabled = !findViewById<CheckBox>(R.id.parcel_shops).isChecked
            dispatchChangeAction()
        }

        findViewById<CheckBox>(R.id.lockers).setOnClickListener {
            findViewById<CheckBox>(R.id.parcel_shops).isEnabled = !findViewById<CheckBox>(R.id.lockers).isChecked
            dispatchChangeAction()
        }

        findViewById<CheckBox>(R.id.print_in_store).setOnClickListener { dispatchChangeAction() }

        findViewById<CheckBox>(R.id.next_day_drop_off).setOnClickListener { dispatchChangeAction() }
    }

    /**
     * Reads the checkboxes on every call, so the result matches what is on screen at that moment.
     */
    fun getCurrentState(): ParcelShopFilterUIModel {
        return ParcelShopFilterUIModel(
            parcelShopSelected = findViewById<CheckBox>(R.id.parcel_shops).isChecked,
            lockersSelected = findViewById<CheckBox>(R.id.lockers).isChecked,
            printInStoreSelected = findViewById<CheckBox>(R.id.print_in_store).isChecked,
            nextDayDropOffSelected = findViewById<CheckBox>(R.id.next_day_drop_off).isChecked,
        )
    }

    private fun dispatchChangeAction() {
        onChange.invoke(getCurrentState())
    }
}
