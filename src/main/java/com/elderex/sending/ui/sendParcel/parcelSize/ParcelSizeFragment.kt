/*
 * Shows the parcel-size list and a Next button, and acts as the View for a ParcelSizePresenter
 * that is created in onViewCreated. Adapter taps and the Next button go to the presenter, which
 * calls back into the show, hide, enable and error methods below. onResume relies on the presenter
 * already being set in onViewCreated. The adapter is built lazily, once per fragment instance, and
 * is released from the RecyclerView in onDestroyView.
 */
package com.elderex.sending.ui.sendParcel.parcelSize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.baseapp.utils.urlhelper.UrlHelper
import com.elderex.design.R as DesignR
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.templates.SizeBandField
import com.elderex.sending.databinding.FragmentParcelSizeBinding
import com.elderex.sending.ui.SendingBindingFragment

class ParcelSizeFragment : SendingBindingFragment<ParcelSizePresenter, FragmentParcelSizeBinding>(),
    ParcelSizeMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParcelSizeBinding =
        FragmentParcelSizeBinding::inflate

    /**
     * The adapter is lazy and belongs to the fragment instance, so it outlives each view. Its
     * click callback routes through onParcelSizeSelected to whichever presenter is current.
     */
    private val parcelSizeAdapter: ParcelSizeAdapter by lazy {
        ParcelSizeAdapter { onParcelSizeSelected(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(R.string.send_title, DesignR.drawable.mercury_ic_chevron_left_neutral_01)

        // Runs before the presenter is constructed, so argument handling comes ahead of presenter
        // setup.
        updateFromArguments()

        presenter = ParcelSizePresenter(this)

        binding.btnParcelSizeNext.setOnClickListener {
            presenter.onSubmitClicked()
        }

        binding.rvParcelSize.adapter = parcelSizeAdapter

        setHandleBackPressed { navigateUp() }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated always runs before onResume, so presenter is assigned by the time this is
        // reached.
        presenter.onResume()
    }

    override fun showSizeBands(
        serviceSpeeds: List<SizeBandField>,
        selectedSpeed: SizeBandField?
    ) {
        binding.rvParcelSize.visibility = View.VISIBLE
        // The list is set before selected because the selected setter notifies a range sized by
        // the current list.
        parcelSizeAdapter.sizeBands = serviceSpeeds
        parcelSizeAdapter.selected = selectedSpeed

        // Reassigned on each call; it passes the string parcel_size_guide_url to
        // UrlHelper.openUrl.
        parcelSizeAdapter.postableHyperLink = {
            UrlHelper.openUrl(context(), "parcel_size_guide_url")
        }
    }

    override fun enableSubmitButton() {
        binding.btnParcelSizeNext.isEnabled = true
    }

    override fun disableSubmitButton() {
        binding.btnParcelSizeNext.isEnabled = false
    }

    internal fun onParcelSizeSelected(size: SizeBandField?) {
        presenter.onParcelSizeSelected(size)
    }

    override fun showError() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .show(childFragmentManager)
    }

    override fun showFatalError() {
        // Unlike showError, dismissing this dialog calls closeActive.
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
            .setOnDismissListener { closeActive() }
            .show(childFragmentManager)
    }

    override fun openServiceMethod() {
        // Forwards the mode under the key mode.enum.str to the next destination.
        navigateTo(R.id.actionOpenServiceMethod, bundleOf("mode.enum.str" to mode))
    }

    override fun showLoading() {
        binding.pvParcelSize.setLoading(true)
    }

    override fun hideLoading() {
        binding.pvParcelSize.setLoading(false)
    }

    override fun showContent() {
        binding.vgParcelSize.visibility = View.VISIBLE
    }

    override fun hideContent() {
        binding.vgParcelSize.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, but the RecyclerView belongs to this view.
        // releaseAdapter is therefore called on the list as the view is torn down.
        binding.rvParcelSize.releaseAdapter()
    }

}
