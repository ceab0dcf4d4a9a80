/*
 * Wraps the views of the activity_mobile_validation layout in typed final fields. inflate creates
 * the layout and hands it to bind. bind looks up each required child by id in a fixed order and
 * builds the instance only when every lookup succeeds; otherwise it throws, naming the first
 * missing id. The root ConstraintLayout is stored twice: privately as rootView for getRoot, and
 * publicly as rootMobileValidation.
 */
package com.elderex.hermesplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.hermesplay.R;

public final class ActivityMobileValidationBinding implements ViewBinding {
    public final ImageView backArrow;
    public final TextView body;
    public final Button button;
    public final Group content;
    public final Guideline endMargin;
    public final TextView header;
    public final EditText input;
    public final ProgressView progress;
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, because bind passes the cast root view for both constructor
     * arguments.
     */
    public final ConstraintLayout rootMobileValidation;
    public final Guideline startMargin;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     */
    private ActivityMobileValidationBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, Button button2, Group group, Guideline guideline, TextView textView2, EditText editText, ProgressView progressView, ConstraintLayout constraintLayout2, Guideline guideline2) {
        this.rootView = constraintLayout;
        this.backArrow = imageView;
        this.body = textView;
        this.button = button2;
        this.content = group;
        this.endMargin = guideline;
        this.header = textView2;
        this.input = editText;
        this.progress = progressView;
        this.rootMobileValidation = constraintLayout2;
        this.startMargin = guideline2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    public static ActivityMobileValidationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMobileValidationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root itself
        // rather than the parent; the parent, when given, still supplies its layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_mobile_validation, viewGroup, false);
        if (attachToParent) {
            // A non-null viewGroup is required when attachToParent is true, because addView on
            // null throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityMobileValidationBinding bind(View view) {
        // id always holds the id about to be looked up, so when a lookup returns null the throw
        // below reports that one. For example, if back_arrow and body are found but button is not,
        // the message carries button's resource name.
        int id = R.id.back_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back_arrow);
        if (imageView != null) {
            id = R.id.body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body);
            if (textView != null) {
                id = R.id.button;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button);
                if (button2 != null) {
                    id = R.id.content;
                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.content);
                    if (group != null) {
                        id = R.id.end_margin;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.end_margin);
                        if (guideline != null) {
                            id = R.id.header;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.header);
                            if (textView2 != null) {
                                id = R.id.input;
                                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input);
                                if (editText != null) {
                                    id = R.id.progress;
                                    ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, R.id.progress);
                                    if (progressView != null) {
                                        // The root is cast only after progress is found; a root
                                        // that is not a ConstraintLayout fails here with
                                        // ClassCastException rather than with the missing-view
                                        // error.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        id = R.id.start_margin;
                                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.start_margin);
                                        if (guideline2 != null) {
                                            // Reached only when all nine lookups have succeeded.
                                            return new ActivityMobileValidationBinding(constraintLayout, imageView, textView, button2, group, guideline, textView2, editText, progressView, constraintLayout, guideline2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; a view of the wrong type fails earlier, with
        // ClassCastException at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
