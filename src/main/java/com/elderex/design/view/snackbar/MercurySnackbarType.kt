package com.elderex.design.view.snackbar

/**
 * The types available for a [MercurySnackbar].
 */
enum class MercurySnackbarType {
    /**
     * The order is fixed by the exhaustive when blocks in MercurySnackbarView, which each handle
     * all four values.
     */
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
}
