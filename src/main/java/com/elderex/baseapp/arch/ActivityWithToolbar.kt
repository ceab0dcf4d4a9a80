/*
 * Lets a fragment reach the toolbar of the activity that hosts it.
 */
package com.elderex.baseapp.arch

import androidx.appcompat.widget.Toolbar

interface ActivityWithToolbar {
    val toolbar: Toolbar
}
