/*
 * Contract for the tracked-parcel screen: View lists the calls the presenter can make on
 * TrackParcelContentFragment, from list and loading updates to removal, connectivity, deletion
 * errors and the highlight banner.
 */
package com.elderex.tracking.ui.tracking.content

import androidx.annotation.StringRes
import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.Parcel

interface TrackParcelContentMvp {

	/**
	 * [com.elderex.baseapp.arch.BaseMvp.View] para la pantalla [TrackParcelContentFragment].
	 */
	interface View : BaseMvp.View {

		fun setData(data: List<Parcel>)

		fun showLoading()

		fun hideLoading()

		fun removeParcelFromScreen(parcel: Parcel)

		fun showNoConnection(show: Boolean)

		fun showDeletionError(@StringRes bodyResId: Int)

		fun showHighlightMessage()

	}
}
