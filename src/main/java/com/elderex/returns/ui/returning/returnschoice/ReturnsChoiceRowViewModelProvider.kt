/*
 * Turns the network list of entry methods into adapter rows, one ReturnsChoiceViewModel per entry
 * in the same order, each wrapped in a ReturnsChoiceRow. All rows share the same feature flags and
 * listeners, and each callback closes over its own entry's name.
 */
package com.elderex.returns.ui.returning.returnschoice

import com.elderex.returns.data.model.EntryMethod
import com.elderex.returns.data.model.NetworkEntryMethod
import com.elderex.returns.data.model.returnNameToEnum

class ReturnsChoiceRowViewModelProvider {
    fun provide(
        listNetworkEntryMethod: List<NetworkEntryMethod.Fields>,
        onRowSelectedListener: (String) -> Unit,
        onNearestDropOffListener: (EntryMethod) -> Unit,
        onHelpListener: (EntryMethod) -> Unit,
        distanceParcelShop: Double?,
        distanceLocker: Double?,
        featureFlags: FeatureFlags
    ): List<ReturnsChoiceRow> {
        // Only the parcel shop method gets distanceParcelShop; every other method, courier
        // included, receives distanceLocker, which the courier row never displays. The row-select
        // callback passes the raw name, while help and nearest-drop-off pass it converted to
        // EntryMethod at the time of the click.
        return listNetworkEntryMethod.map { value ->
            ReturnsChoiceViewModel(
                value.networkEntryMethod.name.returnNameToEnum(),
                value.networkEntryMethod.name,
                value.networkEntryMethod.description,
                onClick = { onRowSelectedListener(value.networkEntryMethod.name) },
                onHelp = { onHelpListener(value.networkEntryMethod.name.returnNameToEnum()) },
                onClickNearestDropOff = { onNearestDropOffListener(value.networkEntryMethod.name.returnNameToEnum()) },
                packageless = featureFlags.packageless,
                quadient = featureFlags.quadient,
                price = value.fromPrice.priceIncludingVatPence,
                distance = if (value.networkEntryMethod.name.returnNameToEnum() == EntryMethod.PARCELSHOP_DROP_OFF) {
                    distanceParcelShop
                } else {
                    distanceLocker
                }
            )
        }.map { ReturnsChoiceRow(it) }
    }
}
