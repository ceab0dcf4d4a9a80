/*
 * Shows the return-reason step of the return flow and hands all data and selection state to a
 * ReturnReasonsPresenter created in onCreate. onViewCreated sets up the toolbar, step progress and
 * list, then calls presenter.onViewCreated before presenter.fetchReturnReasons so a stored reason
 * can be restored when the list arrives. The presenter drives this view through the
 * ReturnReasonsMvp.View calls below, and the Continue button is enabled or disabled to match
 * whether a reason is selected. Continue asks the presenter to save and navigate, while the close
 * action asks for confirmation before leaving the flow.
 */
package com.elderex.returns.ui.returning.reasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.baseapp.utils.androidExt.setInputMode
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryBottomSheetDialog
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentReturnReasonsBinding
import com.elderex.returns.ui.ReturnsStep
import com.elderex.returns.ui.returning.ReturningDependencyRetriever

class ReturnReasonsFragment :
    BaseBindingFragment<ReturnReasonsPresenter, FragmentReturnReasonsBinding>(),
    ReturnReasonsMvp.View,
    BackPressAware {

    /**
     * Built lazily on first access in setupRecyclerView and kept for the fragment's lifetime, so
     * the same adapter and its focusedPosition are reused if the view is recreated.
     */
    private val listAdapter: ReturnReasonsAdapter by lazy {
        ReturnReasonsAdapter(this, ReturningDependencyRetriever)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReturnReasonsBinding
        get() = FragmentReturnReasonsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onViewCreated, so one presenter and its selected reason
        // outlive view recreation while the fragment instance lives.
        presenter = ReturnReasonsPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode keeps the list and Continue button above the soft keyboard; onStart and
        // onStop reapply and undo it.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initToolbar(R.string.return_reasons_for_return_title, R.drawable.ic_arrow_white)
        setStepCount()
        setupRecyclerView()
        presenter.onViewCreated()
        // Called after onViewCreated so the presenter has already loaded the stored reason and
        // other-reason text before results come back.
        presenter.fetchReturnReasons()
        binding.buttonContinue.setOnClickListener {
            presenter.onContinueClicked()
        }
        binding.reasonTextViewAsking.setOnClickListener {
            showDetailsDialogs()
        }

        binding.returnReasonsButtonHelp.setOnClickListener {
            // The help analytics event is logged before the browser is opened.
            presenter.openHelpPage()
            UrlHelper.openUrl(context(), "help_url")
        }
    }

    override fun onStart() {
        super.onStart()
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        // Resets the input mode when the screen is no longer visible, so later screens do not
        // inherit the resize behavior.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun setStepCount() {
        binding.returnsReasonProgress.updateStepsTextView(ReturnsStep.Reason.progress())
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
            else -> false
        }
    }

    override fun retailerName(name: String?) {
        // name is only passed when the order has retailer data and may still be null.
        binding.whyAreYouReturningSub.text = String.format(getString(R.string.return_reasons_title_sub, name))
    }

    override fun hideContent() {
        binding.returnReasonScrollView.visibility = View.GONE
    }

    override fun showContent() {
        binding.returnReasonScrollView.visibility = View.VISIBLE
    }

    private fun handleBack() {
        navigateUp()
    }

    private fun setupRecyclerView() {
        binding.returnReasonsList.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = listAdapter
            isNestedScrollingEnabled = true
        }
    }

    override fun setSelected(index: Int?) {
        // A null index leaves the current focus unchanged; the presenter passes -1 when the stored
        // reason is not in the fetched list.
        index?.let { listAdapter.focusedPosition = it }
    }

    override fun progressLoading(loading: Boolean) {
        binding.returnReasonsProgress.setLoading(loading)
    }

    override fun showReturnReasons(reasons: List<String>) {
        listAdapter.updateReturnReasons(reasons)
    }

    override fun reasonSelected(returnReason: String, otherReasonText: String?) {
        // Records the choice in the presenter first, then allows Continue.
        presenter.reasonSelected(returnReason, otherReasonText)
        enableContinueButton()
    }

    override fun reasonDeselected() {
        disableContinueButton()
    }

    override fun openNextPage() {
        // Hides the keyboard before navigation so it does not stay open over the next screen.
        closeKeyboard()
        navigateTo(R.id.actionReturnReasonFragmentToReturnLightAndLargeFragment)
    }

    fun enableContinueButton() {
        binding.buttonContinue.isEnabled = true
    }

    override fun disableContinueButton() {
        binding.buttonContinue.isEnabled = false
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun showContinueButton(state: Boolean) {
        binding.buttonContinue.visibility = if (state) View.VISIBLE else View.GONE
    }

    private fun showDetailsDialogs() {
        MercuryBottomSheetDialog()
            .setImage(com.elderex.design.R.drawable.mercury_witb_icon)
            .setTitle(R.string.returns_why_are_you_asking_for_return_reason_title)
            .setMessage(R.string.returns_why_are_you_asking_for_return_reason_content)
            .show(childFragmentManager, null)
    }

    private fun showCancelDialog() {
        MercuryDialog.Builder(context, MercuryDialogType.ERROR_NOT_CANCELABLE)
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                // Logs the cancel event, then leaves the flow without saving the selection; the
                // presenter only writes to the order holder on Continue.
                presenter.onCancelClickedEvent()
                close()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                // Only records that the user chose to stay; the screen state is untouched.
                presenter.onContinueClickedEvent()
            }
            .show(childFragmentManager)
    }

    private fun close() {
        closeKeyboard()
        navigateTo(R.id.actionReturnReasonFragmentToNewReturnFragment)
    }
}
