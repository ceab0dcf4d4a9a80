/*
 * Declares the contract the add-parcel presenter drives: view setup, input feedback, loading
 * state, navigation after a successful lookup and message dialogs; AddParcelFragment implements
 * it.
 */
package com.elderex.tracking.ui.addparcel

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.model.Parcel

interface AddParcelMvp {

    interface View : BaseMvp.View {

        fun setupViews()
        fun setListeners()

        fun setLoading(isLoading: Boolean)
        fun openNewParcelFragment(parcels: List<Parcel>, code: String)
        fun closeKeyboard()
        fun updateCharactersCount(count: Int)
        fun enableAddParcelButton()
        fun disableAddParcelButton()
        fun setParcelCode(code: String)

        fun showMsgDialog(titleMsgId: Int, bodyMsgId: Int)
    }
}
