/*
 * Binds the main return option row: a select button, four text views, a dim-description icon, a
 * divider, a container ConstraintLayout and seven included detail rows, each wrapped in a
 * ReturnsMethodDetailsBinding. inflate produces the row and passes its root to bind. bind walks
 * every required child in turn and constructs the binding only when all sixteen references, root
 * included, are resolved. All fields are final, so the binding holds exactly the views that were
 * present at bind time.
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

public final class ViewReturnRowBinding implements ViewBinding {
    public final Button buttonMethodSelect;
    /**
     * Each of the seven ReturnsMethodDetailsBinding fields wraps one included detail row with its
     * own icon and label. They are separate objects even though their inner ids match.
     */
    public final ReturnsMethodDetailsBinding methodCollectionDetail;
    public final ImageView methodDimDescriptionIcon;
    public final View methodDivider;
    public final ReturnsMethodDetailsBinding methodEstimatedDetail;
    public final ReturnsMethodDetailsBinding methodHelp;
    public final ReturnsMethodDetailsBinding methodNearestAction;
    public final ReturnsMethodDetailsBinding methodOpenDetail;
    public final ReturnsMethodDetailsBinding methodPackagelessDetail;
    public final ReturnsMethodDetailsBinding methodPrinterDetail;
    public final TextView textViewDropOffTitle;
    public final TextView textViewInfo;
    public final TextView textViewMethodDimDescription;
    public final TextView textViewMethodPrice;
    /**
     * Returned by getRoot and cast from the view handed to bind. viewMethod is a different view, a
     * child looked up by id.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout viewMethod;

    /**
     * Takes its arguments in the order bind resolves them, with the root first. It only stores
     * them and checks nothing, so bind is responsible for supplying non-null values.
     */
    private ViewReturnRowBinding(ConstraintLayout rootView, Button buttonMethodSelect, ReturnsMethodDetailsBinding methodCollectionDetail, ImageView methodDimDescriptionIcon, View methodDivider, ReturnsMethodDetailsBinding methodEstimatedDetail, ReturnsMethodDetailsBinding methodHelp, ReturnsMethodDetailsBinding methodNearestAction, ReturnsMethodDetailsBinding methodOpenDetail, ReturnsMethodDetailsBinding methodPackagelessDetail, ReturnsMethodDetailsBinding methodPrinterDetail, TextView textViewDropOffTitle, TextView textViewInfo, TextView textViewMethodDimDescription, TextView textViewMethodPrice, ConstraintLayout viewMethod) {
        this.rootView = rootView;
        this.buttonMethodSelect = buttonMethodSelect;
        this.methodCollectionDetail = methodCollectionDetail;
        this.methodDimDescriptionIcon = methodDimDescriptionIcon;
        this.methodDivider = methodDivider;
        this.methodEstimatedDetail = methodEstimatedDetail;
        this.methodHelp = methodHelp;
        this.methodNearestAction = methodNearestAction;
        this.methodOpenDetail = methodOpenDetail;
        this.methodPackagelessDetail = methodPackagelessDetail;
        this.methodPrinterDetail = methodPrinterDetail;
        this.textViewDropOffTitle = textViewDropOffTitle;
        this.textViewInfo = textViewInfo;
        this.textViewMethodDimDescription = textViewMethodDimDescription;
        this.textViewMethodPrice = textViewMethodPrice;
        this.viewMethod = viewMethod;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the returned view is the row root, then attaches it by hand when asked.
     * Passing attachToParent as true requires a non-null viewGroup because addView is called on
     * it.
     */
    public static ViewReturnRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_return_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups run in alphabetical id order, and id is reassigned before each one so the final
     * throw can name it. Only the first absent view is reported. If the button, collection detail,
     * icon and divider exist but method_estimated_detail does not, the error names
     * method_estimated_detail and the remaining ten ids are never checked.
     */
    public static ViewReturnRowBinding bind(View view) {
        int id = R.id.button_method_select;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.method_collection_detail;
            View collectionDetailView = ViewBindings.findChildViewById(view, id);
            if (collectionDetailView != null) {
                // Each include is bound right after it is found, before the next outer lookup. A
                // failure inside ReturnsMethodDetailsBinding therefore surfaces first, naming
                // detail_img or detail_txt rather than this row's id.
                ReturnsMethodDetailsBinding collectionDetail = ReturnsMethodDetailsBinding.bind(collectionDetailView);
                id = R.id.method_dim_description_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.method_divider;
                    // The divider is kept as a plain View, so there is no cast and a view of any
                    // type with this id is accepted.
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = R.id.method_estimated_detail;
                        View estimatedDetailView = ViewBindings.findChildViewById(view, id);
                        if (estimatedDetailView != null) {
                            ReturnsMethodDetailsBinding estimatedDetail = ReturnsMethodDetailsBinding.bind(estimatedDetailView);
                            id = R.id.method_help;
                            View helpView = ViewBindings.findChildViewById(view, id);
                            if (helpView != null) {
                                ReturnsMethodDetailsBinding help = ReturnsMethodDetailsBinding.bind(helpView);
                                id = R.id.method_nearest_action;
                                View nearestActionView = ViewBindings.findChildViewById(view, id);
                                if (nearestActionView != null) {
                                    ReturnsMethodDetailsBinding nearestAction = ReturnsMethodDetailsBinding.bind(nearestActionView);
                                    id = R.id.method_open_detail;
                                    View openDetailView = ViewBindings.findChildViewById(view, id);
                                    if (openDetailView != null) {
                                        ReturnsMethodDetailsBinding openDetail = ReturnsMethodDetailsBinding.bind(openDetailView);
                                        id = R.id.method_packageless_detail;
                                        View packagelessDetailView = ViewBindings.findChildViewById(view, id);
                                        if (packagelessDetailView != null) {
                                            ReturnsMethodDetailsBinding packagelessDetail = ReturnsMethodDetailsBinding.bind(packagelessDetailView);
                                            id = R.id.method_printer_detail;
                                            View printerDetailView = ViewBindings.findChildViewById(view, id);
                                            if (printerDetailView != null) {
                                                ReturnsMethodDetailsBinding printerDetail = ReturnsMethodDetailsBinding.bind(printerDetailView);
                                                // text_view_drop_off_title and text_view_info are
                                                // also used as ids by other row layouts in this
                                                // package. findChildViewById searches only below
                                                // this row's root, so the matches here come from
                                                // this row.
                                                id = R.id.text_view_drop_off_title;
                                                TextView dropOffTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (dropOffTitle != null) {
                                                    id = R.id.text_view_info;
                                                    TextView info = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (info != null) {
                                                        id = R.id.text_view_method_dim_description;
                                                        TextView dimDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (dimDescription != null) {
                                                            id = R.id.text_view_method_price;
                                                            TextView price = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (price != null) {
                                                                id = R.id.view_method;
                                                                // view_method must be a ConstraintLayout, and a
                                                                // different widget with that id raises
                                                                // ClassCastException at this cast.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (constraintLayout != null) {
                                                                    // The root is cast only here, after every child
                                                                    // check, so a wrong root type is detected last.
                                                                    return new ViewReturnRowBinding((ConstraintLayout) view, button, collectionDetail, imageView, divider, estimatedDetail, help, nearestAction, openDetail, packagelessDetail, printerDetail, dropOffTitle, info, dimDescription, price, constraintLayout);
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
        }
        // Reached from any failed check, with id still holding the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
