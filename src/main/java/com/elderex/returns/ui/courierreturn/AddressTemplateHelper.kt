/*
 * Exposes AddressTemplate.fromAddress through an instance, which the presenter receives as a
 * defaulted constructor argument.
 */
package com.elderex.returns.ui.courierreturn

import com.elderex.hercules.data.templates.AddressTemplate
import com.elderex.returns.data.model.Address

class AddressTemplateHelper {
    fun fromAddress(address: Address) =
        AddressTemplate.fromAddress(address)
}
