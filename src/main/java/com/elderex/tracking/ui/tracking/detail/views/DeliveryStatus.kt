/*
 * Lists the delivery detail screen's states; showAddress is true only for NodeDetails,
 * NodeDeliveredDetails and DeliveredDetails.
 */
package com.elderex.tracking.ui.tracking.detail.views

enum class DeliveryStatus {
    None,
    EnterPostcode,
    DivertRedirect,
    ChangeDeliveryOptions,
    NodeDetails,
    DeliveredDetails,
    NodeDeliveredDetails;

    fun isStatus(status: DeliveryStatus) = this == status

    fun showAddress() = this == NodeDetails || this == NodeDeliveredDetails || this == DeliveredDetails
}
