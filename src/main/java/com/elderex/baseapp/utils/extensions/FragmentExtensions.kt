/*
 * Sets slide animations on a fragment transaction: enter from right and exit left, with the
 * reverse pair for back-stack pops.
 */
package com.elderex.baseapp.utils.extensions

import androidx.fragment.app.FragmentTransaction
import com.elderex.baseapp.R

fun FragmentTransaction.addSlideInOutAnimations() =
    setCustomAnimations(
        R.anim.enter_from_right,
        R.anim.exit_to_left,
        R.anim.enter_from_left,
        R.anim.exit_to_right
    )
