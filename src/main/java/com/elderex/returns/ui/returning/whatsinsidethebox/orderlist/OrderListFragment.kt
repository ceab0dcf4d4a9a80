/*
 * Shows the presenter's orders in a recycler view, lets the user re-sort them through a bottom
 * sort dialog, and moves on to the item list, the return-choice screen or the light-and-large
 * screen. The presenter is created in onCreate and holds the orders, the selection and the quote.
 * The fragment renders presenter.orders when the view is created and renders presenter.sort output
 * again when a sort is applied. System back and the toolbar home button both return to the order
 * details fragment, and Continue opens a swipe-up confirmation.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.orderlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.OrderDetail
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentWitbOrderListBinding
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.SortingType
import com.elderex.returns.ui.views.BottomSortDialog
import com.elderex.returns.ui.views.ConfirmationSwipeUpDialog

class OrderListFragment : BaseFragment<OrderListPresenter>(), OrderListMvp.View, BackPressAware,
        BottomSortDialog.ApplyButtonClickCallback {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWitbOrderListBinding
    /**
     * Built only when the sort button is clicked; dialogShown checks isInitialized before touching
     * it.
     */
    lateinit var dialog: BottomSortDialog
    /**
     * Lazy, so requireContext runs on first access in setupRecyclerView, once the fragment is
     * attached; a row click passes its index to handleSelectedOrder.
     */
    private val listAdapter: OrderListAdapter by lazy {
        OrderListAdapter(
                requireContext()
        ) {
            handleSelectedOrder(it)
        }
    }

    /**
     * Kept so that a reopened dialog preselects the last applied sort; it starts at DEFAULT.
     */
    private var selectedSorting: SortingType = SortingType.DEFAULT

    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Reads false until the first dialog exists; the click handler uses it so a second dialog is
     * not built while one is shown.
     */
    private val dialogShown: Boolean
        private get() = if (this::dialog.isInitialized) dialog.isShown else false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onViewCreated reads presenter.orders.
        presenter = OrderListPresenter(this)
        presenter.onCreated()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentWitbOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        showOrderList(presenter.orders)
        // The presenter answers through showContinueButton or hideContinueButton.
        presenter.handleContinueButton()
        binding.header.sortButton.setOnClickListener {
            if (!dialogShown) {
                // Assumes the host context is a FragmentActivity; the cast throws otherwise.
                dialog = BottomSortDialog(
                        context as FragmentActivity,
                        BottomSortDialog.SORTING_ORDER_LIST,
                        context!!.getString(R.string.witb_sort_orders_by)
                )
                // Passing this as the callback routes the user's choice to
                // onClickApplyButtonResult.
                dialog.setClickListeners(selectedSorting, this)
            }
        }
        binding.buttonHelp.setOnClickListener {
            presenter.onHelpButtonPressed()
        }
        binding.buttonContinue.setOnClickListener {
            showConfirmationSwipeUpDialog()
        }
    }

    private fun setupToolbar() {
        initToolbar(R.string.return_order_list_title, R.drawable.ic_arrow_white)
        binding.returnsToolbar.showRetailer(false)
        binding.returnsToolbar.setMainTitle(R.string.return_order_list_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for close and home; for any other item it returns false so other handlers
        // can take it.
        when (item.itemId) {
            R.id.action_close -> showCancelDialog()
            android.R.id.home -> handleBack()
            else -> {
                return false
            }
        }
        return true
    }

    private fun handleBack() {
        goBackTo(R.id.witbOrderDetailsFragment)
    }

    private fun setupRecyclerView() {
        binding.orderListRecyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = listAdapter
            isNestedScrollingEnabled = true
        }
    }

    internal fun handleSelectedOrder(index: Int) {
        val bundle = Bundle().apply {
            // The position from the adapter travels to the item list screen under the
            // "witb_order_index" key.
            putSerializable("witb_order_index", index)
        }
        navigateTo(R.id.actionWITBOrderListFragmentToItemListFragment, bundle)
    }

    private fun showOrderList(orders: List<OrderDetail>) {
        // The adapter gets the presenter's selected items together with the orders so that it can
        // mark them.
        listAdapter.updateOrderList(orders, presenter.getSelectedItems())
    }

    private fun showCancelDialog() {
        // Primary logs the cancel and leaves for the new-return screen; secondary only logs and
        // keeps the user here.
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
                .setTitle(R.string.returns_dialog_cancel_title)
                .setMessage(R.string.returns_dialog_cancel_subtitle)
                .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                    presenter.onCancelClickedEvent()
                    close()
                }.setSecondaryButton(R.string.returns_dialog_primary_continue) {
                    presenter.onContinueClickedEvent()
                }
                .show(childFragmentManager)
    }

    fun showConfirmationSwipeUpDialog() {
        // This is logged before the retailer name check, so it fires even when a null name means
        // no dialog appears.
        presenter.logAnalyticsConfirmSlideUpEvent()
        presenter.getRetailer()?.retailerData?.name?.let {
            ConfirmationSwipeUpDialog(
                    context = context,
                    retailerName = it,
                    itemsQuantity = presenter.getSelectedItemsQuantity,
                    price = presenter.getSelectedItemsPrice
            ) {
                // Confirming goes to return choice with the quote bundled under "return_quote_key"
                // when standard is selected, otherwise to light-and-large.
                if (presenter.getQuoteHasStandardSelected())
                    navigateTo(R.id.actionWITBOrderListFragmentToReturnChoiceFragment,
                            bundleOf("return_quote_key" to presenter.getQuote()))
                else
                    navigateTo(R.id.actionWITBOrderListFragmentToLightAndLargeFragment)
            }
        }
    }

    private fun close() {
        navigateTo(R.id.actionWITBOrderListFragmentToNewReturnFragment)
    }

    override fun openReturnsHelp(helpUrl: String) {
        UrlHelper.openUrl(context(), helpUrl)
    }

    override fun showContinueButton() {
        // The layout, the button and its enabled flag change together, so a hidden button cannot
        // stay clickable.
        binding.continueButtonLayout.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
        binding.buttonContinue.isEnabled = true
    }

    override fun hideContinueButton() {
        binding.continueButtonLayout.visibility = View.GONE
        binding.buttonContinue.visibility = View.GONE
        binding.buttonContinue.isEnabled = false
    }

    /**
     * The steps run in order: store the choice, relabel the sort button, log, close the dialog,
     * then re-render the sorted list with the current selection.
     */
    override fun onClickApplyButtonResult(selectedSorting: SortingType) {
        this.selectedSorting = selectedSorting
        binding.header.sortButton.text = getString(selectedSorting.resId)
        presenter.logAnalyticsSortEvent(selectedSorting.anlyticsEvent)
        dialog.hideDialog()

        val sortedList = presenter.sort(selectedSorting.typeSorting)
        showOrderList(sortedList)
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so the callback handles back only while the
        // fragment is started and is not registered twice.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onStop() {
        super.onStop()
        callback.remove()
    }

    companion object {
    }
}
