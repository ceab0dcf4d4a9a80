/*
 * Shows the parcel video list and forwards taps to PlayPresenter, which updates the screen through
 * the PlayMvp.View methods. onCreateView sets up the toolbar before the base class inflates the
 * binding. onViewCreated creates and starts the presenter, then builds the list and its adapter.
 * The presenter answers with list data, progress changes or navigation to the scanner or video
 * screen.
 */
package com.elderex.hermesplay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elderex.arsceneform.data.models.PlayVideo
import com.elderex.arsceneform.ui.videomessage.VideoMessageActivity
import com.elderex.baseapp.arch.BackPressAwareFragment
import com.elderex.baseapp.arch.BaseBindingFragment
import com.elderex.hermesplay.R
import com.elderex.hermesplay.databinding.FragmentPlayBinding
import com.elderex.hermesplay.ui.scanbarcode.HermesPlayScanBarcodeActivity

class PlayFragment
    : BaseBindingFragment<PlayPresenter, FragmentPlayBinding>(),
    PlayMvp.View,
    BackPressAwareFragment {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlayBinding =
        FragmentPlayBinding::inflate

    private lateinit var adapter: ParcelVideoAdapter

    override fun reset() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        initToolbar(
            id = R.string.evri_video_title,
            iconId = com.elderex.design.R.drawable.mercury_ic_chevron_left_neutral_01)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize presenter object
        presenter = PlayPresenter(this)
        // onCreate runs before adapter is assigned, so a synchronous setData call from it would
        // read the lateinit adapter before it is set.
        presenter.onCreate()

        adapter = ParcelVideoAdapter()
        binding.parcelVideoList.apply {
            layoutManager = LinearLayoutManager(context())
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(generateDividerItemDecoration())
            // Inside apply, a bare adapter means the RecyclerView's own property, so the qualifier
            // is needed to read the fragment's field.
            adapter = this@PlayFragment.adapter
        }

        adapter.onOpenB2CVideo = { video ->
            presenter.playB2CVideo(video)
        }

        adapter.onOpenC2CVideo = {
            presenter.playC2CVideo()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Runs this fragment's own back handling, then asks the activity to go back; returning
            // true marks Up as handled, and any other item returns false.
            onBackPressed()
            activity?.onBackPressed()
            return true
        }
        return false
    }

    private fun generateDividerItemDecoration(): DividerItemDecoration {
        val itemDecoration = DividerItemDecoration(context(), DividerItemDecoration.VERTICAL)
        // context!! throws if the fragment is detached; if the drawable is missing, the decoration
        // keeps its default divider.
        ContextCompat.getDrawable(context!!, R.drawable.divider)?.let {
            itemDecoration.setDrawable(it)
        }
        return itemDecoration
    }

    override fun setData(videos: List<PlayVideo>) {
        adapter.refreshParcels(videos)
    }

    override fun startScanningBarcode() {
        HermesPlayScanBarcodeActivity.start(context)
    }

    override fun startParcelVideoScreenFirst(playVideo: PlayVideo) {
        // requireActivity throws if the fragment is not attached to an activity.
        VideoMessageActivity.startAsFirst(requireActivity(), playVideo)
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.setLoading(show)
    }
}
