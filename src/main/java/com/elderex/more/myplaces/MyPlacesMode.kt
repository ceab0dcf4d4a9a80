/*
 * Names the container's start screens: one add flow and six edit flows.
 */
package com.elderex.more.myplaces

enum class MyPlacesMode {
    ADD_NEW_ADDRESS, EDIT_ADDRESS, EDIT_DELIVERY_NOTES, EDIT_SAFE_PLACE, EDIT_PIN_LOCATION, EDIT_PRECISE_LOCATION, EDIT_PREFERRED_NEIGHBOURS
}
