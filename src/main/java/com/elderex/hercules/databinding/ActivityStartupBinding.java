/*
 * Holds typed references to the four child views of the activity_startup layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes it to bind. bind looks up each child by
 * ID and builds the holder only when all four are found; otherwise it throws and names the first
 * one that is missing.
 */
package com.elderex.hercules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.MercuryToolbar;
import com.elderex.design.view.tabbar.MercuryTabBar;
import com.elderex.hercules.R;

public final class ActivityStartupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView debugInfo;
    public final FrameLayout fragmentContainer;
    public final MercuryToolbar mercuryToolbar;
    public final MercuryTabBar startupMercuryTabbar;

    private ActivityStartupBinding(LinearLayout rootView, TextView debugInfo, FrameLayout fragmentContainer, MercuryToolbar mercuryToolbar, MercuryTabBar startupMercuryTabbar) {
        this.rootView = rootView;
        this.debugInfo = debugInfo;
        this.fragmentContainer = fragmentContainer;
        this.mercuryToolbar = mercuryToolbar;
        this.startupMercuryTabbar = startupMercuryTabbar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityStartupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityStartupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent set to false and added by hand afterwards, so the view
        // passed to bind is the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_startup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStartupBinding bind(View rootView) {
        // id is set again before each lookup, so when a check fails it still holds the ID that was
        // not found. For example, a layout without fragment_container reaches the throw with id
        // equal to R.id.fragment_container, and the message shows that resource name.
        int id = R.id.debug_info;
        TextView debugInfo = ViewBindings.findChildViewById(rootView, id);
        if (debugInfo != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                id = R.id.mercury_toolbar;
                MercuryToolbar mercuryToolbar = ViewBindings.findChildViewById(rootView, id);
                if (mercuryToolbar != null) {
                    id = R.id.startup_mercury_tabbar;
                    MercuryTabBar startupMercuryTabbar = ViewBindings.findChildViewById(rootView, id);
                    if (startupMercuryTabbar != null) {
                        // The cast expects the root view to be a LinearLayout; a root of any other
                        // type fails here with a ClassCastException.
                        return new ActivityStartupBinding((LinearLayout) rootView, debugInfo, fragmentContainer, mercuryToolbar, startupMercuryTabbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
