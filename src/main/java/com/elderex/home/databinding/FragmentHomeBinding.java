/*
 * Binds the fragment_home layout to typed fields for its views. inflate builds the view tree,
 * optionally adds it to parent, and then passes the root to bind. bind finds each required child
 * by ID and throws a NullPointerException naming the first one absent. Callers reach the root
 * through getRoot.
 */
package com.elderex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.quick_action.QuickActionView;
import com.elderex.home.R;
import com.elderex.home.tracked_parcels.TrackedParcelsView;

public final class FragmentHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View dividerHome;
    public final ProgressView pvHome;
    public final QuickActionView qavHome;
    public final TrackedParcelsView tpvHome;
    public final LinearLayout vgHome;

    private FragmentHomeBinding(FrameLayout rootView, View dividerHome, ProgressView pvHome, QuickActionView qavHome, TrackedParcelsView tpvHome, LinearLayout vgHome) {
        this.rootView = rootView;
        this.dividerHome = dividerHome;
        this.pvHome = pvHome;
        this.qavHome = qavHome;
        this.tpvHome = tpvHome;
        this.vgHome = vgHome;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the layout's own root as the value passed to
        // bind; attaching during inflation would return parent instead.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id is updated before each lookup, so when a lookup returns null the message names that
        // view; e.g. if pv_home is found but qav_home is not, id still holds qav_home when the
        // throw runs.
        int id = R.id.divider_home;
        View dividerHome = ViewBindings.findChildViewById(rootView, id);
        if (dividerHome != null) {
            id = R.id.pv_home;
            ProgressView pvHome = ViewBindings.findChildViewById(rootView, id);
            if (pvHome != null) {
                id = R.id.qav_home;
                QuickActionView qavHome = ViewBindings.findChildViewById(rootView, id);
                if (qavHome != null) {
                    id = R.id.tpv_home;
                    TrackedParcelsView tpvHome = ViewBindings.findChildViewById(rootView, id);
                    if (tpvHome != null) {
                        id = R.id.vg_home;
                        LinearLayout vgHome = ViewBindings.findChildViewById(rootView, id);
                        if (vgHome != null) {
                            // The cast assumes the layout's root is a FrameLayout; any other root
                            // type throws ClassCastException here.
                            return new FragmentHomeBinding((FrameLayout) rootView, dividerHome, pvHome, qavHome, tpvHome, vgHome);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
