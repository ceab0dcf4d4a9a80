/*
 * Wraps a tab strip whose root is itself the TabLayout and exposes it together with its two tab
 * cells. bind casts the root first, then requires both cells, and stores the same TabLayout as
 * both rootView and returnsTabs.
 */
package com.elderex.returns.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.TabCellView;
import com.elderex.design.view.TabLayout;
import com.elderex.returns.R;

public final class ViewReturnsLandingTabsBinding implements ViewBinding {
    private final TabLayout rootView;
    public final TabLayout returnsTabs;
    public final TabCellView tabSearchRetailer;
    public final TabCellView tabViewReturns;

    private ViewReturnsLandingTabsBinding(TabLayout rootView, TabLayout returnsTabs, TabCellView tabSearchRetailer, TabCellView tabViewReturns) {
        this.rootView = rootView;
        this.returnsTabs = returnsTabs;
        this.tabSearchRetailer = tabSearchRetailer;
        this.tabViewReturns = tabViewReturns;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TabLayout getRoot() {
        return this.rootView;
    }

    public static ViewReturnsLandingTabsBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before either tab is checked.
        TabLayout tabLayout = (TabLayout) view;
        int id = R.id.tabSearchRetailer;
        TabCellView searchRetailerTab = (TabCellView) ViewBindings.findChildViewById(view, id);
        if (searchRetailerTab != null) {
            id = R.id.tabViewReturns;
            TabCellView viewReturnsTab = (TabCellView) ViewBindings.findChildViewById(view, id);
            if (viewReturnsTab != null) {
                // tabLayout is passed twice because the root view and the returnsTabs field are
                // one object.
                return new ViewReturnsLandingTabsBinding(tabLayout, tabLayout, searchRetailerTab, viewReturnsTab);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
