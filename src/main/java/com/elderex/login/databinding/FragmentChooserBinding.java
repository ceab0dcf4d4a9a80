/*
 * Binds the chooser layout. inflate creates the tree detached, attaches it to the parent only on
 * request, and then bind resolves nine required children by ID in a fixed order. The first missing
 * child ends the chain with a NullPointerException carrying that child's resource name. Once all
 * are found, the root is cast to ConstraintLayout and stored with them.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.login.R;

public final class FragmentChooserBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * chooserBottomContent and chooserContent are ConstraintLayouts found inside the root
     * ConstraintLayout.
     */
    public final ConstraintLayout chooserBottomContent;

    public final ConstraintLayout chooserContent;

    public final Button chooserLogin;

    public final Button chooserReg;

    public final TextView chooserSignupPrompt;

    /**
     * Typed as plain View, so bind does no cast on it and accepts any view type with that ID.
     */
    public final View chooserSpace;

    public final Button chooserTracking;

    /**
     * The logo ImageView; the cast in bind throws ClassCastException if the view with that ID is
     * not an ImageView.
     */
    public final ImageView evriLogo;

    public final TextView textViewForgottenLogin;

    private FragmentChooserBinding(ConstraintLayout rootView,
            ConstraintLayout chooserBottomContent, ConstraintLayout chooserContent,
            Button chooserLogin, Button chooserReg,
            TextView chooserSignupPrompt, View chooserSpace,
            Button chooserTracking, ImageView evriLogo,
            TextView textViewForgottenLogin) {
        this.rootView = rootView;
        this.chooserBottomContent = chooserBottomContent;
        this.chooserContent = chooserContent;
        this.chooserLogin = chooserLogin;
        this.chooserReg = chooserReg;
        this.chooserSignupPrompt = chooserSignupPrompt;
        this.chooserSpace = chooserSpace;
        this.chooserTracking = chooserTracking;
        this.evriLogo = evriLogo;
        this.textViewForgottenLogin = textViewForgottenLogin;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument inflate here, so callers must pass a parent, which may be null
     * only when attachToParent is false.
     */
    public static FragmentChooserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches the view itself; addView below does that,
        // leaving a single attach path.
        View root = inflater.inflate(R.layout.fragment_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of ID name, so if every child is absent the message names
     * chooser_bottom_content, the first one checked.
     */
    public static FragmentChooserBinding bind(View rootView) {
        int id = R.id.chooser_bottom_content;
        ConstraintLayout chooserBottomContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (chooserBottomContent != null) {
            id = R.id.chooser_content;
            ConstraintLayout chooserContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chooserContent != null) {
                id = R.id.chooser_login;
                Button chooserLogin = (Button) ViewBindings.findChildViewById(rootView, id);
                if (chooserLogin != null) {
                    id = R.id.chooser_reg;
                    Button chooserReg = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (chooserReg != null) {
                        id = R.id.chooser_signup_prompt;
                        TextView chooserSignupPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (chooserSignupPrompt != null) {
                            id = R.id.chooser_space;
                            View chooserSpace = ViewBindings.findChildViewById(rootView, id);
                            if (chooserSpace != null) {
                                id = R.id.chooser_tracking;
                                Button chooserTracking = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (chooserTracking != null) {
                                    id = R.id.evri_logo;
                                    ImageView evriLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (evriLogo != null) {
                                        id = R.id.text_view_forgotten_login;
                                        TextView textViewForgottenLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textViewForgottenLogin != null) {
                                            // The root cast happens only after all nine children
                                            // are found, so a wrong root type is reported as
                                            // ClassCastException, never as a missing view.
                                            return new FragmentChooserBinding((ConstraintLayout) rootView,
                                                    chooserBottomContent, chooserContent, chooserLogin,
                                                    chooserReg, chooserSignupPrompt, chooserSpace,
                                                    chooserTracking, evriLogo, textViewForgottenLogin);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
