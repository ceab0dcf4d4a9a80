/*
 * Shows weight bands as checkable buttons and rebuilds every child view whenever the bands, the
 * enabled flag or the selected band changes. A band counts as selected when its name matches, and
 * taps go to onWeightClick, which must be assigned before an enabled button is tapped.
 */
package com.elderex.sending.ui.priceChecker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.elderex.design.R
import com.elderex.sending.data.templates.WeightBandField
import com.elderex.sending.databinding.ElementWeightBinding

class WeightListView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var onWeightClick: (WeightBandField) -> Unit

    var weights: List<WeightBandField?> = emptyList()
        set(value) {
            // Orders bands by from-price including VAT; sortedBy puts null bands and missing
            // prices first.
            field = value.sortedBy { band -> band?.fromPrice?.priceIncludingVatPence }
            rebuild()
        }

    var weightsEnabled: Boolean = false
        set(value) {
            field = value
            rebuild()
        }

    var bandSelected: WeightBandField? = null
        set(value) {
            field = value
            rebuild()
        }

    private fun rebuild() {
        removeAllViews()
        for (weightBand in weights) {
            // Null entries and entries without a template are skipped, so there can be fewer
            // buttons than list items.
            val template = weightBand?.weightBand ?: continue

            val weight = ElementWeightBinding.inflate(LayoutInflater.from(context), this, false)
            weight.weightButton.text = template.name
            weight.weightButton.isChecked = template.name == bandSelected?.weightBand?.name
            weight.weightButton.isEnabled = weightsEnabled
            weight.weightButton.typeface = ResourcesCompat.getFont(
                context, when(weight.weightButton.isChecked) {
                    true -> R.font.poppins_bold
                    false -> R.font.poppins_medium
                }
            )
            if (weightsEnabled) {
                weight.weightButton.setOnClickListener {
                    // The rebuild runs before the callback, so the checked state still reflects
                    // the old bandSelected until the callback assigns a new one.
                    rebuild()
                    onWeightClick(weightBand)
                }
            }

            addView(weight.root)
        }
    }
}
