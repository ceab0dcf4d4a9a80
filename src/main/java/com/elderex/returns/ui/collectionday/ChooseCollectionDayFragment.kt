/*
 * Shows the courier collection dates for a return and lets the user pick one before moving on to
 * the collection details screen. The fragment builds its presenter in onCreate and asks it to load
 * dates once the view exists. It then renders whatever the presenter pushes back through the View
 * interface: a date list, an error state, a loading flag or whether Continue is enabled. Taps on a
 * date, Continue, help and the cancel dialog go to the presenter, which records the choice and
 * calls onSubmitClicked back here to navigate.
 */
package com.elderex.returns.ui.collectionday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.hercules.data.templates.CollectionDatesTemplate
import com.elderex.returns.R
import com.elderex.returns.databinding.FragmentChooseCollectionDayBinding
import com.elderex.returns.ui.ReturnsStep
import org.joda.time.DateTime

class ChooseCollectionDayFragment :
    BaseBindingFragment<ChooseCollectionDayPresenter, FragmentChooseCollectionDayBinding>(),
    ChooseCollectionDayMvp.View {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChooseCollectionDayBinding = FragmentChooseCollectionDayBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view exists because onViewCreated calls into it right away, first for
        // the step count and then for the initial load.
        presenter = ChooseCollectionDayPresenter(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(R.string.return_reasons_for_return_title, R.drawable.ic_arrow_white)
        // The step label differs between collection and non-collection returns, and that flag is
        // read through the presenter.
        setStepCount()
        setupUI()
        // Both the date group and the no-dates message were just hidden, and onCreate clears the
        // selection, which disables Continue, before the date request is started.
        presenter.onCreate()
        presenter.getCollectionDates()

        // The presenter ignores this tap while no date is selected, so nothing happens then.
        binding.buttonContinue.setOnClickListener { presenter.onSubmitClicked() }

        binding.returnDatesButtonHelp.setOnClickListener {
            // Only logs the help analytics event; the page itself is opened by the next line.
            presenter.openHelpPage()
            UrlHelper.openUrl(context(), "help_url")
        }
    }

    private fun setupUI() {
        binding.noCollectionDatesAvailable.visibility = View.GONE
        binding.groupReturnDate.visibility = View.GONE
    }

    private fun setStepCount() {
        binding.returnsDatesProgress.updateStepsTextView(ReturnsStep.Date.progress(presenter.isCollection()))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.returns_menu, menu)
    }

    /**
     * Close asks for confirmation through the cancel dialog and the toolbar home arrow goes back;
     * any other item returns false so other handlers can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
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

    override fun onResume() {
        super.onResume()
        // Help and Continue are made visible on every resume, whatever the loading result was.
        binding.returnDatesButtonHelp.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
    }

    override fun populateCollectionDates(dates: List<DateTime>, selected: DateTime?) {
        binding.noCollectionDatesAvailable.visibility = View.GONE
        binding.groupReturnDate.visibility = View.VISIBLE

        binding.returnsServiceMethodCollectionDate.showCollectionDates(dates, selected)
        // Each tap marks the date in the widget and hands it to the presenter, which stores it and
        // enables Continue.
        binding.returnsServiceMethodCollectionDate.onSelectListener = { date ->
            binding.returnsServiceMethodCollectionDate.setSelectedCollectionDate(date)
            presenter.setSelectedDate(date)
        }
    }

    override fun enableSubmit(enabled: Boolean) {
        binding.buttonContinue.isEnabled = enabled
    }

    override fun showErrorMessage() {
        // Mirror of populateCollectionDates, used both when the request fails and when it returns
        // no dates.
        binding.noCollectionDatesAvailable.visibility = View.VISIBLE
        binding.groupReturnDate.visibility = View.GONE
    }

    override fun progressLoading(loading: Boolean) {
        binding.returnDatesProgress.setLoading(loading)
    }

    override fun onSubmitClicked(collectionDate: CollectionDatesTemplate.CollectionDate) {
        // Carries the chosen date and the presenter's retailer to the collection details
        // destination.
        val bundle = bundleOf(
            "key_collection_date" to collectionDate,
            "retailer_argument_key" to presenter.retailer
        )

        navigateTo(
            R.id.actionChooseCollectionDayFragmentToCollectionDetailsFragment,
            bundle
        )
    }

    private fun showCancelDialog() {
        MercuryDialog.Builder(
            context,
            MercuryDialogType.ERROR_NOT_CANCELABLE
        )
            .setTitle(R.string.returns_dialog_cancel_title)
            .setMessage(R.string.returns_dialog_cancel_subtitle)
            .setPrimaryButton(R.string.returns_dialog_primary_cancel) {
                cancel()
                presenter.onCancelClickedEvent()
            }
            .setSecondaryButton(R.string.returns_dialog_primary_continue) {
                presenter.onContinueClickedEvent()
            }
            .show(childFragmentManager)
    }

    private fun cancel() {
        navigateTo(R.id.actionChooseCollectionDayFragmentToNewReturnFragment)
    }

    private fun handleBack() = navigateUp()
}
