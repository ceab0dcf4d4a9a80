/*
 * Binds one active return to a list row, filling in the retailer logo, the order number, a
 * "returning to" label with the retailer name, and a return-type label. The return type comes from
 * networkEntryMethod when it holds one of three known values. Otherwise it falls back to whether
 * the item has a collection address.
 */
package com.elderex.returns.ui.start.activereturns

import android.content.Context
import com.elderex.baseapp.ui.baserecyclerviewadapter.BaseViewHolder
import com.elderex.returns.R
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.databinding.ItemActiveReturnBinding

class ActiveReturnsViewHolder( private val binding: ItemActiveReturnBinding,
                               context: Context
                             ) : BaseViewHolder<ActiveReturns>(binding.root, context) {
    override fun onBind(item: ActiveReturns) {
        binding.returnRetailerIcon.setImageURI(item.retailer?.retailerData?.logoUrl)
        // A null order number clears the text so a recycled view shows no previous value.
        binding.parcelIdentifier.text = item.orderNumber ?: ""
        val name = item.retailer?.retailerData?.name
        binding.returnTo.text = context.getString(R.string.returns_active_return_returning_to, name)

        // Each known value sets the label and returns at once, so the address check below runs
        // only for other or null values.
        when(item.networkEntryMethod) {
            "COURIER_COLLECTION" -> {
                binding.parcelReturnType.text = context.getString(R.string.courier_collection)
                return
            }
            "LOCKER_DROP_OFF" -> {
                binding.parcelReturnType.text = context.getString(R.string.locker_dropoff)
                return
            }
            "PARCELSHOP_DROP_OFF" -> {
                binding.parcelReturnType.text = context.getString(R.string.parcelshop_dropoff)
                return
            }
            else -> {
                // Unknown method: fall back to the collection address check below
            }
        }

        // For example, a null networkEntryMethod with a collection address shows courier
        // collection, and with no address it shows the generic drop-off text.
        if (item.collectionAddress != null) {
            binding.parcelReturnType.text = context.getString(R.string.courier_collection)
        } else {
            binding.parcelReturnType.text = context.getString(R.string.dropoff)
        }
    }
}
