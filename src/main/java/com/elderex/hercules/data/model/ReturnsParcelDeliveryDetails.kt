/*
 * Empty placeholder type for a returns item's parcel delivery details.
 */
package com.elderex.hercules.data.model

class ReturnsParcelDeliveryDetails
