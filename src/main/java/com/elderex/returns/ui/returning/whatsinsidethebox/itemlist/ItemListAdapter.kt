/*
 * Drives a RecyclerView list for picking which ordered items go into a return. Position 0 is a
 * header with the order date, the reference and a sort button, and each later position p shows
 * orders[p - 1]. updateOrderList supplies the orders, retailer, header text and any earlier
 * selection, then redraws everything; it must run before the list is first measured, because
 * orders starts uninitialised. Selection is kept in selectedOrders as order item ids, and a row
 * tap toggles the id, reports the whole list through onOrdersSelected and restyles that row
 * through updateCheckBox. Quantity steps change ReturnOrder.userQuantity in place, while the
 * reason and link buttons only pass the row index or URL to the callbacks.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.itemlist

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elderex.baseapp.utils.CurrencyUtil
import com.elderex.baseapp.utils.androidExt.getColor
import com.elderex.hercules.data.model.ReturnOrder
import com.elderex.returns.R
import com.elderex.returns.databinding.ViewWitbItemHeaderBinding
import com.elderex.returns.databinding.ViewWitbItemRowBinding
import com.elderex.returns.model.Retailer

/**
 * Callbacks carry user actions out of the list: onOrdersSelected receives the adapter's own
 * selection list, not a copy; onReasonSelected gets the zero-based index into orders;
 * onWebSiteSelected gets the item's link, which may be null; and onWebSortSelected fires from the
 * header's sort button.
 */
