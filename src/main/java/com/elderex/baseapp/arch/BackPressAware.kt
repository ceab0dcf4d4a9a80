/*
 * Lets a component claim a back press; by default it declines it.
 */
package com.elderex.baseapp.arch

interface BackPressAware {
    fun onBackPressed(): Boolean = false
}
