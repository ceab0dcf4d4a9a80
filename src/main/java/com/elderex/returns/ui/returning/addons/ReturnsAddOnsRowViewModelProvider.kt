/*
 * Turns add-on records from the data layer into rows, keeping the input order. For each record,
 * addonType is mapped to an AddOn enum, and a ReturnsAddOnsViewModel is built whose callbacks
 * capture the given listeners. Each view model is then wrapped in a ReturnsAddOnsRow.
 */
package com.elderex.returns.ui.returning.addons

import com.elderex.returns.data.model.AddOn
import com.elderex.returns.data.model.AddOns
import com.elderex.returns.data.model.returnAddOnToEnum

class ReturnsAddOnsRowViewModelProvider {

    fun provide(
        listAddOns: List<AddOns.AddOnFields>,
        onRowSelectedListener: ((String) -> Unit),
        onNearestDropOffListener: ((AddOn) -> Unit),
        onHelpListener: ((AddOn) -> Unit),
        distance: Double?,
        packagelessDistance: Double?
    ): List<ReturnsAddOnsRow> {

        return listAddOns.map {
            val addOn = it.addonType.returnAddOnToEnum()
            ReturnsAddOnsViewModel(
                addOn = addOn,
                title = it.name.orEmpty(),
                description = it.description.orEmpty(),
                onClick = { onRowSelectedListener(it.addonType.orEmpty()) },
                onHelp = { onHelpListener(addOn) },
                onClickNearestDropOff = { onNearestDropOffListener(addOn) },
                packageless = it.isPackageLess,
                price = it.priceIncludingVatPence ?: 0,
                distance = distance,
                packagelessDistance = packagelessDistance
            )
        }.map {
            ReturnsAddOnsRow(it)
        }
    }
}
