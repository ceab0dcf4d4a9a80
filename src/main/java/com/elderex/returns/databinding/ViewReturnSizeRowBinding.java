/*
 * Binds the size option row: a select button, title, price, description and info texts, a
 * description icon and a container ConstraintLayout. inflate creates the row and delegates to
 * bind. bind resolves the seven children and then the root before constructing the binding, and
 * throws at the first missing child instead.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ViewReturnSizeRowBinding implements ViewBinding {
    public final Button buttonLightandlargeSelect;
    public final ImageView lightandlargeDescriptionIcon;
    /**
     * rootView is the row itself and backs getRoot. viewLightandlarge is a child container found
     * by id inside it.
     */
    private final ConstraintLayout rootView;
    public final TextView textViewInfo;
    public final TextView textViewLightandlargeDescription;
    public final TextView textViewLightandlargePrice;
    public final TextView textViewLightandlargeTitle;
    public final ConstraintLayout viewLightandlarge;

    private ViewReturnSizeRowBinding(ConstraintLayout rootView, Button buttonLightandlargeSelect, ImageView lightandlargeDescriptionIcon, TextView textViewInfo, TextView textViewLightandlargeDescription, TextView textViewLightandlargePrice, TextView textViewLightandlargeTitle, ConstraintLayout viewLightandlarge) {
        this.rootView = rootView;
        this.buttonLightandlargeSelect = buttonLightandlargeSelect;
        this.lightandlargeDescriptionIcon = lightandlargeDescriptionIcon;
        this.textViewInfo = textViewInfo;
        this.textViewLightandlargeDescription = textViewLightandlargeDescription;
        this.textViewLightandlargePrice = textViewLightandlargePrice;
        this.textViewLightandlargeTitle = textViewLightandlargeTitle;
        this.viewLightandlarge = viewLightandlarge;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is called with attachment false so it returns the row rather than viewGroup,
     * which lets bind search the row. Attachment, if requested, follows with addView and needs a
     * non-null viewGroup.
     */
    public static ViewReturnSizeRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_return_size_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each nested check sets id first, so the throw below names the first null lookup. For
     * example, with the button, icon and info present but text_view_lightandlarge_description
     * absent, the message ends in that description id, and price, title and view_lightandlarge are
     * never looked up.
     */
    public static ViewReturnSizeRowBinding bind(View view) {
        int id = R.id.button_lightandlarge_select;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.lightandlarge_description_icon;
            // A view found under this id that is not an ImageView fails here with
            // ClassCastException, not with the missing-view message. The same holds for each typed
            // cast below.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.text_view_info;
                TextView info = (TextView) ViewBindings.findChildViewById(view, id);
                if (info != null) {
                    id = R.id.text_view_lightandlarge_description;
                    TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.text_view_lightandlarge_price;
                        TextView price = (TextView) ViewBindings.findChildViewById(view, id);
                        if (price != null) {
                            id = R.id.text_view_lightandlarge_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                id = R.id.view_lightandlarge;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    // Casting the root to ConstraintLayout is the last step, so it
                                    // happens only once every child has been confirmed.
                                    return new ViewReturnSizeRowBinding((ConstraintLayout) view, button, imageView, info, description, price, title, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
