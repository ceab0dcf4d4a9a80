/*
 * Fragment that shows the tracked-parcel list and serves as the MVP view for
 * TrackParcelContentPresenter. onCreate builds the presenter and a ParcelAdapter whose delete and
 * swipe events go straight to the presenter. onViewCreated attaches the adapter and starts the
 * presenter, which answers through setData and the loading and error methods. Views are looked up
 * on every access, so they are null while the fragment has no view; loading state that arrives
 * then is held until onResume.
 */
package com.elderex.tracking.ui.tracking.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elderex.baseapp.arch.BackPressAware
import com.elderex.baseapp.arch.BaseFragment
import com.elderex.baseapp.arch.UiModule
import com.elderex.baseapp.ui.views.HermesDialog
import com.elderex.baseapp.utils.extensions.releaseAdapter
import com.elderex.hercules.data.model.Parcel
import com.elderex.tracking.R
import com.elderex.tracking.ui.Event

/**
 * [BaseFragment] con el listado de envíos en seguimiento.
 */
class TrackParcelContentFragment : BaseFragment<TrackParcelContentPresenter>(),
		TrackParcelContentMvp.View,
		BackPressAware {

	interface TrackParcelContentCallback {
		fun onOpenParcel(parcel: Parcel)
	}

	/**
	 * Only newInstance sets this, so it stays null when the fragment is created any other way, and
	 * parcel taps then reach only the presenter.
	 */
	private var callback: TrackParcelContentCallback? = null
	private lateinit var adapter: ParcelAdapter
	/**
	 * Visibility stored when showLoading or hideLoading runs without a view; the last such call
	 * wins, and onResume applies and clears it.
	 */
	private var progressBarVisibilityTarget: Int? = null
	/**
	 * Each of these getters searches the current view on every read and returns null before
	 * onCreateView or after the view is destroyed.
	 */
	private val trackparcelcontent_list get() = view?.findViewById<RecyclerView>(R.id.trackparcelcontent_list)
	private val trackparcelcontent_refresh get() = view?.findViewById<SwipeRefreshLayout>(R.id.trackparcelcontent_refresh)
	private val trackparcelcontent_no_connection get() = view?.findViewById<View>(R.id.trackparcelcontent_no_connection)
	private val trackparcelcontent_refresh_progress get() = view?.findViewById<View>(R.id.trackparcelcontent_refresh_progress)
	private val trackparcelcontent_progress get() = view?.findViewById<View>(R.id.trackparcelcontent_progress)
	private val trackparcelcontent_highlight_container get() = view?.findViewById<View>(R.id.trackparcelcontent_highlight_container)
	private val trackparcelcontent_highlight_dismiss get() = view?.findViewById<View>(R.id.trackparcelcontent_highlight_dismiss)

	companion object {
		fun newInstance(callback: TrackParcelContentCallback): TrackParcelContentFragment {
			val fragment = TrackParcelContentFragment()
			fragment.callback = callback
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		presenter = TrackParcelContentPresenter(this)
		adapter = ParcelAdapter(
			deleteClickListener = { parcel -> presenter.onDeleteClicked(parcel) },
			swipeClampReachedListener = { parcel -> presenter.onSwipeClampReached(parcel) }
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
		inflater.inflate(R.layout.fragment_track_parcel_list, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setHasOptionsMenu(true)
		// The adapter is attached before the presenter starts, so data that the presenter pushes
		// has a list to appear in.
		trackparcelcontent_list?.apply {
			layoutManager = LinearLayoutManager(context)
			itemAnimator = DefaultItemAnimator()
			adapter = this@TrackParcelContentFragment.adapter
		}
		presenter.onCreate()
		trackparcelcontent_refresh?.apply {
			// The pull-to-refresh gesture is turned off, and updateUi only toggles this layout's
			// visibility as the list container.
			isEnabled = false
		}

		// A tap is reported to the presenter first and then to the host callback, if there is one.
		adapter.onOpenParcel = { parcel ->
			presenter.onParcelClick(parcel)
			callback?.onOpenParcel(parcel)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Only the list lets go of the adapter; the fragment keeps the same adapter and attaches
		// it again when its next view is created.
		trackparcelcontent_list?.releaseAdapter()
	}

	override fun removeParcelFromScreen(parcel: Parcel) {
		adapter.remove(parcel)
	}

	override fun showNoConnection(show: Boolean) {
		trackparcelcontent_no_connection?.apply {
			this.visibility = if (show) View.VISIBLE else View.GONE
		}
	}

	override fun hideLoading() {
		// The presenter may call this before the view exists; the lookup then yields null and the
		// target is stored for onResume.
		if (trackparcelcontent_refresh_progress != null) {
			trackparcelcontent_refresh_progress
				?.apply { this.visibility = View.GONE }
		} else {
			// View not created yet: hold visibility for refresh when fragment is created
			progressBarVisibilityTarget = View.GONE
		}
	}

	override fun showLoading() {
		if (trackparcelcontent_refresh_progress != null) {
			trackparcelcontent_refresh_progress
				?.apply { this.visibility = View.VISIBLE }
		} else {
			// View not created yet: hold visibility for refresh when fragment is created
			progressBarVisibilityTarget = View.VISIBLE
		}
	}

	override fun onResume() {
		super.onResume()
		// Applies a visibility saved while there was no view, so showLoading before onViewCreated
		// ends up VISIBLE here, then clears it so that later resumes leave the view alone.
		progressBarVisibilityTarget?.let {
			trackparcelcontent_refresh_progress
				?.apply { this.visibility = it }
			progressBarVisibilityTarget = null
		}
	}

	override fun showDeletionError(@StringRes bodyResId: Int) {
		HermesDialog(
			ctx = requireActivity(),
			icon = R.drawable.error_logo,
			title = R.string.generic_error_title,
			body = getString(bodyResId),
			primaryText = getString(R.string.ok)
		).show()
	}

	override fun setData(data: List<Parcel>) {
		adapter.setParcels(data)
		updateUi()
	}

	override fun showHighlightMessage() {
		trackparcelcontent_highlight_container?.apply {
			this.visibility = View.VISIBLE
		}
		// The dismiss listener is set each time the message is shown; a tap hides the container
		// and tells the presenter that the message was dismissed.
		trackparcelcontent_highlight_dismiss?.setOnClickListener {
			trackparcelcontent_highlight_container?.apply {
				this.visibility = View.GONE
			}
			presenter.onHighlightDismiss()
		}
	}

	/**
	 * Hides the initial progress view and the list container, then shows the container again only
	 * if the adapter holds parcels.
	 */
	private fun updateUi() {
		if (trackparcelcontent_progress != null) {
			trackparcelcontent_progress
				?.apply { this.visibility = View.GONE }
		}

		if (trackparcelcontent_refresh != null) {
			trackparcelcontent_refresh?.apply {
				this.visibility = View.GONE
			}
		}

		// An empty list is never shown: OpenAddParcel(true) is posted on the shared event bus
		// instead, and the container stays GONE.
		if (adapter.itemCount == 0) {
			UiModule.eventbus.post(Event.OpenAddParcel(true))
		} else {
			if (trackparcelcontent_refresh != null) {
				trackparcelcontent_refresh
					?.apply { this.visibility = View.VISIBLE }
			}
		}
		// Rebuilds the options menu that this fragment contributes, since the item count may have
		// changed.
		activity?.invalidateOptionsMenu()
	}
}
