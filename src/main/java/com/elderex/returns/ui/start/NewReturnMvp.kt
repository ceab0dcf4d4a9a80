/*
 * Lists the calls a presenter makes on the returns landing screen: building the pager, wiring the
 * tabs, picking the active tab, and dropping the keyboard and search focus.
 */
package com.elderex.returns.ui.start

import androidx.fragment.app.Fragment
import com.elderex.baseapp.arch.BaseMvp

interface NewReturnMvp {
    interface View : BaseMvp.View {

        fun initAdapter(fragments: List<Fragment>)

        fun setClickListeners()

        fun updateActive(active: Int)

        fun clearSearchFocus(fragments: List<Fragment>)

        fun closeKeyboard()

        fun showSearchByRetailerTab()

        fun showViewReturnsTab()
    }
}
