/*
 * Serves a fixed list of fragment pages to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package com.elderex.baseapp.ui.genericfragmentpageradapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages the given fragments in order, each titled for its tab.
 */
class GenericFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<GenericFragmentPage>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the stored instance, so a page is always the same fragment object.
     */
    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
