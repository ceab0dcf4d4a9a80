/*
 * Binds an option row layout made of a select button, title, info, price and dimmed description
 * texts, an icon, a divider, a container ConstraintLayout and three detail rows. Each detail row
 * gets its own ReturnsMethodDetailsBinding. inflate creates the layout and hands its root to bind,
 * which checks every required child and builds the binding only when all of them are present.
 * Callers reach the widgets through the public final fields, which never change after
 * construction.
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

public final class ViewReturnAddonsRowBinding implements ViewBinding {
    public final Button buttonTypeSelect;
    public final TextView textViewDropOffTitle;
    public final TextView textViewInfo;
    public final TextView textViewTypeDimDescription;
    public final TextView textViewTypePrice;
    public final ImageView typeDimDescriptionIcon;
    public final View typeDivider;
    /**
     * Each of these three wraps one included detail row, and all three expose the same detailImg
     * and detailTxt names, so the field chosen here decides which row is addressed.
     */
    public final ReturnsMethodDetailsBinding typeHelp;
    public final ReturnsMethodDetailsBinding typeNearestAction;
    public final ReturnsMethodDetailsBinding typePrinterDetail;
    /**
     * The row's outermost view, returned by getRoot. It is distinct from viewType, which is a
     * child container found by id.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout viewType;

    private ViewReturnAddonsRowBinding(ConstraintLayout rootView, Button buttonTypeSelect, TextView textViewDropOffTitle, TextView textViewInfo, TextView textViewTypeDimDescription, TextView textViewTypePrice, ImageView typeDimDescriptionIcon, View typeDivider, ReturnsMethodDetailsBinding typeHelp, ReturnsMethodDetailsBinding typeNearestAction, ReturnsMethodDetailsBinding typePrinterDetail, ConstraintLayout viewType) {
        this.rootView = rootView;
        this.buttonTypeSelect = buttonTypeSelect;
        this.textViewDropOffTitle = textViewDropOffTitle;
        this.textViewInfo = textViewInfo;
        this.textViewTypeDimDescription = textViewTypeDimDescription;
        this.textViewTypePrice = textViewTypePrice;
        this.typeDimDescriptionIcon = typeDimDescriptionIcon;
        this.typeDivider = typeDivider;
        this.typeHelp = typeHelp;
        this.typeNearestAction = typeNearestAction;
        this.typePrinterDetail = typePrinterDetail;
        this.viewType = viewType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachment forced to false so the inflater returns the row itself rather than
     * the parent. When the caller asks for attachment, the row is added by hand afterwards, and
     * viewGroup must then be non-null because addView is called on it. Passing a null viewGroup
     * with false just inflates a detached row.
     */
    public static ViewReturnAddonsRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_return_addons_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the children in a fixed order from the button to view_type and updates id before each
     * lookup. The first null falls through to the throw, so only that one is reported. For
     * example, if the button and title exist but text_view_info does not, the message ends with
     * the resource name of text_view_info.
     */
    public static ViewReturnAddonsRowBinding bind(View view) {
        int id = R.id.button_type_select;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.text_view_drop_off_title;
            TextView dropOffTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (dropOffTitle != null) {
                id = R.id.text_view_info;
                TextView info = (TextView) ViewBindings.findChildViewById(view, id);
                if (info != null) {
                    id = R.id.text_view_type_dim_description;
                    TextView dimDescription = (TextView) ViewBindings.findChildViewById(view, id);
                    if (dimDescription != null) {
                        id = R.id.text_view_type_price;
                        TextView price = (TextView) ViewBindings.findChildViewById(view, id);
                        if (price != null) {
                            id = R.id.type_dim_description_icon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.type_divider;
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    id = R.id.type_help;
                                    View helpView = ViewBindings.findChildViewById(view, id);
                                    if (helpView != null) {
                                        // The nested bind runs as soon as its include is found. A
                                        // detail row missing its icon or text therefore throws,
                                        // naming detail_img or detail_txt, before the later
                                        // children of this row are checked.
                                        ReturnsMethodDetailsBinding help = ReturnsMethodDetailsBinding.bind(helpView);
                                        id = R.id.type_nearest_action;
                                        View nearestActionView = ViewBindings.findChildViewById(view, id);
                                        if (nearestActionView != null) {
                                            ReturnsMethodDetailsBinding nearestAction = ReturnsMethodDetailsBinding.bind(nearestActionView);
                                            id = R.id.type_printer_detail;
                                            View printerDetailView = ViewBindings.findChildViewById(view, id);
                                            if (printerDetailView != null) {
                                                ReturnsMethodDetailsBinding printerDetail = ReturnsMethodDetailsBinding.bind(printerDetailView);
                                                id = R.id.view_type;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout != null) {
                                                    // The root is cast last, so a layout whose root is
                                                    // not a ConstraintLayout fails with
                                                    // ClassCastException instead of the missing-view
                                                    // message.
                                                    return new ViewReturnAddonsRowBinding((ConstraintLayout) view, button, dropOffTitle, info, dimDescription, price, imageView, divider, help, nearestAction, printerDetail, constraintLayout);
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
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
