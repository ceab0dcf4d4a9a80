/*
 * Builds the row list for the My Places screen from saved address templates. It adds one tappable
 * row per home record, or a single empty home row when there is none, then two fixed disabled rows
 * for work and other.
 */
package com.elderex.more.myplaces.root

import com.elderex.analytics.AnalyticsEvents
import com.elderex.analytics.AnalyticsManagerImpl
import com.elderex.hercules.data.templates.MyPlacesAddressTemplate
import com.elderex.hercules.data.templates.MyPlacesAddressType
import com.elderex.more.R
import com.elderex.more.myplaces.model.AddressType
import com.elderex.more.myplaces.model.toAddress

/**
 * Keeps only the templates whose record type maps to HOME, in their original order.
 */
private fun getAllHomeRecords(addressesTemplate: List<MyPlacesAddressTemplate>): List<MyPlacesAddressTemplate> =
    addressesTemplate.filter {
        MyPlacesAddressType.from(it.addressRecordType) == MyPlacesAddressType.HOME
    }

/**
 * Example: two home records give two populated rows plus two disabled rows, four in all. No home
 * record gives one unpopulated row plus two disabled rows, three in all.
 */
fun List<MyPlacesAddressTemplate>.getMyPlacesRows(onPopulatedHomeRow: (MyPlacesAddressTemplate) -> Unit,
                                                  onUnpopulatedRow: (AddressType) -> Unit): List<MyPlacesRows> {
    val addressesRows: MutableList<MyPlacesRows> = mutableListOf()
    // One analytics instance is captured by every row's click lambda.
    val analyticsManager = AnalyticsManagerImpl()
    val allHomeRecords = getAllHomeRecords(this)
    allHomeRecords.forEach {
        addressesRows.add(MyPlacesRows.PopulatedRow(
                AddressType.HOME.toString(),
                it.toAddress().oneLine(),
                R.drawable.ic_home_address,
                {
                    // The lambda captures this specific record. The caller's callback runs before
                    // the event is logged.
                    onPopulatedHomeRow(it)
                    analyticsManager.logEvent(AnalyticsEvents.MYPLACES_SELECTED_HOME)
                }
        ))
    }

    // The empty home row appears only when no home record exists.
    if (allHomeRecords.isEmpty()) {
        addressesRows.add(MyPlacesRows.UnpopulatedRow(
                AddressType.HOME.toString(),
                R.drawable.ic_home_address,
                {
                    onUnpopulatedRow(AddressType.HOME)
                    analyticsManager.logEvent(AnalyticsEvents.MYPLACES_SELECTED_HOME)
                }
        ))
    }

    // Work and other rows are always appended last, disabled and with no click action.
    addressesRows.add(MyPlacesRows.DisabledRow(
            AddressType.WORK.toString(),
            R.drawable.ic_work_address_inactive))

    addressesRows.add(MyPlacesRows.DisabledRow(
            AddressType.OTHER.toString(),
            R.drawable.ic_other_address_inactive))

    return addressesRows
}
