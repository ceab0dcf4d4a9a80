/*
 * A collapsible panel of filter chips that reports the current selection to its host. Tapping the
 * chevron expands or collapses the chips group through show and hide. Each chip tap logs an
 * analytics event and then passes a fresh MercuryFilterModelUI snapshot to onChange. The setChip
 * methods expand the panel and check a chip from code; they fire no click listener, so onChange is
 * not called. Whether the packageless chip appears depends on enablePackageLess, which show
 * applies again each time the panel opens.
 */
package com.elderex.parcelshops.ui.view.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManager
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.parcelshops.R
import com.elderex.parcelshops.databinding.MercuryFilterViewBinding

class MercuryParcelShopFiltersView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding = MercuryFilterViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True while the chips group is expanded; show and hide keep it in step, and the chevron
     * listener reads it to choose which one to call.
     */
    private var isClicked = false
    /**
     * Remembered so that show can reapply the packageless chip's visibility each time the panel
     * expands.
     */
    private var enablePackageLess: Boolean = false
    /**
     * No-op until the host assigns it; after each chip tap it receives the state of all five
     * chips.
     */
    var onChange: (MercuryFilterModelUI) -> Unit = { _ -> }

    init {
        binding.chevronImg.setOnClickListener {
            if (!isClicked) {
                show()
            } else {
                hide()
            }
            // Logged on both expand and collapse.
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_TOP_FILTER_TAP)
        }

        // Parcel shops and lockers exclude each other: checking one disables the other
        binding.parcelShopsChip.setOnClickListener {
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_PARCELSHOP_FILTER_TAP)
            // The chip has already toggled when this listener runs, so isChecked holds the new
            // value: checking parcel shops disables lockers, and unchecking it enables lockers
            // again.
            binding.lockersChip.isEnabled = !binding.parcelShopsChip.isChecked
            dispatchChangeAction()
        }

        binding.lockersChip.setOnClickListener {
            binding.parcelShopsChip.isEnabled = !binding.lockersChip.isChecked
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_LOCKER_FILTER_TAP)
            dispatchChangeAction()
        }

        binding.printLabelChip.setOnClickListener {
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_PRINT_LABELS_FILTER_TAP)
            dispatchChangeAction()
        }

        binding.nextDayDropOffChip.setOnClickListener {
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_NEXT_DAY_FILTER_TAP)
            dispatchChangeAction()
        }

        binding.packagelessChip.setOnClickListener {
            logAnalyticEvents(AnalyticsEvents.DROP_OFF_PACKAGELESS_FILTER_TAP)
            dispatchChangeAction()
        }
    }

    private fun dispatchChangeAction() =
        onChange(getCurrentState())

    val analyticsManager: AnalyticsManager = AnalyticsManagerImpl()

    /**
     * Reads the live chip states at call time. For example, with only lockers checked it returns
     * lockersSelected true, the other four false, and noneSelected false.
     */
    fun getCurrentState(): MercuryFilterModelUI {
        return MercuryFilterModelUI(
            parcelShopSelected = binding.parcelShopsChip.isChecked,
            lockersSelected = binding.lockersChip.isChecked,
            printInStoreSelected = binding.printLabelChip.isChecked,
            nextDayDropOffSelected = binding.nextDayDropOffChip.isChecked,
            packageLessSelected = binding.packagelessChip.isChecked
        )
    }

    fun hide() {
        binding.apply {
            chevronImg.setImageResource(R.drawable.ic_filter_accordion_collapsed)
            chipsGroup.visibility = View.GONE
            isClicked = false
        }
    }

    fun show() {
        binding.apply {
            chevronImg.setImageResource(R.drawable.ic_filter_accordion_expanded)
            chipsGroup.visibility = View.VISIBLE
            // Set after the group's visibility so that the packageless chip follows
            // enablePackageLess rather than the group.
            packagelessChip.visibility = if (enablePackageLess) View.VISIBLE else View.GONE
            isClicked = true
        }
    }

    /**
     * Expands the panel first so the changed chip can be seen.
     */
    fun setParcelShopChip(setSelect: Boolean) {
        show()
        binding.parcelShopsChip.isChecked = setSelect
    }

    fun setLockerChip(setSelect: Boolean) {
        show()
        binding.lockersChip.isChecked = setSelect
    }

    fun setPrinterChip(setSelect: Boolean) {
        show()
        binding.printLabelChip.isChecked = setSelect
    }

    fun setPackagelessChip(setSelect: Boolean) {
        show()
        binding.packagelessChip.isChecked = setSelect
    }

    /**
     * Stores the flag, applies it to the chip at once, then collapses the panel; the flag is
     * applied again on the next show.
     */
    fun showPackageless(isVisible: Boolean) {
        enablePackageLess = isVisible
        binding.packagelessChip.visibility = if (isVisible) View.VISIBLE else View.GONE
        hide()
    }

    fun logAnalyticEvents(events: AnalyticsEvents) {
        analyticsManager.logEvent(events)
    }
}