internal class ItemListAdapter(
    private val context: Context,
    private val onOrdersSelected: (List<String>) -> Unit,
    private val onReasonSelected: (ordinalNumber: Int) -> Unit,
    private val onWebSiteSelected: (url: String?) -> Unit,
    private val onWebSortSelected: () -> Unit
) : RecyclerView.Adapter<ItemListAdapter.OrderListViewHolder>() {
    /**
     * Set only by updateOrderList, and read by getItemCount, binding and isSelected, so any of
     * those before the first update throws.
     */
    private lateinit var orders: List<ReturnOrder>
    private var retailer: Retailer? = null
    /**
     * Ids of selected order items. Membership, not order, drives the checked state, and a null
     * orderItemId never enters it because the tap handler adds only non-null ids.
     */
    private var selectedOrders = mutableListOf<String>()

    /**
     * Header texts shown by bindHeader, kept from the last updateOrderList call.
     */
    private var date: String? = null
    private var reference: String? = null

    /**
     * Replaces all data and redraws every row. An empty selected list keeps the previous
     * selection, so a caller cannot clear it through this method. A non-empty list is adopted as
     * the same instance and later mutated by row taps, so at runtime it must be a mutable list.
     */
    fun updateOrderList(
        orders: List<ReturnOrder>,
        retailer: Retailer?,
        selected: List<String>,
        date: String,
        reference: String,
    ) {
        this.retailer = retailer
        this.orders = orders
        this.date = date
        this.reference = reference

        if (selected.isNotEmpty()) {
            this.selectedOrders = selected as MutableList<String>
        }
        notifyDataSetChanged()
    }

    /**
     * Shows the reason error only when the row is selected, has a null or empty reason, and has
     * userTapedOnReason set. Every other case shows the plain grey-bordered reason button.
     */
    private fun highlightReasonError(
        rowBinding: ViewWitbItemRowBinding,
        adapterPosition: Int
    ) {
        if (isSelected(adapterPosition)) {
            val reason = orders[adapterPosition].returnReason
            if (reason.isNullOrEmpty()) {
                if (orders[adapterPosition].userTapedOnReason) {
                    rowBinding.returnReasonError.returnsErrorLayoutText.text =
                        context.getString(R.string.witb_return_reason_validaion_error)
                    rowBinding.returnReasonError.root.visibility = VISIBLE
                    rowBinding.witbItemReturnsButtonReason.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.edit_text_error_background
                        )
                } else {
                    rowBinding.returnReasonError.root.visibility =
                        GONE
                    rowBinding.witbItemReturnsButtonReason.background =
                        ContextCompat.getDrawable(
                            context,
                            com.elderex.baseapp.R.drawable.white_box_with_grey_border
                        )
                }
            } else {
                rowBinding.returnReasonError.root.visibility =
                    GONE
                rowBinding.witbItemReturnsButtonReason.background =
                    ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.white_box_with_grey_border)
            }
        } else {
            rowBinding.returnReasonError.root.visibility =
                GONE
            rowBinding.witbItemReturnsButtonReason.background =
                ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.white_box_with_grey_border)
        }
        // The tap flag is consumed here. The error therefore appears on the first restyle after
        // the reason button was tapped, and a later restyle without a new tap, such as a checkbox
        // toggle, hides it again.
        orders[adapterPosition].userTapedOnReason = false
    }

    /**
     * pos is an index into orders, not an adapter position; callers subtract 1 for the header
     * first.
     */
    fun isSelected(pos: Int) = selectedOrders.contains(orders[pos].orderItemId)

    /**
     * One holder class serves both view types. type decides which binding is created, and only
     * methods that use that binding may be called, since the other lateinit stays unset.
     */
    inner class OrderListViewHolder(
        private val viewBinding: ViewBinding,
        private val type: Int
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        private lateinit var headerBinding: ViewWitbItemHeaderBinding

        internal lateinit var rowBinding: ViewWitbItemRowBinding

        // type 0 is the header, type 1 an item row
        init {
            if (type == 0) {
                headerBinding =
                    ViewWitbItemHeaderBinding.bind(viewBinding.root)

                headerBinding.sortButton.setOnClickListener {
                    onWebSortSelected()
                }
            } else if (type == 1) {
                rowBinding =
                    ViewWitbItemRowBinding.bind(viewBinding.root)

                // Row taps toggle selection. The > 0 check skips the header and the -1 reported
                // while the holder has no position, and index maps back to orders, so adapter
                // position 3 is orders[2].
                rowBinding.witbItemTextContainer.setOnClickListener {
                    if (bindingAdapterPosition > 0) {
                        val index = bindingAdapterPosition - 1
                        val returneOrder = orders[index]
                        // Items with disableEdit ignore taps entirely, so their selection cannot
                        // change here.
                        if (returneOrder.disableEdit) {
                            return@setOnClickListener
                        }
                        if (isSelected(index)) {
                            selectedOrders.remove(returneOrder.orderItemId)
                        } else returneOrder.orderItemId?.let { selectedOrders.add(it) }

                        // The callback gets selectedOrders itself, so later taps also change the
                        // list the receiver holds.
                        onOrdersSelected(selectedOrders)
                        // Only this row is restyled. No notify call is made, so other rows stay as
                        // drawn.
                        updateCheckBox(index)
                    }
                }
            }
        }

        fun bindHeader() {
            headerBinding.orderDate.text = date
            headerBinding.orderNumber.text = reference
        }

        // Fills a row from returnedOrder and wires its buttons. The listeners are replaced on
        // every bind, so they always refer to the order this holder currently shows.
        fun bindItem(returnedOrder: ReturnOrder) {
            // index comes from the holder's current position, not from returnedOrder; the reason
            // button reports it, and updateCheckBox reads orders through it.
            val index = bindingAdapterPosition - 1
            rowBinding.witbItemDetailsPrice.text = context.getString(
                R.string.witb_order_item_price,
                CurrencyUtil.currencyFormatter.format(returnedOrder.itemValuePounds)
            )
            rowBinding.witbItemDetailsSize.text = context.getString(
                R.string.witb_order_item_size,
                returnedOrder.itemSize
            )
            rowBinding.witbItemDetailsDescription.text = returnedOrder.itemTitle
            // Hidden here as a default; updateCheckBox shows it again for selected rows.
            rowBinding.witbItemReturnsContainer.visibility = GONE
            rowBinding.witbItemPreviouslySelected.text = context.getString(
                R.string.witb_previously_selected,
                returnedOrder.returnedQuantity
            )

            // Shown only for a positive returnedQuantity; null or 0 hides it.
            rowBinding.witbItemPreviouslySelected.visibility =
                if (returnedOrder.returnedQuantity?.let { it > 0 } == true) VISIBLE else GONE


            updateProductCode(returnedOrder)
            updateQuantity(returnedOrder)
            updateUserQuantity(returnedOrder)
            updateReason(returnedOrder)
            // Also reloads the image and re-evaluates the reason error for this row.
            updateCheckBox(index)
            updateWebLink(returnedOrder)

            // Minus passes 1 and plus passes 0, matching the type mapping of handleQuantity.
            rowBinding.witbItemReturnsButtonMinusBorder.setOnClickListener {
                handleQuantity(returnedOrder, 1)
            }

            rowBinding.witbItemReturnsButtonPlusBorder.setOnClickListener {
                handleQuantity(returnedOrder, 0)
            }

            rowBinding.witbItemReturnsButtonReason.setOnClickListener {
                // Marks the tap so highlightReasonError can flag a missing reason on the next
                // restyle of this row.
                orders[index].userTapedOnReason = true
                onReasonSelected(index)
            }

            rowBinding.witbItemLink.setOnClickListener {
                onWebSiteSelected(returnedOrder.itemLink)
            }
        }

        private fun updateReason(returnedOrder: ReturnOrder) {
            // Falls back to the prompt string while no reason is set.
            rowBinding.witbItemReturnsReasonText.text =
                returnedOrder.returnReason ?: context.getString(R.string.witb_select_reason)
        }

        // type 0 increases the quantity, type 1 decreases it
        private fun handleQuantity(returnedOrder: ReturnOrder, type: Int) {
            // Steps stay within 1..quantityAvailable. With userQuantity 3 and quantityAvailable 3,
            // plus does nothing, and at 1 minus does nothing. Any other type value changes nothing
            // but still redraws.
            when (type) {
                0 -> {
                    if (returnedOrder.userQuantity < returnedOrder.quantityAvailable) {
                        returnedOrder.userQuantity++
                    }
                }

                1 -> {
                    if (returnedOrder.userQuantity > 1) returnedOrder.userQuantity--
                }
            }

            // Only the stepper is redrawn; the adapter is not notified.
            updateUserQuantity(returnedOrder)
        }

        private fun updateQuantity(returnedOrder: ReturnOrder) {
            rowBinding.witbItemDetailsQuantity.text = context.getString(
                R.string.witb_order_item_quanitity,
                returnedOrder.quantity
            )

            // Visibility follows showQuantity alone; the text is set either way.
            rowBinding.witbItemDetailsQuantity.visibility =
                if (!returnedOrder.showQuantity) GONE else VISIBLE
        }

        private fun updateProductCode(returnedOrder: ReturnOrder) {
            // The text prefers ref2 and falls back to skuCode, but the visibility below depends on
            // ref2 alone, so the line is hidden whenever ref2 is null or empty.
            val productId = returnedOrder.ref2 ?: returnedOrder.skuCode
            rowBinding.witbItemDetailsCode.text = context.getString(
                R.string.witb_order_item_code,
                productId
            )

            rowBinding.witbItemDetailsCode.visibility =
                if (returnedOrder.ref2 == null || returnedOrder.ref2!!.isEmpty()) GONE else VISIBLE
        }

        // Minus is disabled at 1 and plus at quantityAvailable: with 5 available, quantity 1 greys
        // only minus and 5 greys only plus. Fewer than 2 available greys both, since no step is
        // possible.
        private fun updateUserQuantity(returnedOrder: ReturnOrder) {
            val userQuantity = returnedOrder.userQuantity
            var minusDisabled = false
            var plusDisabled = false
            if (userQuantity == 1) {
                minusDisabled = true
            } else if (userQuantity == returnedOrder.quantityAvailable) {
                plusDisabled = true
            }

            if (returnedOrder.quantityAvailable < 2) {
                minusDisabled = true
                plusDisabled = true
            }

            // Disabling sets a grey border and tint and turns off the inner button. The border
            // view, which holds the click listener, is left enabled, and handleQuantity keeps the
            // value in range on its own.
            if (minusDisabled) {
                rowBinding.witbItemReturnsButtonMinusBorder.background =
                    ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.white_box_with_grey_border)
                rowBinding.witbItemReturnsButtonMinus.isEnabled = false
                rowBinding.witbItemReturnsButtonMinus.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(com.elderex.tracking.R.color.witb_grey))
            } else {
                rowBinding.witbItemReturnsButtonMinusBorder.background =
                    ContextCompat.getDrawable(context, R.drawable.white_box_with_sky_blue_border)
                rowBinding.witbItemReturnsButtonMinus.isEnabled = true
                rowBinding.witbItemReturnsButtonMinus.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(com.elderex.design.R.color.brand_01))
            }

            if (plusDisabled) {
                rowBinding.witbItemReturnsButtonPlusBorder.background =
                    ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.white_box_with_grey_border)
                rowBinding.witbItemReturnsButtonPlus.isEnabled = false
                rowBinding.witbItemReturnsButtonPlus.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(com.elderex.tracking.R.color.witb_grey))
            } else {
                rowBinding.witbItemReturnsButtonPlusBorder.background =
                    ContextCompat.getDrawable(context, R.drawable.white_box_with_sky_blue_border)
                rowBinding.witbItemReturnsButtonPlus.isEnabled = true
                rowBinding.witbItemReturnsButtonPlus.backgroundTintList =
                    ColorStateList.valueOf(context.getColor(com.elderex.design.R.color.brand_01))
            }

            rowBinding.witbItemReturnsButtonQuantity.text = userQuantity.toString()
        }

        private fun updateWebLink(returnedOrder: ReturnOrder) {
            // The link shows only when hasInvalidLink is false and the image view is not GONE at
            // the time of this call.
            rowBinding.witbItemLink.visibility =
                if (returnedOrder.hasInvalidLink) GONE else if (rowBinding.witbItemImage.visibility != GONE) VISIBLE else GONE
        }

        private fun updateProductImage(
            returnedOrder: ReturnOrder,
            radiusBottomLeftRight: Float
        ) {
            // The bottom-right corner takes its radius from getRadius. The top right is always 24,
            // and the left corners are square.
            rowBinding.witbItemImage.setRadius(
                topLeft = 0f,
                topRight = 24f,
                bottomRight = radiusBottomLeftRight,
                bottomLeft = 0f
            )

            // Glide loads the bitmap asynchronously into the image view, and the listener only
            // toggles the placeholder and its not-available text. Returning false from both
            // callbacks lets Glide still apply the result, or its failure handling, to the target.
            Glide.with(context)
                .asBitmap()
                .load(returnedOrder.itemImage)
                .listener(
                    object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            rowBinding.witbItemDefaultImage.visibility = View.GONE
                            rowBinding.witbImageNotAvailableText.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            rowBinding.witbItemDefaultImage.visibility = View.VISIBLE
                            rowBinding.witbImageNotAvailableText.visibility = View.VISIBLE
                            return false
                        }
                    }
                )
                .into(rowBinding.witbItemImage)
        }

        // Returns 24 only for an unselected, not yet created item with an invalid link: selected
        // false, alreadyCreated false and hasInvalidLink true gives 24f, and any selected row gets
        // 0f. It reads selected, so it is correct only after updateCheckBox has synced that flag.
        private fun getRadius(returnedOrder: ReturnOrder) =
            if (!returnedOrder.selected && !returnedOrder.alreadyCreated
                && returnedOrder.hasInvalidLink
            )
                24f else 0f

        // Applies the full selected or unselected style to the row for orders[index]. It runs on
        // bind and after each tap.
        private fun updateCheckBox(index: Int) {
            val returnedOrder = orders[index]
            // Copies selection membership into the model so that getRadius, and any other reader
            // of selected, sees the same state as selectedOrders.
            returnedOrder.selected = isSelected(index)
            val cannotBeReturnedVisibility =
                if (returnedOrder.allItemsReturned) VISIBLE else GONE
            val disabledVisibility =
                if (returnedOrder.disableEdit) VISIBLE else GONE
            val quantityContainerVisibility =
                if (returnedOrder.showReturnNumberSelection) VISIBLE else GONE
            val checkboxVisibility =
                if (returnedOrder.disableEdit) GONE else VISIBLE
            val cannotBeReturnedVisibilityExpanded =
                if (returnedOrder.contactRetailer) VISIBLE else GONE
            // The image is reloaded on every call, including each tap, so the corner radius
            // follows the new selection.
            updateProductImage(returnedOrder, getRadius(returnedOrder))
            highlightReasonError(rowBinding, index)
            rowBinding.witbItemReturnsReasonText.text =
                returnedOrder.returnReason ?: context.getString(R.string.witb_select_reason)
            // Selected rows hide the collapsed label and open the returns container. The quantity
            // controls show there only when showReturnNumberSelection is set, and the expanded
            // label only when contactRetailer is set.
            if (returnedOrder.selected) {
                rowBinding.witbItemDetailsCheckbox.background =
                    ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.active_white)
                rowBinding.witbItemDetailsPrice.setTextColor(
                    getColor(com.elderex.design.R.color.brand_02)
                )
                rowBinding.witbItemPanel.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_sky_blue_blue_border)
                rowBinding.witbItemImage.setBorders(
                    com.elderex.baseapp.R.color.mid_light_grey, com.elderex.design.R.color.brand_01
                )
                rowBinding.witbItemReturnsLabelContainer.visibility = GONE
                rowBinding.witbItemReturnsContainer.visibility = VISIBLE
                rowBinding.witbItemDisabled.visibility = disabledVisibility
                rowBinding.witbItemDetailsCheckbox.visibility = checkboxVisibility
                rowBinding.witbItemReturnsContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_white_blue_bottom_border)
                rowBinding.witbItemReturnsQuantityContainer.visibility =
                    quantityContainerVisibility
                rowBinding.witbItemCannotBeReturnedLabelExpandedContainer.visibility =
                    cannotBeReturnedVisibilityExpanded
                rowBinding.witbItemCannotBeReturnedLabelExpandedContainer.setBackgroundResource(com.elderex.tracking.R.color.witb_grey)
            } else {
                rowBinding.witbItemDetailsCheckbox.background =
                    ContextCompat.getDrawable(context, com.elderex.baseapp.R.drawable.focus_navy)
                rowBinding.witbItemDetailsPrice.setTextColor(
                    getColor(com.elderex.design.R.color.brand_01)
                )
                rowBinding.witbItemReturnsContainer.visibility = GONE
                rowBinding.witbItemPanel.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_white_grey_border)
                rowBinding.witbItemImage.setBorders(
                    com.elderex.baseapp.R.color.mid_light_grey,
                    com.elderex.baseapp.R.color.mid_light_grey
                )
                rowBinding.witbItemReturnsLabelExpandedContainer.visibility = GONE
                rowBinding.witbItemDisabled.visibility = disabledVisibility
                rowBinding.witbItemDetailsCheckbox.visibility = checkboxVisibility
                rowBinding.witbItemReturnsLabelContainer.visibility =
                    cannotBeReturnedVisibility
                rowBinding.witbItemReturnsLabelContainer.setBackgroundResource(
                    R.drawable.bg_grey_bottom_border
                )
                rowBinding.witbItemCannotBeReturnedLabel.text =
                    context.getString(
                        R.string.witb_return_cannot_be_returned,
                        retailer?.retailerData?.name
                    )
                rowBinding.witbItemCannotBeReturnedLabelExpandedContainer.visibility =
                    cannotBeReturnedVisibilityExpanded
                rowBinding.witbItemCannotBeReturnedLabelExpandedContainer.setBackgroundResource(
                    R.drawable.bg_grey_bottom_border
                )
            }
        }

    }

    /**
     * Both bindings are inflated on every call, and only the one matching viewType is kept.
     * viewType is the layout id from getItemViewType, mapped here to holder type 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListViewHolder {
        val binding =
            ViewWitbItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val rowBinding =
            ViewWitbItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return if (viewType == R.layout.view_witb_item_header) {
            OrderListViewHolder(binding, 0)
        } else OrderListViewHolder(rowBinding, 1)
    }

    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        // Position 0 is always the header; later positions shift down by one into orders.
        if (position == 0) {
            holder.bindHeader()
        } else {
            holder.bindItem(orders[position - 1])
        }
    }

    /**
     * One extra slot holds the header, so an empty orders list still shows the header.
     */
    override fun getItemCount(): Int = orders.size + 1

    /**
     * Layout ids double as view type keys, which onCreateViewHolder compares against.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) R.layout.view_witb_item_header
        else R.layout.view_witb_item_row

    companion object
}
