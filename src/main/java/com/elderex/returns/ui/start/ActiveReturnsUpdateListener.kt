/*
 * Single callback used to react after active returns are updated.
 */
package com.elderex.returns.ui.start

interface ActiveReturnsUpdateListener {
    fun onActiveReturnsUpdated()
}
