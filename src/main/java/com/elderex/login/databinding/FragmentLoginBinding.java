/*
 * Binds the login screen layout. inflate builds the tree detached, attaches it on request and
 * calls bind, which resolves fourteen required views by ID in alphabetical order and passes them
 * with the root ScrollView to the private constructor. Each lookup is nested inside the previous
 * non-null check, so the first absent ID stops the chain and is named in a NullPointerException.
 * The fields include the username and password inputs, their error texts, a progress view, the
 * submit button and two Guidelines.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.login.R;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot; bind casts the passed view to
     * ScrollView, so any other root type throws ClassCastException.
     */
    private final ScrollView rootView;

    /**
     * leftMargin and rightMargin are ConstraintLayout Guidelines, found by ID like any other
     * child.
     */
    public final Guideline leftMargin;

    /**
     * Declared as plain View, so any view type with the light_blue_segment ID is accepted without
     * a cast.
     */
    public final View lightBlueSegment;

    public final TextView loginEmailError;

    /**
     * loginError is a LinearLayout, separate from the two TextView error fields loginEmailError
     * and loginPasswordError.
     */
    public final LinearLayout loginError;

    public final TextView loginForgotPassword;

    /**
     * loginPassword and loginUsername are material TextInputEditText fields; the cast fails with
     * ClassCastException if the layout holds a plain EditText under either ID.
     */
    public final TextInputEditText loginPassword;

    public final TextView loginPasswordError;

    /**
     * Found under its own ID, separately from loginPassword; bind requires both to be present.
     */
    public final TextInputLayout loginPasswordLayout;

    /**
     * ProgressView is imported from another package, so that class must be available when bind
     * casts to it.
     */
    public final ProgressView loginProgress;

    public final Button loginSubmit;

    public final TextInputEditText loginUsername;

    public final Guideline rightMargin;

    /**
     * Typed as TextView; bind casts the view with the sign_up_layout ID to TextView.
     */
    public final TextView signUpLayout;

    public final TextView titleLabel;

    private FragmentLoginBinding(ScrollView rootView, Guideline leftMargin,
            View lightBlueSegment, TextView loginEmailError,
            LinearLayout loginError, TextView loginForgotPassword,
            TextInputEditText loginPassword, TextView loginPasswordError,
            TextInputLayout loginPasswordLayout, ProgressView loginProgress,
            Button loginSubmit, TextInputEditText loginUsername,
            Guideline rightMargin, TextView signUpLayout,
            TextView titleLabel) {
        this.rootView = rootView;
        this.leftMargin = leftMargin;
        this.lightBlueSegment = lightBlueSegment;
        this.loginEmailError = loginEmailError;
        this.loginError = loginError;
        this.loginForgotPassword = loginForgotPassword;
        this.loginPassword = loginPassword;
        this.loginPasswordError = loginPasswordError;
        this.loginPasswordLayout = loginPasswordLayout;
        this.loginProgress = loginProgress;
        this.loginSubmit = loginSubmit;
        this.loginUsername = loginUsername;
        this.rightMargin = rightMargin;
        this.signUpLayout = signUpLayout;
        this.titleLabel = titleLabel;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists; parent must be non-null when attachToParent is
     * true, because addView is called on it.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but never attaches there; attaching is
        // left to the branch below, so bind always receives the same inflated root.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: if every view through login_password_layout is present but login_progress is
     * missing, id was last set to login_progress, so the exception text is the prefix followed by
     * that resource's full name.
     */
    public static FragmentLoginBinding bind(View rootView) {
        int id = R.id.left_margin;
        Guideline leftMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (leftMargin != null) {
            id = R.id.light_blue_segment;
            View lightBlueSegment = ViewBindings.findChildViewById(rootView, id);
            if (lightBlueSegment != null) {
                id = R.id.login_email_error;
                TextView loginEmailError = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (loginEmailError != null) {
                    id = R.id.login_error;
                    LinearLayout loginError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (loginError != null) {
                        id = R.id.login_forgot_password;
                        TextView loginForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (loginForgotPassword != null) {
                            id = R.id.login_password;
                            TextInputEditText loginPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                            if (loginPassword != null) {
                                id = R.id.login_password_error;
                                TextView loginPasswordError = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (loginPasswordError != null) {
                                    id = R.id.login_password_layout;
                                    TextInputLayout loginPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (loginPasswordLayout != null) {
                                        id = R.id.login_progress;
                                        // The cast to ProgressView applies to whatever the lookup
                                        // returned; a view of another class under this ID throws
                                        // ClassCastException instead of the missing-view error.
                                        ProgressView loginProgress = (ProgressView) ViewBindings.findChildViewById(rootView, id);
                                        if (loginProgress != null) {
                                            id = R.id.login_submit;
                                            Button loginSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (loginSubmit != null) {
                                                id = R.id.login_username;
                                                TextInputEditText loginUsername = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (loginUsername != null) {
                                                    id = R.id.right_margin;
                                                    Guideline rightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                    if (rightMargin != null) {
                                                        id = R.id.sign_up_layout;
                                                        TextView signUpLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (signUpLayout != null) {
                                                            id = R.id.title_label;
                                                            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (titleLabel != null) {
                                                                // The binding is constructed only after all fourteen
                                                                // checks pass, so a partly filled binding is never
                                                                // returned.
                                                                return new FragmentLoginBinding((ScrollView) rootView,
                                                                        leftMargin, lightBlueSegment,
                                                                        loginEmailError, loginError,
                                                                        loginForgotPassword, loginPassword,
                                                                        loginPasswordError, loginPasswordLayout,
                                                                        loginProgress, loginSubmit,
                                                                        loginUsername, rightMargin,
                                                                        signUpLayout, titleLabel);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing int ID into its package:type/name string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
