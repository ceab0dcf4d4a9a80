/*
 * Screen where the user picks a parcel size band for a return. The presenter is created in
 * onCreate. onViewCreated sets up the toolbar, step counter and list, then calls
 * presenter.onViewCreated. The presenter calls back through the View contract to fill the list,
 * show loading, or move to the choice or recent-address screens. A row tap goes from the adapter
 * to presenter.onSizeSelected. The close action asks for confirmation in a dialog, and the home
 * action navigates up.
 */
package com.elderex.returns.ui.returning.lightandlarge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.returns.R
import com.elderex.returns.data.model.SizeBand
import com.elderex.returns.databinding.FragmentReturnsLightandlargeBinding
import com.elderex.returns.ui.ReturnsStep

class ReturnLightAndLargeFragment :
    BaseBindingFragment<
            ReturnLightAndLargePresenter,
            FragmentReturnsLightandlargeBinding>(),
    ReturnLightAndLargeMvp.View,
    BackPressAware {

    override val bindingInflater:(LayoutInflater, ViewGroup?, Boolean) -> FragmentReturnsLightandlargeBinding =
        FragmentReturnsLightandlargeBinding::inflate

    /**
     * Lazy, so requireContext is only called on first use in setAdapter, when the fragment is
     * attached.
     */
    private val adapter by lazy {
        ReturnLightAndLargeAdapter(requireContext()) {
            presenter.onSizeSelected(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it exists before onViewCreated calls presenter.onViewCreated.
        presenter = ReturnLightAndLargePresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.returns_title, R.drawable.ic_arrow_white)
        setStepCount()
        // The adapter is attached before the presenter is told the view exists, so refreshSizes
        // has a list to feed.
        setAdapter()
        presenter.onViewCreated()
    }

    private fun setStepCount() {
        binding.returnsLightandlargeProgress.updateStepsTextView(ReturnsStep.Size.progress())
    }

    /**
     * The default vertical divider drawable is replaced only when adapter_divider_layer resolves
     * to a drawable.
     */
    private fun generateDividerItemDecoration() = DividerItemDecoration(context(), DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(requireContext(), R.drawable.adapter_divider_layer)?.let {
            setDrawable(it)
        }
    }

    private fun setAdapter(){
        binding.lightandlargeRecyclerview.adapter = adapter
        binding.lightandlargeRecyclerview.addItemDecoration(generateDividerItemDecoration())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    /**
     * Returning true marks the item as handled; false lets other handlers see it.
     */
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

    private fun showCancelDialog() {
        val dialog = MercuryDialog.Builder(requireContext(), MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Navigation happens first, then the presenter is told about the cancel.
                cancel()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                // Continue leaves this screen in place and only notifies the presenter.
                presenter.onContinueClickedEvent()
            }

        dialog.show(childFragmentManager)
    }

    private fun cancel(){
        navigateTo(R.id.actionReturnLightAndLargeFragmentToNewReturnFragment)
    }

    private fun handleBack(){
        navigateUp()
    }

    /**
     * Called by the presenter to move on to the returns choice screen.
     */
    override fun showChoiceFragment() {
        navigateTo(R.id.actionLightAndLargeFragmentToReturnsChoiceFragment)
    }

    /**
     * Called by the presenter to move on to the recent addresses screen.
     */
    override fun showRecentAddressFragment() {
        navigateTo(R.id.actionLightAndLargeFragmentToReturnsRecentAddressesFragment)
    }

    /**
     * Hands the bands to the adapter, which keeps the same list.
     */
    override fun refreshSizes(sizeBands: List<SizeBand.Fields>) {
        adapter.setItems(sizeBands)
    }

    override fun setLoading(visible: Boolean) {
        binding.progressViewLightLarge.setLoading(visible)
    }
}
