/*
 * Lists what the collection details presenter may ask of its screen: progress and price display,
 * the collection address with an optional safe place, loading state, and navigation to address
 * editing, quote summary or exit.
 */
package com.elderex.sending.ui.sendParcel.collectionDetails

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.sending.data.models.Addressee
import com.elderex.sending.data.models.Quote

interface CollectionDetailsMvp {
    interface View: BaseMvp.View {
        fun updateProgressView(count: Int, active: Int)
        fun updatePrice(cost: Double)
        fun openEditScreenScreen(quoteId: String)
        fun updateCollectionInfo(addressee: Addressee, safePlace: String?)
        fun showLoading()
        fun hideLoading()
        fun openQuoteSummaryScreen(quote: Quote)
        fun closeScreen()
    }
}
