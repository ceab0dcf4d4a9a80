/*
 * Adds a required reset to back-press handling for implementing fragments.
 */
package com.elderex.baseapp.arch

interface BackPressAwareFragment: BackPressAware {

    fun reset()

}
