/*
 * Binds the password layout, which holds an email EditText, a ProgressView and a submit Button.
 * inflate creates the tree without attaching it, adds it to the parent only when asked, and bind
 * looks up the three views in order. It returns a binding rooted at the ScrollView, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.login.R;

public final class FragmentPasswordBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * Declared as a plain EditText rather than TextInputEditText, so bind's cast accepts either
     * class under this ID.
     */
    public final EditText forgotEmailAddress;

    public final ProgressView forgotPasswordProgress;

    public final Button forgotPasswordSubmit;

    private FragmentPasswordBinding(ScrollView rootView, EditText forgotEmailAddress,
            ProgressView forgotPasswordProgress, Button forgotPasswordSubmit) {
        this.rootView = rootView;
        this.forgotEmailAddress = forgotEmailAddress;
        this.forgotPasswordProgress = forgotPasswordProgress;
        this.forgotPasswordSubmit = forgotPasswordSubmit;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with forgot_email_address present and forgot_password_progress absent, the chain
     * stops at the second check, the message names forgot_password_progress, and
     * forgot_password_submit is never looked up.
     */
    public static FragmentPasswordBinding bind(View rootView) {
        int id = R.id.forgot_email_address;
        EditText forgotEmailAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (forgotEmailAddress != null) {
            id = R.id.forgot_password_progress;
            ProgressView forgotPasswordProgress = (ProgressView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordProgress != null) {
                id = R.id.forgot_password_submit;
                Button forgotPasswordSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
                if (forgotPasswordSubmit != null) {
                    return new FragmentPasswordBinding((ScrollView) rootView, forgotEmailAddress,
                            forgotPasswordProgress, forgotPasswordSubmit);
                }
            }
        }
        // Reached with id equal to the last ID assigned, which is always the one whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
