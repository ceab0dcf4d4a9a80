/*
 * Shows parcel shops in a RecyclerView and swaps that list with an empty-result or
 * no-location-permission message. The host wires the public callbacks: onScrolled reports drag
 * direction, and refreshState receives 0 before an adapter update and 1 after the next layout
 * pass. Adapter callbacks route back here for partial refreshes, scrolling a toggled row into
 * view, error dialogs and dialling. populate and the message methods touch binding, so they need
 * the view to exist.
 */
package com.elderex.parcelshops.ui.list

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elderex.baseapp.arch.BaseSimpleBindingFragment
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.parcelshops.R
import com.elderex.parcelshops.data.models.ParcelShopItem
import com.elderex.parcelshops.databinding.FragmentParcelshopListBinding

class ParcelShopFinderListFragment : BaseSimpleBindingFragment<FragmentParcelshopListBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelshopListBinding =
        FragmentParcelshopListBinding::inflate

    /**
     * Last state seen by onScrollStateChanged; dragDirection reports a direction only while this
     * is SCROLL_STATE_DRAGGING.
     */
    private var listStatus = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Running sum of every dy since creation, never reset; read only when the current direction is
     * unknown.
     */
    private var totalDy = 0

    /**
     * Receives true for movement toward the list start (dy < 0 or dragging at the top) and false
     * toward the end (dy > 0).
     */
    var onScrolled: (down: Boolean) -> Unit = {}
    var refreshState: (state: Int) -> Unit = {}
    var canRefresh: () -> Boolean = { true }

    /**
     * Direction codes: 0 means dy > 0, 1 means dy < 0, -1 means no movement or reset after idle.
     */
    private var previousScrollDirection = -1
    private var scrollDirection: Int = -1
    private val parcelShopFinderAdapter: ParcelShopFinderRecyclerViewAdapter by lazy { ParcelShopFinderRecyclerViewAdapter() }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Stays hidden until noParcelShopsError(false) runs, which populate does for a non-empty
        // list.
        binding.parcelShopRecyclerView.visibility = View.GONE
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only if the drawable resolves; otherwise
        // DividerItemDecoration keeps its default.
        ResourcesCompat.getDrawable(resources, DesignR.drawable.mercury_item_divider_margin, null)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        binding.parcelShopRecyclerView.adapter = parcelShopFinderAdapter.also {
            parcelShopFinderAdapter.refresh = {
                refresh(it)
            }
            parcelShopFinderAdapter.onToggleListener = {
                val llm = binding.parcelShopRecyclerView.layoutManager as LinearLayoutManager
                llm.scrollToPositionWithOffset(it, 20)
            }
            parcelShopFinderAdapter.onErrorListener = {
                showErrorMessage(it)
            }
            parcelShopFinderAdapter.onTelephoneListener = {
                launchTelephoneApp(it)
            }
        }

        binding.parcelShopRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                listStatus = newState

                // Resetting to -1 makes the next onScrolled count as a fresh start, so
                // updateScroll fires again even in the same direction.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) scrollDirection = -1
                // canScrollVertically(-1) is false at the top, where a drag produces no dy, so
                // this is the only way that gesture gets reported.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //top
                    onScrolled.invoke(true)
                    return
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScroll(dy)
            }

        })

        binding.parcelShopRecyclerView.addItemDecoration(dividerItemDecoration)

        binding.parcelShopRecyclerView.setHasFixedSize(true)
    }

    /**
     * A null list triggers a full notifyDataSetChanged; otherwise only the given positions are
     * rebound.
     */
    fun refresh(listPosition: List<Int>?) {
        refreshState.invoke(0)
        listPosition?.let { listPositions ->
            listPositions.forEach {
                parcelShopFinderAdapter.notifyItemChanged(it)
            }
        } ?: run {
            parcelShopFinderAdapter.notifyDataSetChanged()
        }
        // Fires refreshState(1) once, after the layout that follows the notify calls.
        binding.parcelShopRecyclerView.addViewObserver {
            refreshState.invoke(1)
        }
    }

    fun ViewGroup.addViewObserver(function: (v: View) -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregistering first makes each registration run exactly once.
                this@addViewObserver.viewTreeObserver.removeOnGlobalLayoutListener(this)
                function.invoke(this@addViewObserver)
            }
        })
    }

    /**
     * Calls onScrolled only on a direction change or the first move after a reset: dy 5 then 3
     * reports false once; a following dy -2 reports true.
     */
    private fun updateScroll(dy: Int) {
        totalDy += dy
        previousScrollDirection = scrollDirection
        scrollDirection = if (dy > 0) 0 else if (dy < 0) 1 else -1

        if (previousScrollDirection == -1 || scrollDirection != previousScrollDirection) {
            // Only drags report; a fling (SCROLL_STATE_SETTLING) makes dragDirection -1, so
            // nothing is sent.
            if (dragDirection == 1) onScrolled.invoke(true)
            else if (dragDirection == 0) onScrolled.invoke(false)
        }
    }

    private fun launchTelephoneApp(phoneNum: String) {
        // ACTION_DIAL opens the dialer pre-filled and does not place the call itself.
        val viewPhoneNumberIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        try {
            requireActivity().startActivity(viewPhoneNumberIntent)
        } catch (e: ActivityNotFoundException) {
            // No app on this device can handle dialing.
        }
    }

    private fun showErrorMessage(message: String) {
        val mMercuryDialog = MercuryDialog.Builder(context, MercuryDialogType.ERROR)
            .setMessage(message)
        mMercuryDialog.show(childFragmentManager)
    }

    fun populate(
        parcelShops: List<ParcelShopItem>,
        enabledPackageless: Boolean,
        text: String? = null
    ) {
        // Visibility is set before the adapter receives the list, so an empty result shows the
        // message instead of a blank list.
        noParcelShopsError(parcelShops.isEmpty(), text)
        parcelShopFinderAdapter.enabledPackageless = enabledPackageless
        parcelShopFinderAdapter.parcelShops = parcelShops
    }

    fun noParcelShopsError(visible: Boolean, text: String? = null) {
        // The permission message is always hidden here, so it never overlaps the empty-result
        // message.
        binding.noLocationPermissionTextView.visibility = View.GONE
        if (visible) {
            binding.parcelShopRecyclerView.visibility = View.GONE
            binding.noParcelShopsTextView.visibility = View.VISIBLE
            binding.noParcelShopsTextViewSub.visibility = View.VISIBLE
            // With search text, the message embeds that text and 20; without it, the
            // location-based message with 20 is used.
            val error = text?.let {
                getString(
                    R.string.parcel_shop_finder_no_parcel_shops_found,
                    it,
                    20
                )
            }
                ?: getString(
                    R.string.parcel_shop_finder_no_parcel_shops_found_location,
                    20
                )
            binding.noParcelShopsTextView.text = error
        } else {
            binding.noParcelShopsTextView.visibility = View.GONE
            binding.noParcelShopsTextViewSub.visibility = View.GONE
            binding.parcelShopRecyclerView.visibility = View.VISIBLE
        }

    }

    fun showSearchFalied(visible: Boolean, text: String?) {
        noParcelShopsError(visible, text)
    }

    /**
     * Replaces both the list and the empty-result title with the given string resource.
     */
    fun noLocationPermissionError(msgId: Int) {
        binding.parcelShopRecyclerView.visibility = View.GONE
        binding.noParcelShopsTextView.visibility = View.GONE
        binding.noLocationPermissionTextView.visibility = View.VISIBLE
        binding.noLocationPermissionTextView.setText(msgId)
    }

    fun hideNoLocationPermissionError() {
        binding.noLocationPermissionTextView.visibility = View.GONE
    }

    /**
     * While dragging, returns scrollDirection; for -1 (a dy of 0) it falls back to totalDy, giving
     * 1 (toward start) only when nothing has scrolled yet, else 0.
     */
    private val dragDirection: Int
        get() = when (listStatus) {
            RecyclerView.SCROLL_STATE_DRAGGING -> when (scrollDirection) {
                0 -> 0
                1 -> 1
                -1 -> if (totalDy != 0) 0 else 1
                else -> -1
            }
            else -> -1
        }

}
