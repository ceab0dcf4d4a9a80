/*
 * Each method edits the ConstraintSet it is passed and returns that same object, so no new set is
 * created. The root method centres the image at the top and places the title and subtitle just
 * left of the parent, invisible, while showing the group. The two flow methods set the courier
 * group, parcel shop group and parcel shop container visible or gone in opposite ways. Each also
 * hangs the back button from a view that belongs to its flow. A flag records the chosen flow for
 * isCurrentFlowParcelShop.
 */
package com.elderex.returns.ui.returning.returnsconfirmation.flow

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.elderex.returns.R

class ConfirmationFlowProviderImpl : ConfirmationFlowProvider {

    /**
     * Stays false until a flow method runs, so the courier flow is reported before either one is
     * called.
     */
    private var isParcelShopFlow = false

    override fun getRootConstraintSet(rootConstraintSet: ConstraintSet): ConstraintSet {
        transformImageView(rootConstraintSet)
        transformInitialTitleAndSubtitle(rootConstraintSet)
        rootConstraintSet.setVisibility(R.id.group, View.VISIBLE)
        return rootConstraintSet
    }

    override fun getParcelShopFlowConstraintSet(confirmationFlowConstraintSet: ConstraintSet): ConstraintSet {
        isParcelShopFlow = true

        confirmationFlowConstraintSet.setVisibility(R.id.courier_flow_group, View.GONE)
        confirmationFlowConstraintSet.setVisibility(R.id.parcel_shop_flow_group, View.VISIBLE)
        confirmationFlowConstraintSet.setVisibility(R.id.parcel_shop_view_container, View.VISIBLE)

        // The back button's top follows the find-a-parcelshop button, which this flow keeps
        // visible.
        confirmationFlowConstraintSet.connect(
            R.id.button_back_to_returns, ConstraintSet.TOP,
            R.id.button_find_a_parcelshop, ConstraintSet.BOTTOM
        )

        return confirmationFlowConstraintSet
    }

    override fun isCurrentFlowParcelShop(): Boolean {
        return isParcelShopFlow
    }

    override fun getCourierFlowConstraintSet(confirmationFlowConstraintSet: ConstraintSet): ConstraintSet {
        isParcelShopFlow = false

        confirmationFlowConstraintSet.setVisibility(R.id.courier_flow_group, View.VISIBLE)
        confirmationFlowConstraintSet.setVisibility(R.id.parcel_shop_flow_group, View.GONE)
        confirmationFlowConstraintSet.setVisibility(R.id.parcel_shop_view_container, View.GONE)

        // Here the back button follows the collection details label instead, so it moves up when
        // the parcel shop views are gone.
        confirmationFlowConstraintSet.connect(
            R.id.button_back_to_returns, ConstraintSet.TOP,
            R.id.editing_collection_details_label, ConstraintSet.BOTTOM
        )

        return confirmationFlowConstraintSet
    }

    private fun transformImageView(rootConstraintSet: ConstraintSet) {
        with(rootConstraintSet) {
            connect(R.id.image_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.image_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.image_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.image_view, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
            constrainWidth(R.id.image_view, ConstraintSet.WRAP_CONTENT)
            constrainHeight(R.id.image_view, ConstraintSet.WRAP_CONTENT)
        }
    }

    private fun transformInitialTitleAndSubtitle(rootConstraintSet: ConstraintSet) {
        with(rootConstraintSet) {
            connect(R.id.title, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // Connecting the title's end to the parent's start puts the whole title just outside
            // the left edge; INVISIBLE keeps its size without drawing it.
            connect(R.id.title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
            clear(R.id.title, ConstraintSet.BOTTOM)
            connect(R.id.sub_title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
            // The subtitle sits under the title, so the two stay together off-screen.
            connect(R.id.sub_title, ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM)
            setVisibility(R.id.title, View.INVISIBLE)
            setVisibility(R.id.sub_title, View.INVISIBLE)
        }
    }
}
