/*
 * Card message view that shows how many items have already been returned, or that all of them
 * were. updateStateOfMessage first decides the visibility from its two arguments. It then picks
 * the text, using singular or plural wording and a bold part built by SpannableUtils.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.returns.R
import com.elderex.returns.databinding.CardViewReturnItemsMessageBinding

class ReturnItemsCardMessageView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    lateinit var viewBinding: CardViewReturnItemsMessageBinding

    init {
        inflateView()
    }

    private fun inflateView() {
        val layoutInflater = LayoutInflater.from(context)
        // The binding is attached to this layout directly, so its root becomes this view's child.
        val binding = CardViewReturnItemsMessageBinding.inflate(layoutInflater, this, true)
        viewBinding = binding
    }

    /**
     * The card is shown when everything is returned or when at least one item is. This value is
     * set on this view and also returned.
     */
    private fun setVisibility(
        allItemsReturned: Boolean,
        quantityItems: Int
    ): Int =
        if (allItemsReturned || quantityItems >= 1) {
            View.VISIBLE
        } else {
            View.GONE
        }.also { visibility = it }

    fun updateStateOfMessage(
        allItemsReturned: Boolean,
        quantityItems: Int
    ) {
        val setVisibility = setVisibility(allItemsReturned, quantityItems)
        with(viewBinding.textReturned) {
            // Kotlin reads a == b == c as (a == b) == c, so with the card visible this branch
            // matches when allItemsReturned is true.
            text = when {
                (setVisibility == View.VISIBLE == allItemsReturned) -> {
                    resources.getString(R.string.all_items_already_returned)
                }

                (setVisibility == View.VISIBLE == (quantityItems > 1)) -> {
                    val textToMakeBold = resources.getString(
                        R.string.witb_items_returned,
                        quantityItems,
                        "s"
                    )
                    SpannableUtils.makeTextBoldSpannable(
                        "${resources.getString(R.string.x_items_returned)} %s",
                        textToMakeBold
                    )
                }

                (setVisibility == View.VISIBLE == (quantityItems == 1)) -> {
                    val textToMakeBold = resources.getString(
                        R.string.witb_items_returned,
                        quantityItems,
                        ""
                    )
                    SpannableUtils.makeTextBoldSpannable(
                        "${resources.getString(R.string.x_items_returned)} %s",
                        textToMakeBold
                    )
                }

                else -> {
                    throw Exception("We get incorrect params for updating message")
                }
            }
        }
    }
}
