/*
 * Clears the adapter of a RecyclerView or a ViewPager by setting it to null.
 */
package com.elderex.baseapp.utils.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

fun RecyclerView.releaseAdapter() {
    this.adapter = null
}

fun ViewPager.releaseAdapter() {
    this.adapter = null
}
