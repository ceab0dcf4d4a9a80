/*
 * Lists the parcels whose IDs arrive in the arguments, or goes straight to the detail screen when
 * exactly one parcel loads. Arguments are read in onCreate, and the presenter starts loading in
 * onViewCreated. showParcels then either navigates away or fills the adapter, stores the count and
 * builds the toolbar. System back and the toolbar home button both go through
 * handleBackNavigation, which hands the stored count to the previous screen before navigating up.
 */
package com.elderex.tracking.ui.newparcel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.tracking.databinding.FragmentNewParcelBinding

class NewParcelFragment : BaseBindingFragment<NewParcelPresenter, FragmentNewParcelBinding>(), NewParcelMvp.View, BackPressAware {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewParcelBinding = FragmentNewParcelBinding::inflate

    private lateinit var parcelAdapter: NewParcelAdapter
    private var isGuest = false
    private var parcelList = emptyList<String>()
    private var parcelCode = ""
    /**
     * Stays null until a multi-parcel result is shown. So on the single-parcel path, or before
     * loading ends, back navigation passes null.
     */
    private var numParcels: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHasOptionsMenu(true)
        arguments?.let {
            isGuest = it.getBoolean("arg.track.guest.boolean")
            // A missing list becomes empty, and the copy keeps the fragment's list apart from the
            // bundle's ArrayList.
            parcelList = it.getStringArrayList("parcels.list")?.toList().orEmpty()
            parcelCode = it.getString("parcel.code").orEmpty()
        }
        presenter = NewParcelPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate(parcelList)
        parcelAdapter = NewParcelAdapter()
        with(binding.newParcelList) {
            layoutManager = LinearLayoutManager(requireActivity())
            this.itemAnimator = DefaultItemAnimator()
            adapter = parcelAdapter
        }
        // The detail screen receives the same list, code and guest flag, so it can rebuild this
        // context when returning.
        parcelAdapter.onOpenParcel = {
            val bundle = bundleOf(
                "parcel.obj" to it,
                "fromNewParcelFragment" to true,
                "parcels.list" to parcelList,
                "parcel.code" to parcelCode,
                "arg.track.guest.boolean" to isGuest
            )
            navigateTo(R.id.actionNewParcelToParcelDetail, bundle)
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback is added in onStart and removed in onStop. It is active only while the
        // fragment is started, and each start registers it once.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    /**
     * Returning true for home means the menu event is consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> handleBackNavigation()
        else -> false
    }

    private fun handleBackNavigation(): Boolean {
        val navController = findNavController()
        val navBackStackEntry = navController.previousBackStackEntry
        // The previous screen reads the count from its saved state under this key. With a null
        // entry, nothing is written but navigation still happens.
        navBackStackEntry?.savedStateHandle?.set("back_button.from_new_parcel.boolean", numParcels)
        navController.navigateUp()
        return true
    }

    private fun initToolbar() {
        initToolbarWithText(
            id = R.string.parcels_receipt_collapse_title,
            iconId = com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01,
            isVisibleHeaderText = true
        )
        // This is called only after numParcels is assigned. For 3 parcels the subtitle receives
        // "3", never "null".
        getMercuryToolbar()?.setHeaderSubText(
            header = getString(R.string.parcels_receipt_expanded_title, parcelCode),
            sub = getString(R.string.parcels_receipt_expanded_subtitle, numParcels.toString())
        )
    }

    override fun showParcels(parcels: List<Parcel>) {
        binding.newParcelListProgress.setLoading(false)
        // With exactly one parcel the list is skipped, and the detail screen is opened through the
        // pop-up-to-list action.
        if (parcels.size == 1) {
            navigateTo(
                R.id.actionNewParcelToParcelDetailPopUpToList,
                bundleOf(
                    "parcel.obj" to parcels.first(),
                    "hasNewParcelWrapper" to true,
                    "parcels.list" to parcelList,
                    "parcel.code" to parcelCode,
                    "arg.track.guest.boolean" to isGuest
                )
            )
        } else {
            // Zero parcels also take this branch: the count becomes 0 and an empty list is shown.
            numParcels = parcels.size
            parcelAdapter.setParcels(parcels)
            binding.newParcelList.visibility = View.VISIBLE
            initToolbar()
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    override fun onStop() {
        super.onStop()
        getMercuryToolbar()?.hide()
        backPressedCallback.remove()
    }
}
