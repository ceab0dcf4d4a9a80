/*
 * Contract for starting activities, with or without a request code.
 */
package com.elderex.baseapp.arch

import android.content.Context
import android.content.Intent

interface Launcher {
    fun context(): Context
    fun launch(intent: Intent)
    fun launchForResult(intent: Intent, code: Int)
}
