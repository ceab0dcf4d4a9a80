/*
 * Binds an already inflated LinearLayout view tree and holds typed references to its text views,
 * two EditTexts and two nested bindings for included error layouts. bind checks each id in order
 * and binds each included error view with ViewDiversionInPostLockerDetailsErrorBinding.bind. It
 * then either builds the binding or throws with the name of the first missing id. The root appears
 * twice, as rootView and as diversionLockerDetailsContainer.
 */
package com.elderex.tracking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewDiversionInPostLockerDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView diversionContactDetails;

    @NonNull
    public final TextView diversionContactDetailsTitle;

    /**
     * Not looked up: it is rootView itself after a cast, so this field and getRoot return the same
     * object.
     */
    @NonNull
    public final LinearLayout diversionLockerDetailsContainer;

    @NonNull
    public final View diversionTopDivider;

    /**
     * A nested binding rather than a View; its root and child views are reached through its own
     * fields. It is a separate instance from mobileValidationError, although both use the same
     * binding class.
     */
    @NonNull
    public final ViewDiversionInPostLockerDetailsErrorBinding emailValidationError;

    @NonNull
    public final EditText etDiversionEmail;

    @NonNull
    public final TextView etDiversionEmailTitle;

    @NonNull
    public final EditText etDiversionMobile;

    @NonNull
    public final ViewDiversionInPostLockerDetailsErrorBinding mobileValidationError;

    @NonNull
    public final TextView tvDiversionEmailText;

    @NonNull
    public final TextView tvDiversionMobileText;

    @NonNull
    public final TextView tvDiversionMobileTitle;

    /**
     * Private, so bind is the only caller. Several parameters share the type TextView, so changing
     * the argument order compiles but swaps views between fields.
     */
    private ViewDiversionInPostLockerDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView diversionContactDetails,
            @NonNull TextView diversionContactDetailsTitle,
            @NonNull LinearLayout diversionLockerDetailsContainer,
            @NonNull View diversionTopDivider,
            @NonNull ViewDiversionInPostLockerDetailsErrorBinding emailValidationError,
            @NonNull EditText etDiversionEmail, @NonNull TextView etDiversionEmailTitle,
            @NonNull EditText etDiversionMobile,
            @NonNull ViewDiversionInPostLockerDetailsErrorBinding mobileValidationError,
            @NonNull TextView tvDiversionEmailText, @NonNull TextView tvDiversionMobileText,
            @NonNull TextView tvDiversionMobileTitle) {
        this.rootView = rootView;
        this.diversionContactDetails = diversionContactDetails;
        this.diversionContactDetailsTitle = diversionContactDetailsTitle;
        this.diversionLockerDetailsContainer = diversionLockerDetailsContainer;
        this.diversionTopDivider = diversionTopDivider;
        this.emailValidationError = emailValidationError;
        this.etDiversionEmail = etDiversionEmail;
        this.etDiversionEmailTitle = etDiversionEmailTitle;
        this.etDiversionMobile = etDiversionMobile;
        this.mobileValidationError = mobileValidationError;
        this.tvDiversionEmailText = tvDiversionEmailText;
        this.tvDiversionMobileText = tvDiversionMobileText;
        this.tvDiversionMobileTitle = tvDiversionMobileTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout because it is cast twice. A nested bind can throw its own
     * NullPointerException naming an id inside the included layout; that exception propagates out
     * unchanged, since only a break reaches the throw at the end.
     */
    @NonNull
    public static ViewDiversionInPostLockerDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.diversion_contact_details;
            TextView diversionContactDetails = ViewBindings.findChildViewById(rootView, id);
            if (diversionContactDetails == null) {
                break missingId;
            }

            id = R.id.diversion_contact_details_title;
            TextView diversionContactDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (diversionContactDetailsTitle == null) {
                break missingId;
            }

            // The cast happens mid-sequence, so a root of another class fails here with
            // ClassCastException after the first two lookups have succeeded and before the rest
            // are searched.
            LinearLayout diversionLockerDetailsContainer = (LinearLayout) rootView;

            id = R.id.diversion_top_divider;
            View diversionTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (diversionTopDivider == null) {
                break missingId;
            }

            id = R.id.email_validation_error;
            // Looked up as a plain View, because this id belongs to the included layout's root.
            // The null check guards the nested bind below, which needs a non-null view.
            View emailValidationError = ViewBindings.findChildViewById(rootView, id);
            if (emailValidationError == null) {
                break missingId;
            }
            // The nested bind searches beneath this view, so the included layout's image and text
            // must be inside it; if one is absent, the exception names that inner id, not
            // email_validation_error.
            ViewDiversionInPostLockerDetailsErrorBinding binding_emailValidationError = ViewDiversionInPostLockerDetailsErrorBinding.bind(emailValidationError);

            id = R.id.et_diversion_email;
            EditText etDiversionEmail = ViewBindings.findChildViewById(rootView, id);
            if (etDiversionEmail == null) {
                break missingId;
            }

            id = R.id.et_diversion_email_title;
            TextView etDiversionEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (etDiversionEmailTitle == null) {
                break missingId;
            }

            id = R.id.et_diversion_mobile;
            EditText etDiversionMobile = ViewBindings.findChildViewById(rootView, id);
            if (etDiversionMobile == null) {
                break missingId;
            }

            id = R.id.mobile_validation_error;
            View mobileValidationError = ViewBindings.findChildViewById(rootView, id);
            if (mobileValidationError == null) {
                break missingId;
            }
            // Same pattern as the email error, producing a second, independent binding instance
            // over a different view.
            ViewDiversionInPostLockerDetailsErrorBinding binding_mobileValidationError = ViewDiversionInPostLockerDetailsErrorBinding.bind(mobileValidationError);

            id = R.id.tv_diversion_email_text;
            TextView tvDiversionEmailText = ViewBindings.findChildViewById(rootView, id);
            if (tvDiversionEmailText == null) {
                break missingId;
            }

            id = R.id.tv_diversion_mobile_text;
            TextView tvDiversionMobileText = ViewBindings.findChildViewById(rootView, id);
            if (tvDiversionMobileText == null) {
                break missingId;
            }

            id = R.id.tv_diversion_mobile_title;
            TextView tvDiversionMobileTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiversionMobileTitle == null) {
                break missingId;
            }

            return new ViewDiversionInPostLockerDetailsBinding((LinearLayout) rootView,
                    diversionContactDetails, diversionContactDetailsTitle,
                    diversionLockerDetailsContainer, diversionTopDivider, binding_emailValidationError,
                    etDiversionEmail, etDiversionEmailTitle, etDiversionMobile,
                    binding_mobileValidationError, tvDiversionEmailText, tvDiversionMobileText,
                    tvDiversionMobileTitle);
        }
        // Reached only by a break; id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
