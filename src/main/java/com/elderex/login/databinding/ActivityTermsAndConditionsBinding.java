/*
 * Wraps the terms-and-conditions layout. inflate builds the view tree unattached, adds it to a
 * parent if asked, and hands it to bind, which looks up seven required child views by ID and
 * stores them in final fields. bind checks the IDs one at a time in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. Otherwise it returns a
 * binding whose getRoot is the ScrollView at the top of the tree.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.login.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
    /**
     * The top view of the inflated tree. bind casts the passed view to ScrollView, so a different
     * root type fails with ClassCastException, but only after all seven children have been found.
     */
    private final ScrollView rootView;

    public final CheckBox checkBox;

    public final TextView confirmTitle;

    public final TextView confirmationMessage;

    public final Button continueButton;

    public final TextView readAndAcceptedTermsAndConditions;

    public final TextView reviewPolicy;

    public final LinearLayout vgTermsCheckBox;

    private ActivityTermsAndConditionsBinding(ScrollView rootView, CheckBox checkBox,
            TextView confirmTitle, TextView confirmationMessage,
            Button continueButton, TextView readAndAcceptedTermsAndConditions,
            TextView reviewPolicy, LinearLayout vgTermsCheckBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.confirmTitle = confirmTitle;
        this.confirmationMessage = confirmationMessage;
        this.continueButton = continueButton;
        this.readAndAcceptedTermsAndConditions = readAndAcceptedTermsAndConditions;
        this.reviewPolicy = reviewPolicy;
        this.vgTermsCheckBox = vgTermsCheckBox;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the view is never attached and has no parent to derive
     * its layout params from.
     */
    public static ActivityTermsAndConditionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTermsAndConditionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view manually afterwards; when
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTermsAndConditionsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the failing
        // ID. For example, if check_box and confirm_title are found but confirmation_message is
        // not, the exception names confirmation_message.
        int id = R.id.check_box;
        // findChildViewById returns null when no view with the ID is found; the cast lets null
        // through, and each nested if stops at the first null.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.confirm_title;
            TextView confirmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTitle != null) {
                id = R.id.confirmation_message;
                TextView confirmationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (confirmationMessage != null) {
                    id = R.id.continue_button;
                    Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (continueButton != null) {
                        id = R.id.read_and_accepted_terms_and_conditions;
                        TextView readAndAcceptedTermsAndConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (readAndAcceptedTermsAndConditions != null) {
                            id = R.id.review_policy;
                            TextView reviewPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (reviewPolicy != null) {
                                id = R.id.vg_terms_check_box;
                                LinearLayout vgTermsCheckBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (vgTermsCheckBox != null) {
                                    return new ActivityTermsAndConditionsBinding((ScrollView) rootView, checkBox,
                                            confirmTitle, confirmationMessage, continueButton,
                                            readAndAcceptedTermsAndConditions, reviewPolicy, vgTermsCheckBox);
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
