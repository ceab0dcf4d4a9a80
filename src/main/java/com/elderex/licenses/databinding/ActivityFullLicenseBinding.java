/*
 * Binds the activity_full_license layout, a ScrollView root holding one required TextView, to a
 * typed field. inflate builds the view tree and optionally attaches it. bind then finds
 * fulllicense_text and throws a NullPointerException naming it if it is absent.
 */
package com.elderex.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.licenses.R;

public final class ActivityFullLicenseBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView fulllicenseText;

    private ActivityFullLicenseBinding(ScrollView rootView, TextView fulllicenseText) {
        this.rootView = rootView;
        this.fulllicenseText = fulllicenseText;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityFullLicenseBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root is returned detached and the attach
        // branch is skipped.
        return inflate(inflater, null, false);
    }

    public static ActivityFullLicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for the addView call below.
        View root = inflater.inflate(R.layout.activity_full_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFullLicenseBinding bind(View rootView) {
        int id = R.id.fulllicense_text;
        TextView fulllicenseText = ViewBindings.findChildViewById(rootView, id);
        if (fulllicenseText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout root to be a ScrollView.
        return new ActivityFullLicenseBinding((ScrollView) rootView, fulllicenseText);
    }
}
