/*
 * Wraps the fragment_addons layout in an object whose final fields hold typed references to its
 * required child views, so callers reach them without their own lookups. inflate builds the layout
 * from the resource and hands its root to bind. bind resolves every child by ID in a fixed order
 * and calls the private constructor only once all are found, so an instance never has an unset
 * field. Code that already has the inflated view can call bind directly. The root is kept
 * privately and exposed through getRoot as a ConstraintLayout.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.StepTextView;
import com.elderex.sending.R;

/**
 * Every field is final and assigned once from the views bind found. A binding therefore reflects
 * the hierarchy at bind time and does not follow views that are replaced later.
 */
public final class FragmentAddonsBinding implements ViewBinding {

    /**
     * Holds the exact view passed to bind, cast to ConstraintLayout. It is the only reference here
     * not obtained through an ID lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressView addonsProgress;

    @NonNull
    public final NestedScrollView addonsScroll;

    @NonNull
    public final Button addonsSubmit;

    @NonNull
    public final ConstraintLayout llAddonsContent;

    @NonNull
    public final TextView tvAddonCoverTitle;

    @NonNull
    public final StepTextView tvAddonProgress;

    @NonNull
    public final TextView tvAddonProofTitle;

    @NonNull
    public final TextView tvAddonVideoTitle;

    @NonNull
    public final LinearLayout vgAddonCoverContainer;

    /**
     * A ConstraintLayout Group helper, so changing its visibility also applies to whichever views
     * the layout lists as its members.
     */
    @NonNull
    public final Group vgAddonCoverContent;

    @NonNull
    public final LinearLayout vgAddonDayContainer;

    @NonNull
    public final LinearLayout vgAddonProofContainer;

    @NonNull
    public final Group vgAddonProofContent;

    @NonNull
    public final LinearLayout vgAddonVideoContainer;

    @NonNull
    public final Group vgAddonVideoContent;

    @NonNull
    public final MaterialCardView vgAddonVideoTitleNew;

    /**
     * Parameters are positional and several share a type (three TextView, four LinearLayout, three
     * Group). A swapped argument in bind still compiles and binds a field to the wrong view, so
     * bind's argument order must match this list exactly.
     */
    private FragmentAddonsBinding(ConstraintLayout rootView, ProgressView addonsProgress, NestedScrollView addonsScroll, Button addonsSubmit, ConstraintLayout llAddonsContent, TextView tvAddonCoverTitle, StepTextView tvAddonProgress, TextView tvAddonProofTitle, TextView tvAddonVideoTitle, LinearLayout vgAddonCoverContainer, Group vgAddonCoverContent, LinearLayout vgAddonDayContainer, LinearLayout vgAddonProofContainer, Group vgAddonProofContent, LinearLayout vgAddonVideoContainer, Group vgAddonVideoContent, MaterialCardView vgAddonVideoTitleNew) {
        this.rootView = rootView;
        this.addonsProgress = addonsProgress;
        this.addonsScroll = addonsScroll;
        this.addonsSubmit = addonsSubmit;
        this.llAddonsContent = llAddonsContent;
        this.tvAddonCoverTitle = tvAddonCoverTitle;
        this.tvAddonProgress = tvAddonProgress;
        this.tvAddonProofTitle = tvAddonProofTitle;
        this.tvAddonVideoTitle = tvAddonVideoTitle;
        this.vgAddonCoverContainer = vgAddonCoverContainer;
        this.vgAddonCoverContent = vgAddonCoverContent;
        this.vgAddonDayContainer = vgAddonDayContainer;
        this.vgAddonProofContainer = vgAddonProofContainer;
        this.vgAddonProofContent = vgAddonProofContent;
        this.vgAddonVideoContainer = vgAddonVideoContainer;
        this.vgAddonVideoContent = vgAddonVideoContent;
        this.vgAddonVideoTitleNew = vgAddonVideoTitleNew;
    }

    public static FragmentAddonsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater use the parent to build the
        // root's layout params while still returning the inflated root. With true, LayoutInflater
        // would return the parent instead, and bind would search and cast the wrong view.
        View inflate = layoutInflater.inflate(R.layout.fragment_addons, viewGroup, false);
        if (attachToParent) {
            // A caller passing attachToParent true must hand in a real parent or this line throws.
            viewGroup.addView(inflate);
        }
        // Binding runs after the optional addView, so the same checks apply whether or not the
        // view was attached.
        return bind(inflate);
    }

    @NonNull
    public static FragmentAddonsBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that view's ID for the final throw. For example, if addons_progress is found but
        // addons_scroll is not, the message names addons_scroll and no later IDs are checked.
        int id = R.id.addons_progress;
        // findChildViewById searches below view, not view itself, and yields null when view is not
        // a ViewGroup, which makes bind throw for addons_progress. If a view with the ID exists
        // but has another type, this cast and each one below throws ClassCastException instead.
        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, id);
        if (progressView != null) {
            id = R.id.addons_scroll;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (nestedScrollView != null) {
                id = R.id.addons_submit;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.ll_addons_content;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.tv_addon_cover_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_addon_progress;
                            StepTextView stepTextView = (StepTextView) ViewBindings.findChildViewById(view, id);
                            if (stepTextView != null) {
                                id = R.id.tv_addon_proof_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv_addon_video_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.vg_addon_cover_container;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.vg_addon_cover_content;
                                            Group group = (Group) ViewBindings.findChildViewById(view, id);
                                            if (group != null) {
                                                id = R.id.vg_addon_day_container;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.vg_addon_proof_container;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.vg_addon_proof_content;
                                                        Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                                        if (group2 != null) {
                                                            id = R.id.vg_addon_video_container;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout4 != null) {
                                                                id = R.id.vg_addon_video_content;
                                                                Group group3 = (Group) ViewBindings.findChildViewById(view, id);
                                                                if (group3 != null) {
                                                                    id = R.id.vg_addon_video_title_new;
                                                                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                    if (materialCardView != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root cast additionally requires view itself to
                                                                        // be a ConstraintLayout.
                                                                        return new FragmentAddonsBinding((ConstraintLayout) view, progressView, nestedScrollView, button, constraintLayout, textView, stepTextView, textView2, textView3, linearLayout, group, linearLayout2, linearLayout3, group2, linearLayout4, group3, materialCardView);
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
        // Missing views surface as an unchecked NullPointerException. getResourceName turns the
        // numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, which for inflate is the freshly inflated layout root.
        return this.rootView;
    }
}
