/*
 * A contract the presenter calls to fill the fields, toggle saving, set the title and paragraph
 * from string resources, and hand back the finished address.
 */
package com.elderex.returns.ui.manualaddressentry

import com.elderex.baseapp.arch.BaseMvp
import com.elderex.hercules.data.templates.AddressTemplate

interface ManualAddressEntryMvp {
    interface View :
        BaseMvp.View {
        fun populateAddress(addressModel: ManualAddressModel)

        fun dismissFragment()

        fun saveAddress(addressTemplate: AddressTemplate)

        fun enableSaveButton(enable: Boolean)

        fun setTitleText(stringId: Int)
        fun setParagraphText(stringId: Int)
    }
}
