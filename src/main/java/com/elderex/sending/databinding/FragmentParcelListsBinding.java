/*
 * Binds the fragment_parcel_lists layout, whose root ConstraintLayout holds a FixedViewPager and
 * an included tabs layout. inflate creates the layout and calls bind. bind finds both children by
 * ID, wraps the tabs view in its own ViewSendLandingTabsBinding, and then constructs this binding.
 * A missing ID throws before any instance exists.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.FixedViewPager;
import com.elderex.sending.R;

public final class FragmentParcelListsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FixedViewPager parcelListsFragmentPager;

    /**
     * A nested binding rather than a view. Its views are reached through it, and its root is the
     * child found under sendParcelListTabs.
     */
    @NonNull
    public final ViewSendLandingTabsBinding sendParcelListTabs;

    private FragmentParcelListsBinding(ConstraintLayout constraintLayout, FixedViewPager fixedViewPager, ViewSendLandingTabsBinding viewSendLandingTabsBinding) {
        this.rootView = constraintLayout;
        this.parcelListsFragmentPager = fixedViewPager;
        this.sendParcelListTabs = viewSendLandingTabsBinding;
    }

    @NonNull
    public static FragmentParcelListsBinding bind(@NonNull View view) {
        // id keeps the last ID tried, so the throw names whichever of the two lookups failed
        // first.
        int id = R.id.parcel_lists_fragment_pager;
        FixedViewPager fixedViewPager = (FixedViewPager) ViewBindings.findChildViewById(view, id);
        if (fixedViewPager != null) {
            id = R.id.sendParcelListTabs;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // The included view is handed to the nested binding's bind, which resolves its own
                // children. The root cast requires view to be a ConstraintLayout.
                return new FragmentParcelListsBinding((ConstraintLayout) view, fixedViewPager, ViewSendLandingTabsBinding.bind(findChildViewById));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentParcelListsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root rather than viewGroup, so
        // bind searches the right hierarchy.
        View inflate = layoutInflater.inflate(R.layout.fragment_parcel_lists, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
