/*
 * Serves a fixed list of onboarding fragments to a ViewPager by position and tells the activity
 * which page is last.
 */
package com.elderex.baseapp.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(
    supportFragmentManager: FragmentManager,
    private val fragments: List<*>)
    : FragmentPagerAdapter(supportFragmentManager) {

    override fun getItem(position: Int): Fragment {
        if (position >= fragments.size){
            throw IllegalArgumentException("Invalid position: $position")
        } else {
            // Each element is cast to Fragment, so anything else throws ClassCastException. A
            // negative position fails in the list lookup.
            return fragments[position] as Fragment
        }
    }

    override fun getCount() = fragments.size

    /**
     * With an empty list, no valid position is ever the last one.
     */
    fun isLastFragment(position: Int) = (position == fragments.size - 1)
}
