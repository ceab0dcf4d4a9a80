/*
 * Defines the row models for a My Places RecyclerView list as subclasses of
 * GenericAdapterViewModel. Every variant inflates the same my_places_row_item layout and binds a
 * title. The variants differ in what else they bind and in what a tap does: a populated row also
 * shows a subtitle and runs a caller-supplied lambda, a disabled row greys its title, hides the
 * chevron and shows a Toast, and an unpopulated row shows only a title and runs a lambda.
 */
package com.elderex.more.myplaces.root

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.R.color
import com.elderex.baseapp.ui.genericviewmodeladapter.GenericAdapterViewModel
import com.elderex.baseapp.utils.androidExt.inflater
import com.elderex.more.R

/**
 * Being sealed, this class can only be extended by the three nested variants, so each row is one
 * of these kinds.
 */
sealed class MyPlacesRows: GenericAdapterViewModel {

    class PopulatedRow(
            private val title: String,
            private val subtitle: String,
            @DrawableRes private val icon: Int,
            private val onClick: () -> Unit
    ) : MyPlacesRows() {

        /**
         * Passing false for attachToRoot leaves RecyclerView, not the inflater, in charge of
         * adding the view to the parent.
         */
        override val buildView: (ViewGroup) -> View =
                { viewGroup ->
                    viewGroup.inflater().inflate(R.layout.my_places_row_item, viewGroup, false)
                }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

            val view = viewHolder.itemView

            view.findViewById<TextView>(R.id.populated_item_title).text = title
            view.findViewById<TextView>(R.id.populated_item_subtitle).text = subtitle

            // The lambda captured at construction runs on tap, so the caller decides what happens.
            view.setOnClickListener { onClick() }
        }

    }

    class DisabledRow(
            private val title: String,
            @DrawableRes private val icon: Int
    ) : MyPlacesRows() {

        override val buildView: (ViewGroup) -> View =
                { viewGroup ->
                    viewGroup.inflater().inflate(R.layout.my_places_row_item, viewGroup, false)
                }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

            val view = viewHolder.itemView

            view.findViewById<TextView>(R.id.populated_item_title).apply {
                text = title
                // The colour comes from the base app's midGrey resource, resolved through the
                // view's context.
                setTextColor(view.context.getColor(color.midGrey))
            }

            // GONE also removes the chevron's space from the layout, not only its drawing.
            view.findViewById<ImageView>(R.id.chevron_next).visibility = View.GONE

            // No callback is taken here: a tap only shows a long Toast.
            view.setOnClickListener {
                Toast.makeText(viewHolder.itemView.context, "Coming soon", Toast.LENGTH_LONG).show()
            }
        }

    }

    class UnpopulatedRow(
            private val title: String,
            @DrawableRes private val icon: Int,
            private val onClick: () -> Unit
    ) : MyPlacesRows() {

        override val buildView: (ViewGroup) -> View =
                { viewGroup ->
                    viewGroup.inflater().inflate(R.layout.my_places_row_item, viewGroup, false)
                }

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {

            val view = viewHolder.itemView

            // Only the title is bound; the subtitle view is not set by this row.
            view.findViewById<TextView>(R.id.populated_item_title).text = title
            view.setOnClickListener { onClick() }
        }

    }

}
