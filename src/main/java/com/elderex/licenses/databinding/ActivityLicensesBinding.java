/*
 * Binds the activity_licenses layout to typed fields for its toolbar, list and progress bar under
 * a FrameLayout root. inflate builds the tree, optionally adds it to parent, and passes the root
 * to bind. bind looks up the three views in turn and throws a NullPointerException naming the
 * first one missing.
 */
package com.elderex.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.licenses.R;

public final class ActivityLicensesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Toolbar licenseToolbar;
    public final RecyclerView licensesList;
    public final ProgressBar licensesProgress;

    private ActivityLicensesBinding(FrameLayout rootView, Toolbar licenseToolbar, RecyclerView licensesList, ProgressBar licensesProgress) {
        this.rootView = rootView;
        this.licenseToolbar = licenseToolbar;
        this.licensesList = licensesList;
        this.licensesProgress = licensesProgress;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLicensesBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static ActivityLicensesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps bind's argument the layout root; addView below attaches it
        // only when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_licenses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLicensesBinding bind(View rootView) {
        // id tracks the current lookup so the thrown message names the failing view; e.g. if
        // license_toolbar and licenses_list are found but licenses_progress is not, the message
        // carries the licenses_progress resource name.
        int id = R.id.license_toolbar;
        Toolbar licenseToolbar = ViewBindings.findChildViewById(rootView, id);
        if (licenseToolbar != null) {
            id = R.id.licenses_list;
            RecyclerView licensesList = ViewBindings.findChildViewById(rootView, id);
            if (licensesList != null) {
                id = R.id.licenses_progress;
                ProgressBar licensesProgress = ViewBindings.findChildViewById(rootView, id);
                if (licensesProgress != null) {
                    return new ActivityLicensesBinding((FrameLayout) rootView, licenseToolbar, licensesList, licensesProgress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
