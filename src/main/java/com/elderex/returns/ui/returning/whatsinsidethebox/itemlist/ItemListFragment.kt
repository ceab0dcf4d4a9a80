/*
 * Shows the items of one return order in a list where the user picks items, sets a return reason
 * for each and re-sorts them before continuing. The presenter is built in onViewCreated from the
 * order index in the arguments, and it holds the list, the selection and the quote. Adapter
 * callbacks come back into this fragment, which writes into presenter state and redraws through
 * showOrderList. The presenter answers through the ItemListMvp.View methods to toggle the continue
 * button, open help, go back or ask for confirmation.
 */
package com.elderex.returns.ui.returning.whatsinsidethebox.itemlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.model.ReturnOrder
import com.elderex.hercules.utils.tbpExt.TemporalFormat
import com.elderex.hercules.utils.tbpExt.specialFormat
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentWitbItemListBinding
import com.elderex.returns.model.Retailer
import com.elderex.returns.ui.returning.whatsinsidethebox.sorting.SortingType
import com.elderex.returns.ui.views.BottomSortDialog
import com.elderex.returns.ui.views.ConfirmationSwipeUpDialog
import com.elderex.returns.ui.views.reasondialog.ReasonDialog

import org.joda.time.DateTime

class ItemListFragment :
    BaseFragment<ItemListPresenter>(), ItemListMvp.View, BackPressAware, BottomSortDialog.ApplyButtonClickCallback {

    lateinit var binding: FragmentWitbItemListBinding
    /**
     * Lazy, so requireContext runs only on first use in setupRecyclerView, once the fragment is
     * attached. The callbacks, in order, handle selection changes, a reason tap by position and a
     * link tap, and the trailing lambda opens the sort dialog.
     */
    private val listAdapter: ItemListAdapter by lazy {
        ItemListAdapter(
            requireContext(),
            ::handleSelectedItems,
            ::handleReasonSelected,
            ::onWebSiteSelected
        ) { showSortDialog() }
    }
    /**
     * Stays -1 when the fragment has no arguments bundle. If a bundle exists without the key,
     * Bundle.getInt gives 0 instead.
     */
    private var orderIndex: Int = -1
    private var isSingleOrder: Boolean = false
    private var reasonDialog: ReasonDialog? = null
    /**
     * Starts as DEFAULT and is kept so that a reopened sort dialog preselects the last applied
     * sorting.
     */
    private var selectedSorting = SortingType.DEFAULT
    private var dialog: BottomSortDialog? = null

    companion object

    private fun showSortDialog() {
        // Prevents a second sort sheet from stacking on top of one that is still visible.
        if (isSortingDialogShown()) return
        dialog = BottomSortDialog(
            context,
            BottomSortDialog.SORTING_ITEM_LIST,
            context.getString(R.string.witb_sort_items_by)
        ).apply { setClickListeners(selectedSorting, this@ItemListFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is passed to presenter.onCreated and picks which order's items are loaded.
        orderIndex = arguments?.getInt("witb_order_index") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWitbItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist and onCreated must have run before showOrderList, because that
        // method reads orderItems, retailer, selectedOrdersIds and orderDetail from it.
        presenter = ItemListPresenter(this).apply {
            onCreated(orderIndex)
        }

        setupToolbar()
        setupRecyclerView()
        // The first draw uses presenter.orderItems, but later redraws after a reason change use
        // presenter.sortedOrderItems.
        showOrderList(presenter.orderItems, presenter.retailer)
        binding.buttonHelp.setOnClickListener { presenter.onHelpButtonPressed() }
        binding.witbDetailsButtonConfirm.setOnClickListener { presenter.handleConfirm() }
    }

    private fun setupToolbar() {
        initToolbar(R.string.return_items_list_title, R.drawable.ic_arrow_white)
        binding.returnsToolbar.showRetailer(false)
        binding.returnsToolbar.setMainTitle(R.string.return_items_list_title)
        binding.returnsToolbar.setProgress(if (isSingleOrder) 1 else 2)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                showCancelDialog()
                true
            }
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun handleBack() {
        navigateUp()
    }

    private fun setupRecyclerView() {
        binding.itemListRecyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = listAdapter
            isNestedScrollingEnabled = true
        }
    }

    /**
     * The adapter passes the whole current set of selected ids, which replaces the presenter's
     * list. enableSubmit then checks the submit state again.
     */
    private fun handleSelectedItems(orders: List<String>) {
        presenter.selectedOrdersIds = orders
        presenter.enableSubmit()
    }

    /**
     * Called by the presenter. The divider and the confirm button are always shown and hidden
     * together.
     */
    override fun showContinue() {
        binding.witbItemListDivider.visibility = View.VISIBLE
        binding.witbDetailsButtonConfirm.visibility = View.VISIBLE
    }

    override fun hideContinue() {
        binding.witbItemListDivider.visibility = View.GONE
        binding.witbDetailsButtonConfirm.visibility = View.GONE
    }

    private fun onWebSiteSelected(link: String?) {
        // The tap is logged before the link is handed to any app that handles ACTION_VIEW.
        presenter.logAnalyticsHyperLinkTapedEvent()
        // Opens the link in the user's browser app
        val selectorIntent = Intent(Intent.ACTION_VIEW)
        selectorIntent.data = Uri.parse(link)
        context.startActivity(selectorIntent)
    }

    private fun handleReasonSelected(index: Int) {
        showReasonDialog(index)
    }

    private fun showReasonDialog(index: Int) {
        // A dialog that is still visible is left alone. Otherwise any old instance is dismissed
        // and dropped before a new one is built.
        if (isReasonDialogShown()) return
        reasonDialog?.dismiss()
        reasonDialog = null

        reasonDialog = ReasonDialog(context).apply {
            // The position from the adapter is looked up in presenter.sortedOrderItems, and the
            // reason is written into that ReturnOrder object in place.
            val order = presenter.sortedOrderItems[index]

            reasons = presenter.reasons
            selected = order.returnReason
            other = order.otherText
            // On submit, the chosen reason and free text are stored on the order. The list is then
            // redrawn and the submit state is checked again, since a new reason can change it.
            submitListener = { reason, other ->
                order.returnReason = reason
                order.otherText = other

                showOrderList(presenter.sortedOrderItems, presenter.retailer)
                presenter.enableSubmit()
            }

            // The list is redrawn on every dismiss, so the rows match the orders even when the
            // dialog closes without a submit.
            dismissListener = { showOrderList(presenter.sortedOrderItems, presenter.retailer) }
            prepare()
        }

        reasonDialog?.show()
    }

    private fun isReasonDialogShown(): Boolean {
        // A dialog that was never created counts as not shown.
        return reasonDialog?.isShown ?: false
    }

    private fun isSortingDialogShown(): Boolean {
        return dialog?.isShown ?: false
    }

    private fun showCancelDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Navigation happens first and the cancel event is logged afterwards. The
                // secondary button only logs and leaves the user on this screen.
                close()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) { presenter.onContinueClickedEvent() }
            .show(childFragmentManager)
    }

    override fun backToOrderScreen() {
        // The current retailer goes into the bundle under "retailer_argument_key" for the order
        // list screen.
        navigateTo(
            R.id.actionWITBItemListFragmentToOrderListFragment,
            bundleOf(
                "retailer_argument_key" to presenter.retailer
            )
        )
    }

    override fun showConfirmationSwipeUpDialog() {
        presenter.logAnalyticsConfirmSlideUpEvent()
        // If the retailer, its data or its name is null, no dialog is built and the call does
        // nothing beyond the analytics event.
        presenter.retailer?.retailerData?.name?.let {
            ConfirmationSwipeUpDialog(
                context,
                it,
                presenter.getSelectedItemsQuantity,
                presenter.getSelectedItemsPrice
            ) {
                // When the quote has the standard option selected, the quote is passed on to the
                // return choice screen. Otherwise the flow goes to the light and large screen
                // without arguments.
                if (presenter.quoteHasStandardSelected) {
                    navigateTo(
                        R.id.actionWITBItemListFragmentToReturnChoiceFragment,
                        bundleOf("return_quote_key" to presenter.quote)
                    )
                } else {
                    navigateTo(R.id.actionWITBItemListFragmentToLightAndLargeFragment)
                }
            }
        }
    }

    private fun close() {
        navigateTo(
            R.id.actionWITBItemListFragmentToNewReturnFragment
        )
    }

    fun showOrderList(orders: List<ReturnOrder>, retailer: Retailer?) {
        // An empty list leaves the adapter unchanged, so the rows already shown stay. Disabled
        // items are moved to the bottom by the presenter before the rows are handed over.
        if (orders.isNotEmpty()) listAdapter.updateOrderList(
            presenter.moveDisabledItemsToBottom(orders),
            retailer,
            presenter.selectedOrdersIds,
            DateTime.parse(presenter.orderDetail?.orderDate).specialFormat(
                TemporalFormat.RETURNS_ORDER_DATE
            ),
            getString(R.string.returns_witb_item_list_order_number, presenter.orderDetail?.ref1)
        )
    }

    override fun openReturnsHelp(helpUrl: String) {
        UrlHelper.openUrl(context(), helpUrl)
    }

    /**
     * The choice is stored for the next time the dialog opens. The list is then redrawn from
     * presenter.sort, using the type's typeSorting value.
     */
    override fun onClickApplyButtonResult(selectedSorting: SortingType) {
        this.selectedSorting = selectedSorting
        dialog?.hideDialog()
        showOrderList(presenter.sort(selectedSorting.typeSorting), presenter.retailer)
    }
}
