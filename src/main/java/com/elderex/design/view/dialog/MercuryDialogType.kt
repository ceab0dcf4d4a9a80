/*
 * Picks which defaults MercuryDialog.Builder fills in and whether the built dialog is cancelable.
 */
package com.elderex.design.view.dialog

enum class MercuryDialogType {
    NONE,
    ERROR,
    ERROR_FULFILL_REQUEST,
    ERROR_NETWORK_CONNECTION,
    ERROR_NOT_CANCELABLE,
    SUCCESS,
    LOGOUT,
    PERMISSION,
    VERIFICATION_ERROR
}
