/*
 * Wraps the fragment_collection_details layout in an object holding typed references to its twenty
 * required child views plus its root. inflate creates the layout from the resource and passes the
 * root to bind. bind checks each ID in turn, stopping at the first one that is missing, and calls
 * the private constructor only when all are found. Callers then use the public fields directly and
 * getRoot for the top-level ConstraintLayout. Nothing is mutable after construction, so a rebuilt
 * hierarchy needs a new bind.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.sending.R;

public final class FragmentCollectionDetailsBinding implements ViewBinding {

    /**
     * The view passed to bind itself, cast to ConstraintLayout. It is not looked up by ID like the
     * other fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addInstrTitle;

    @NonNull
    public final TextView collectionAddressTitle;

    @NonNull
    public final TextView collectionDetailsAddress;

    /**
     * A nested ConstraintLayout distinct from the root. It shares its type with
     * collectionDetailsInstructionsCompleted, so swapping the two in the constructor call would
     * still compile.
     */
    @NonNull
    public final ConstraintLayout collectionDetailsInstructions;

    @NonNull
    public final ConstraintLayout collectionDetailsInstructionsCompleted;

    @NonNull
    public final ImageView collectionDetailsInstructionsCompletedIcon;

    @NonNull
    public final TextView collectionDetailsInstructionsCompletedTitle;

    @NonNull
    public final ImageView collectionDetailsInstructionsEditIcon;

    @NonNull
    public final ProgressView collectionProgress;

    /**
     * Declared after collectionProgress here but passed fifth to the constructor. Field order and
     * parameter order differ in this class.
     */
    @NonNull
    public final UnderlineTextView collectionDetailsAddressEdit;

    @NonNull
    public final StepTextView collectionDetailsJourneyProgress;

    @NonNull
    public final NestedScrollView collectionDetailsScroll;

    @NonNull
    public final Button collectionDetailsSubmit;

    @NonNull
    public final TextView descriptionInfo;

    /**
     * Typed as plain View, so bind applies no cast and any view type carrying this ID satisfies
     * the lookup.
     */
    @NonNull
    public final View dividerCollectionDetails;

    @NonNull
    public final ImageView infoImg;

    @NonNull
    public final TextView instructionDesrip;

    /**
     * Like dividerCollectionDetails, only the presence of the ID is checked; its concrete type is
     * never tested.
     */
    @NonNull
    public final View margin;

    @NonNull
    public final ImageView plusIcon;

    /**
     * Arguments follow this parameter list, not the field declaration order. Six TextView, four
     * ImageView and two plain View parameters sit among them, and a swap between same-typed ones
     * compiles while binding fields to the wrong views. A new view must be added both here and in
     * bind's call at the same position.
     */
    private FragmentCollectionDetailsBinding(ConstraintLayout rootView, TextView addInstrTitle, TextView collectionAddressTitle, TextView collectionDetailsAddress, UnderlineTextView collectionDetailsAddressEdit, ConstraintLayout collectionDetailsInstructions, ConstraintLayout collectionDetailsInstructionsCompleted, ImageView collectionDetailsInstructionsCompletedIcon, TextView collectionDetailsInstructionsCompletedTitle, ImageView collectionDetailsInstructionsEditIcon, StepTextView collectionDetailsJourneyProgress, NestedScrollView collectionDetailsScroll, Button collectionDetailsSubmit, ProgressView collectionProgress, TextView descriptionInfo, View dividerCollectionDetails, ImageView infoImg, TextView instructionDesrip, View margin, ImageView plusIcon) {
        this.rootView = rootView;
        this.addInstrTitle = addInstrTitle;
        this.collectionAddressTitle = collectionAddressTitle;
        this.collectionDetailsAddress = collectionDetailsAddress;
        this.collectionDetailsAddressEdit = collectionDetailsAddressEdit;
        this.collectionDetailsInstructions = collectionDetailsInstructions;
        this.collectionDetailsInstructionsCompleted = collectionDetailsInstructionsCompleted;
        this.collectionDetailsInstructionsCompletedIcon = collectionDetailsInstructionsCompletedIcon;
        this.collectionDetailsInstructionsCompletedTitle = collectionDetailsInstructionsCompletedTitle;
        this.collectionDetailsInstructionsEditIcon = collectionDetailsInstructionsEditIcon;
        this.collectionDetailsJourneyProgress = collectionDetailsJourneyProgress;
        this.collectionDetailsScroll = collectionDetailsScroll;
        this.collectionDetailsSubmit = collectionDetailsSubmit;
        this.collectionProgress = collectionProgress;
        this.descriptionInfo = descriptionInfo;
        this.dividerCollectionDetails = dividerCollectionDetails;
        this.infoImg = infoImg;
        this.instructionDesrip = instructionDesrip;
        this.margin = margin;
        this.plusIcon = plusIcon;
    }

    @NonNull
    public static FragmentCollectionDetailsBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so after a failed lookup it still holds the
        // missing view's ID for the final throw. For example, if add_instr_title and
        // collection_address_title resolve but collection_details_address does not, the message
        // names collection_details_address and none of the later sixteen IDs are checked.
        int id = R.id.add_instr_title;
        // findChildViewById searches the descendants of view, not view itself, and returns null
        // when view is not a ViewGroup. In that case bind throws naming add_instr_title. If a view
        // with an ID exists but has another type, this cast and each one below throws
        // ClassCastException rather than the NullPointerException.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.collection_address_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.collection_details_address;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.collection_details_address_edit;
                    UnderlineTextView underlineTextView = (UnderlineTextView) ViewBindings.findChildViewById(view, id);
                    if (underlineTextView != null) {
                        id = R.id.collection_details_instructions;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.collection_details_instructions_completed;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout2 != null) {
                                id = R.id.collection_details_instructions_completed_icon;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.collection_details_instructions_completed_title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.collection_details_instructions_edit_icon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView2 != null) {
                                            id = R.id.collection_details_journey_progress;
                                            StepTextView stepTextView = (StepTextView) ViewBindings.findChildViewById(view, id);
                                            if (stepTextView != null) {
                                                id = R.id.collection_details_scroll;
                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                if (nestedScrollView != null) {
                                                    id = R.id.collection_details_submit;
                                                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (button != null) {
                                                        id = R.id.collection_progress;
                                                        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, id);
                                                        if (progressView != null) {
                                                            id = R.id.description_info;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView5 != null) {
                                                                id = R.id.divider_collection_details;
                                                                // No cast, so this lookup fails only when the ID is
                                                                // absent.
                                                                View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                if (findChildViewById != null) {
                                                                    id = R.id.info_img;
                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.instruction_desrip;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView6 != null) {
                                                                            id = R.id.margin;
                                                                            View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                                                            if (findChildViewById2 != null) {
                                                                                id = R.id.plus_icon;
                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (imageView4 != null) {
                                                                                    // Reached only when all nineteen lookups found a
                                                                                    // view. The cast of view requires the root passed in
                                                                                    // to be a ConstraintLayout.
                                                                                    return new FragmentCollectionDetailsBinding((ConstraintLayout) view, textView, textView2, textView3, underlineTextView, constraintLayout, constraintLayout2, imageView, textView4, imageView2, stepTextView, nestedScrollView, button, progressView, textView5, findChildViewById, imageView3, textView6, findChildViewById2, imageView4);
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
                    }
                }
            }
        }
        // getResourceName maps the numeric ID held in id to its resource name so the message
        // identifies the view. The failure surfaces as an unchecked NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return this.rootView;
    }

    @NonNull
    public static FragmentCollectionDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root while still using
        // viewGroup, when given, for its layout params. With true it would return viewGroup, and
        // bind would search and cast the parent instead.
        View inflate = layoutInflater.inflate(R.layout.fragment_collection_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs after the optional addView, so attaching does not change which checks apply.
        return bind(inflate);
    }
}
