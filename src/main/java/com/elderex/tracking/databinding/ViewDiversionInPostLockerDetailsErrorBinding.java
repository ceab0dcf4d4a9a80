/*
 * Binds a small error layout whose RelativeLayout root holds an image and a text view;
 * ViewDiversionInPostLockerDetailsBinding uses it as a nested binding. bind finds the two children
 * by id and then reuses the root as validationError, so getRoot and that field return the same
 * object.
 */
package com.elderex.tracking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewDiversionInPostLockerDetailsErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView errorLayoutImage;

    @NonNull
    public final TextView errorLayoutText;

    @NonNull
    public final RelativeLayout validationError;

    private ViewDiversionInPostLockerDetailsErrorBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView errorLayoutImage, @NonNull TextView errorLayoutText,
            @NonNull RelativeLayout validationError) {
        this.rootView = rootView;
        this.errorLayoutImage = errorLayoutImage;
        this.errorLayoutText = errorLayoutText;
        this.validationError = validationError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDiversionInPostLockerDetailsErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_layout_image;
            ImageView errorLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutImage == null) {
                break missingId;
            }

            id = R.id.error_layout_text;
            TextView errorLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below rootView. A root of another class fails with ClassCastException after both
            // children were found.
            RelativeLayout validationError = (RelativeLayout) rootView;

            return new ViewDiversionInPostLockerDetailsErrorBinding((RelativeLayout) rootView,
                    errorLayoutImage, errorLayoutText, validationError);
        }
        // Only reached through a break, and names whichever of the two ids was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
