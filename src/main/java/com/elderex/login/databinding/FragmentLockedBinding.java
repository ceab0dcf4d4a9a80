/*
 * Binds the locked layout, looking up its body text and submit button by ID and using the root
 * FrameLayout itself as loginContent. inflate creates the view detached, adds it to the parent if
 * asked, and then delegates to bind.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.login.R;

public final class FragmentLockedBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView lockedBody;

    public final Button lockedSubmit;

    /**
     * No lookup backs this field: bind assigns it the same FrameLayout as rootView, so
     * loginContent and getRoot return one object.
     */
    public final FrameLayout loginContent;

    private FragmentLockedBinding(FrameLayout rootView, TextView lockedBody,
            Button lockedSubmit, FrameLayout loginContent) {
        this.rootView = rootView;
        this.lockedBody = lockedBody;
        this.lockedSubmit = lockedSubmit;
        this.loginContent = loginContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLockedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_locked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLockedBinding bind(View rootView) {
        int id = R.id.locked_body;
        TextView lockedBody = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (lockedBody != null) {
            id = R.id.locked_submit;
            Button lockedSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (lockedSubmit != null) {
                // This cast happens before the constructor call and repeats the root cast, so a
                // root that is not a FrameLayout throws ClassCastException here rather than a
                // missing-view error.
                FrameLayout loginContent = (FrameLayout) rootView;
                return new FragmentLockedBinding((FrameLayout) rootView, lockedBody,
                        lockedSubmit, loginContent);
            }
        }
        // Reached only when locked_body or locked_submit is absent; id then holds whichever of the
        // two was checked last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
