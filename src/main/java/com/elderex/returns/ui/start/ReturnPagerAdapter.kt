/*
 * Serves a fixed pager with two pages: search by retailer at position 0 and active returns at
 * position 1. Both fragments are created once, when the adapter is built.
 */
package com.elderex.returns.ui.start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elderex.returns.ui.start.activereturns.ActiveReturnsFragment
import com.elderex.returns.ui.start.searchbyretailer.SearchByRetailerFragment

class ReturnPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private var fragments: List<Fragment> = listOf(
        SearchByRetailerFragment.newInstance(),
        ActiveReturnsFragment.newInstance()
    )

    override fun getItem(position: Int): Fragment {
        // A position at or past the list size throws; a negative one fails inside list indexing
        // instead.
        if (position < fragments.size) {
            return fragments[position]
        } else {
            throw IllegalArgumentException("Invalid position: $position")
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
