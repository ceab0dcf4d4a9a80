/*
 * Gets a LayoutInflater bound to this view group's context.
 */
package com.elderex.baseapp.utils.androidExt

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.inflater(): LayoutInflater =
    LayoutInflater.from(this.context)
