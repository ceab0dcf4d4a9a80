package com.elderex.baseapp.utils.permissions

import androidx.annotation.StringRes

/**
 * One permission request: the Android permissions asked for together, the texts of its dialogs and
 * the callback told whether all of them were granted.
 */
class AppPermission(
    val permissions: List<String>,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val permanentlyDeniedMessageRes: Int,
    val onComplete: (Boolean) -> Unit
)
