/*
 * Shows a list of return reasons in an expanded bottom sheet and reports the chosen reason and
 * free text through submitListener. The caller sets reasons, selected and other, then calls
 * prepare, which has the presenter inflate the layout, fill the adapter and restore any
 * preselected row; show must come after that. Row taps reach the presenter through reasonSelected,
 * which also enables the submit button. The submit button goes through the presenter and back into
 * submitPressed before the sheet is dismissed.
 */
package com.elderex.returns.ui.views.reasondialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elderex.baseapp.utils.androidExt.hideKeyboard
import com.elderex.returns.databinding.LayoutReasonDialogBinding

class ReasonDialog(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ReasonDialogMvp.View {

    /**
     * Read only once, by prepare, so changes made after prepare do not reach the list.
     */
    var reasons: List<String> = emptyList()

    var selected: String? = null

    var other: String? = null

    lateinit var viewBinding: LayoutReasonDialogBinding

    var dismissListener: (() -> Unit)? = null
    /**
     * Receives the presenter's stored reason and free text on submit, just before the sheet is
     * dismissed.
     */
    var submitListener: ((String?, String?) -> Unit)? = null

    private var bottomDialog: BottomSheetDialog? = null

    private val presenter: ReasonDialogPresenter by lazy { ReasonDialogPresenter(this) }

    private val listAdapter: ReasonDialogAdapter by lazy { ReasonDialogAdapter(this) }

    /**
     * Must run before show, since bottomDialog stays null until inflateLayout runs and show does
     * nothing until then.
     */
    fun prepare() = presenter.onInit(reasons, selected, other)

    override fun inflateLayout() {
        // The layout is attached to this view, which is then handed to the dialog as its content.
        viewBinding = LayoutReasonDialogBinding.inflate(LayoutInflater.from(context), this, true)
        bottomDialog = BottomSheetDialog(viewBinding.root.context, R.style.Theme_Design_BottomSheetDialog)
        bottomDialog?.setContentView(this)
        bottomDialog?.setCancelable(true)
        onCreateDialog()
        // The close button, submit button and list are found through bottomDialog, so they are
        // wired only after setContentView has attached this view.
        setupListeners()
        setupRecyclerView()
    }

    // Opens the bottom sheet fully expanded once it is shown.
    private fun onCreateDialog() {
        bottomDialog?.setOnShowListener {
            val bottomSheet = bottomDialog?.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupListeners() {
        // dismissListener fires only from this close button; cancelling the sheet any other way
        // does not call it.
        bottomDialog?.findViewById<ImageView>(com.elderex.returns.R.id.witbReturnReasonClose)?.setOnClickListener {
            dismissListener?.invoke()
            presenter.dismiss()
        }
        bottomDialog?.findViewById<Button>(com.elderex.returns.R.id.witbReturnReasonSubmit)?.setOnClickListener {
            presenter.submitPressed()
        }
    }

    private fun setupRecyclerView() {
        bottomDialog?.findViewById<RecyclerView>(com.elderex.returns.R.id.witbReturnReasonList)?.apply {
            itemAnimator = DefaultItemAnimator()
            adapter = listAdapter
        }
    }

    /**
     * Assumes the view's context is a FragmentActivity; with any other context the cast throws.
     */
    override fun fragmentManager(): FragmentManager = (context as FragmentActivity).supportFragmentManager

    override fun finish() = dismiss()

    override fun finishWithSuccess() = dismiss()

    /**
     * A null index keeps the current focus, while -1, which indexOf gives for a reason missing
     * from the list, clears it.
     */
    override fun setSelected(index: Int?) {
        if (index != null) listAdapter.focusedPosition = index
    }

    override fun showReturnReasons(reasons: List<String>, other: String?) {
        listAdapter.updateReturnReasons(reasons, other)
    }

    fun setToolBarTitle(returnInt: Int) {
        viewBinding.witbReturnReasonTitle.setText(returnInt)
    }

    /**
     * Called by the adapter on a row tap or text change, and by the presenter when restoring a
     * preselected reason; the presenter keeps the pair for submit.
     */
    override fun reasonSelected(returnReason: String, other: String?) {
        presenter.reasonSelected(returnReason, other)
        enableContinueButton()
    }

    override fun reasonDeselected() = disableContinueButton()

    fun show() {
        bottomDialog?.show()
    }

    override fun submitPressed(returnReason: String?, other: String?) {
        submitListener?.invoke(returnReason, other)
    }

    fun enableContinueButton() {
        viewBinding.witbReturnReasonSubmit.isEnabled = true
    }

    fun disableContinueButton() {
        viewBinding.witbReturnReasonSubmit.isEnabled = false
    }

    /**
     * Falls back to Unit when the sheet was never created, so calling this before inflateLayout
     * does nothing.
     */
    override fun dismiss() = bottomDialog?.dismiss() ?: Unit

    override fun closeKeyboard() = hideKeyboard(view = this)
}
