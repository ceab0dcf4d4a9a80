/*
 * Shows the saved parcel types list with a button to send a new parcel, swipe-to-delete with an
 * undo snackbar, and forwarding of a pending deep link. onViewCreated creates the presenter before
 * anything touches the adapter, because the lazy adapter captures presenter::onParcelTypeSelected
 * at first use. The presenter reports back through the SavedParcelTypesMvp.View methods, which
 * switch the layout between empty and list states and feed the adapter. Deep link data lives on a
 * SendingContainerFragment found in the activity's fragment manager, and it is cleared before
 * navigating so it is acted on once.
 */
package com.elderex.sending.ui.parcelLists.savedParcelTypes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.elderex.base.extension.getMercuryToolbar
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.baseapp.utils.androidExt.getCompatColor
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.baseapp.utils.span.SpannableUtils
import com.elderex.design.view.dialog.MercuryDialog
import com.elderex.design.view.dialog.MercuryDialogType
import com.elderex.sending.R
import com.elderex.sending.data.models.ParcelType
import com.elderex.sending.databinding.FragmentSavedParcelTypesBinding
import com.elderex.sending.ui.SendingContainerFragment

internal class SavedParcelTypesFragment : BaseBindingFragment<SavedParcelTypesPresenter, FragmentSavedParcelTypesBinding>(),
        SavedParcelTypesMvp.View, BackPressAware {

    private val parcelTypeAdapter by lazy {
        ParcelTypeAdapter(presenter::onParcelTypeSelected)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSavedParcelTypesBinding = FragmentSavedParcelTypesBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must precede the adapter access below, or the bound method reference would be taken from
        // an unassigned presenter.
        presenter = SavedParcelTypesPresenter(this)
        presenter.onCreate()

        binding.parcelTypesSendNew.setOnClickListener {
            navigateTo(R.id.actionSendNewParcel, bundleOf("new_parcel.bool" to true))
        }

        with(binding.parcelTypesList) {
            layoutManager = LinearLayoutManager(context())
            itemAnimator = DefaultItemAnimator()
            adapter = parcelTypeAdapter
        }

        // Zero drag flags and START swipe flags mean rows can only be swiped toward the start
        // edge, with no reordering.
        val itemTouchHelper = ItemTouchHelper(object :
                ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item is read before the presenter call and captured, so the undo action
                // re-adds that exact object.
                val parcelType = parcelTypeAdapter.data[viewHolder.bindingAdapterPosition]
                presenter.onDeleteParcelType(parcelType)
                // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced, so
                // undo stays available.
                Snackbar.make(
                        binding.parcelTypesList,
                        SpannableUtils.makeTextColorSpannable(getString(R.string.snackbar_parcel_type_deleted), Color.WHITE),
                        Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setAction(getString(R.string.generic_undo)) {
                        presenter.onAddParcelType(parcelType)
                    }
                    setActionTextColor(context.getCompatColor(com.elderex.baseapp.R.color.color_accent))
                }.show()
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.parcelTypesList)

        // Only a deep link with a non-null send is consumed. Clearing it first means a later
        // onViewCreated does not navigate again.
        getDeepLinkData()?.let {
            if(it.send != null) {
                removeDeepLinkData()
                navigateTo(R.id.actionSendNewParcel, bundleOf("deeplink.target.string" to it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the shared toolbar fixed while this screen is resumed.
        getMercuryToolbar()?.setScrollable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.parcelTypesList.releaseAdapter()
    }

    override fun showError() {
        MercuryDialog.Builder(context(), MercuryDialogType.ERROR)
                .show(childFragmentManager)
    }

    /**
     * The empty state hides progress, the list and its title, and shows the empty texts plus the
     * send button.
     */
    override fun showEmpty() {
        with(binding) {
            parcelTypesProgress.visibility = View.GONE
            parcelTypesContent.visibility = View.VISIBLE
            parcelTypesSendNew.visibility = View.VISIBLE
            parcelTypesEmptyTitle.visibility = View.VISIBLE
            parcelTypesEmptyBody.visibility = View.VISIBLE
            parcelTypesListTitle.visibility = View.GONE
            parcelTypesList.visibility = View.GONE
        }
        // An empty list diffs as removal of every row, so no stale rows remain for the next diff.
        parcelTypeAdapter.data = listOf()

    }

    /**
     * This is the inverse of showEmpty: the empty texts are hidden and the list and its title are
     * shown.
     */
    override fun showParcelTypes(parcelTypes: List<ParcelType>) {
        with(binding) {
            parcelTypesProgress.visibility = View.GONE
            parcelTypesContent.visibility = View.VISIBLE
            parcelTypesSendNew.visibility = View.VISIBLE
            parcelTypesEmptyTitle.visibility = View.GONE
            parcelTypesEmptyBody.visibility = View.GONE
            parcelTypesListTitle.visibility = View.VISIBLE
            parcelTypesList.visibility = View.VISIBLE
        }
        parcelTypeAdapter.data = parcelTypes
    }

    override fun openSendParcel(parcelType: ParcelType) {
        // bundleOf throws for values a Bundle cannot hold, so ParcelType must be a bundle-storable
        // type.
        navigateTo(R.id.actionSendNewParcel, bundleOf("parcelType.obj" to parcelType))
    }

    /**
     * Searches only the activity's top-level fragments and returns the first
     * SendingContainerFragment or null. The inner is-check exists to smart-cast the result.
     */
    private fun getSendFragment(): SendingContainerFragment? {
        (context as AppCompatActivity).supportFragmentManager.fragments.firstOrNull {
            it is SendingContainerFragment
        }?.let {
            if (it is SendingContainerFragment) {
                return it
            }
        }
        return null
    }

    /**
     * Null when there is no container or it holds no deep link.
     */
    private fun getDeepLinkData() = getSendFragment()?.deeplink

    private fun removeDeepLinkData() {
        getSendFragment()?.let {
            it.deeplink = null
        }
    }

    companion object {
        fun newInstance() = SavedParcelTypesFragment()
    }
}
