/*
 * Contract through which the safe places list reports selection changes and receives new list
 * data.
 */
package com.elderex.baseapp.ui.views.safeplaces

import com.elderex.hercules.data.model.SafePlace

interface SafePlacesMvp {

    interface View {
        fun updateSafePlaceName(id: String, name: String)

        fun clearSafePlaceName()

        fun updateSafePlaceList(safePlaces: List<SafePlace>, selectedIndex: Int, radio: Boolean = false)
    }

}
