/*
 * Backs a RecyclerView of parcel rows, each drawn by a ParcelView, from one internal list.
 * setParcels diffs the incoming list against that list, swaps the contents and dispatches only the
 * changed rows, while remove drops a single parcel in place. Opening, deleting and swipe-clamp
 * events are reported through callbacks. Every callback looks up the parcel by the holder's
 * bindingAdapterPosition when the event fires, so it always reads the current list.
 */
package com.elderex.tracking.ui.tracking.content

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elderex.design.view.SwipeToDelete
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.ui.helper.TrackingHelper
import com.elderex.tracking.ui.views.ParcelView

internal class ParcelAdapter(
    private val deleteClickListener: (Parcel) -> Unit,
    val swipeClampReachedListener: (Parcel) -> Unit
) : RecyclerView.Adapter<ParcelAdapter.ParcelViewHolder>() {

    /**
     * The only store of rows: getData returns this same list rather than a copy, so the diff
     * callback below reads the old contents through it.
     */
    private val dataList: ArrayList<Parcel> = ArrayList()

    var onOpenParcel: ((data: Parcel) -> Unit)? = null
    fun getData(): List<Parcel> = dataList

    fun setParcels(parcels: List<Parcel>) {

        // Rows match when their webId is equal and are left unchanged when the parcels are equal,
        // so an edited parcel with the same webId is updated rather than removed and re-added.
        val parcelDiffUtilCallback = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return getData()[oldItemPosition].webId == parcels[newItemPosition].webId
            }

            override fun getOldListSize(): Int {
                return getData().size
            }

            override fun getNewListSize(): Int {
                return parcels.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return getData()[oldItemPosition] == parcels[newItemPosition]
            }
        }
        // The diff has to be calculated before the list is cleared, because the callback reads the
        // old items through getData(). For example, old [A, B] and new [B] produce a single
        // removal at position 0.
        val diffResult = DiffUtil.calculateDiff(parcelDiffUtilCallback)
        dataList.clear()
        dataList.addAll(parcels)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val context = parent.context
        val view = ParcelView(context)
        return ParcelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        val view = holder.itemView as ParcelView
        // If the view has no binding, the row is left unbound.
        val binding = view.binding ?: return
        val parcel = dataList[position]
        view.setParcel(parcel)

        TrackingHelper().updateClientDetails(view.context, parcel, binding.tvName)
        // The recently added badge shows only for parcels whose lastViewed is null.
        binding.lytParcelAddedRecentlyContainer.visibility =
            if (parcel.lastViewed == null) View.VISIBLE else View.GONE
        // The last row has no divider: with 3 rows, only position 2 hides it.
        binding.viewParcelDivider.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE

        binding.lytParcelRemoveContainer.setOnClickListener {
            // The position is read when the click happens, not captured during binding, so after
            // removals it still points at the right parcel. NO_POSITION means the row is pending
            // layout, and the click is ignored.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                deleteClickListener.invoke(dataList[holder.bindingAdapterPosition])
            }
        }
        // Rows are recycled, so the swipe layout is reset and given a listener tied to this holder
        // on every bind.
        binding.swipeLayoutParcel.reset()
        binding.swipeLayoutParcel.setOnSwipeListener(
            object : SwipeToDelete.OnSwipeListener {
                override fun onSwipeClampReached(
                    swipeToDelete: SwipeToDelete?,
                    moveToRight: Boolean
                ) {
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        swipeClampReachedListener.invoke(dataList[holder.bindingAdapterPosition])
                    }
                }

                // Only the clamp event is forwarded; the remaining swipe callbacks do nothing.
                override fun onBeginSwipe(swipeToDelete: SwipeToDelete?, moveToRight: Boolean) {
                }

                override fun onLeftStickyEdge(
                    swipeToDelete: SwipeToDelete?,
                    moveToRight: Boolean
                ) {
                }

                override fun onRightStickyEdge(
                    swipeToDelete: SwipeToDelete?,
                    moveToRight: Boolean
                ) {
                }
            }

        )
    }

    /**
     * Finds the parcel by equality, not by webId. It then notifies the removal and rebinds the
     * rows from that position onward, so their dividers and positions refresh.
     */
    fun remove(parcel: Parcel) {
        val position = dataList.indexOf(parcel)
        dataList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, dataList.size)
    }

    /**
     * The open listener is attached once, when the holder is created, and resolves its parcel
     * through getData() when clicked.
     */
    inner class ParcelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val binding = (view as ParcelView).binding
            binding?.lytParcelContentContainer?.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onOpenParcel?.invoke(getData()[bindingAdapterPosition])
                }
            }
        }
    }
}
