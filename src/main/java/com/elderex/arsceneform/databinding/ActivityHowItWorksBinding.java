/*
 * Binds the activity_how_it_works layout to 23 typed child fields plus its ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind, which looks up each child by id in one
 * fixed order, with one nested null check per lookup. bind calls the private constructor only when
 * all 23 were found. The first missing view aborts binding with a NullPointerException naming that
 * view's resource, so an instance never holds a null field. Several children are typed only as
 * View, so callers get no more than the View API for them.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.arsceneform.R;

/**
 * Its public fields are final and set once in the constructor, so a binding keeps the views
 * exactly as bind found them.
 */
public final class ActivityHowItWorksBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout because
     * bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView howWorkScanBody;
    @NonNull
    public final ImageView howWorkScanImage;
    @NonNull
    public final TextView howWorkScanTitle;
    /**
     * A ConstraintLayout Barrier is a helper that positions other views, not a drawn widget. It is
     * still looked up and required like the others.
     */
    @NonNull
    public final Barrier howWorksActionBarrier;
    /**
     * Typed as plain View, like the three dividers and the two top panel fields, so code that
     * reaches them can use only View methods unless it casts.
     */
    @NonNull
    public final View howWorksScanBk;
    @NonNull
    public final View svHowInfoDivider01;
    @NonNull
    public final View svHowInfoDivider02;
    @NonNull
    public final View svHowInfoDivider03;
    /**
     * Icons, subs, titles and dividers come in numbered sets 01 to 03, each as separate fields
     * rather than an array. Adding a fourth set means adding a new id, field, constructor
     * parameter and lookup.
     */
    @NonNull
    public final ImageView svHowInfoIcon01;
    @NonNull
    public final ImageView svHowInfoIcon02;
    @NonNull
    public final ImageView svHowInfoIcon03;
    /**
     * The ScrollView and its container are separate lookups, and bind does not check how they
     * nest.
     */
    @NonNull
    public final ScrollView svHowInfoScroll;
    @NonNull
    public final ConstraintLayout svHowInfoScrollContainer;
    @NonNull
    public final TextView svHowInfoSub01;
    @NonNull
    public final TextView svHowInfoSub02;
    @NonNull
    public final TextView svHowInfoSub03;
    @NonNull
    public final TextView svHowInfoTitle01;
    @NonNull
    public final TextView svHowInfoTitle02;
    @NonNull
    public final TextView svHowInfoTitle03;
    @NonNull
    public final TextView svHowInfoTopHeader;
    @NonNull
    public final View svHowInfoTopPanel;
    @NonNull
    public final View svHowInfoTopPanelContainer;
    /**
     * This is the AppCompat Toolbar, so the cast in bind throws ClassCastException if the layout
     * declares a framework Toolbar under this id.
     */
    @NonNull
    public final Toolbar vgHowToolbar;

    /**
     * Parameters follow the field names in alphabetical order, and bind passes its arguments in
     * that same order. Many neighbours share a type, such as the six numbered TextViews, so
     * swapping two arguments still compiles but binds the wrong views.
     */
    private ActivityHowItWorksBinding(ConstraintLayout rootView, TextView howWorkScanBody, ImageView howWorkScanImage, TextView howWorkScanTitle, Barrier howWorksActionBarrier, View howWorksScanBk, View svHowInfoDivider01, View svHowInfoDivider02, View svHowInfoDivider03, ImageView svHowInfoIcon01, ImageView svHowInfoIcon02, ImageView svHowInfoIcon03, ScrollView svHowInfoScroll, ConstraintLayout svHowInfoScrollContainer, TextView svHowInfoSub01, TextView svHowInfoSub02, TextView svHowInfoSub03, TextView svHowInfoTitle01, TextView svHowInfoTitle02, TextView svHowInfoTitle03, TextView svHowInfoTopHeader, View svHowInfoTopPanel, View svHowInfoTopPanelContainer, Toolbar vgHowToolbar) {
        this.rootView = rootView;
        this.howWorkScanBody = howWorkScanBody;
        this.howWorkScanImage = howWorkScanImage;
        this.howWorkScanTitle = howWorkScanTitle;
        this.howWorksActionBarrier = howWorksActionBarrier;
        this.howWorksScanBk = howWorksScanBk;
        this.svHowInfoDivider01 = svHowInfoDivider01;
        this.svHowInfoDivider02 = svHowInfoDivider02;
        this.svHowInfoDivider03 = svHowInfoDivider03;
        this.svHowInfoIcon01 = svHowInfoIcon01;
        this.svHowInfoIcon02 = svHowInfoIcon02;
        this.svHowInfoIcon03 = svHowInfoIcon03;
        this.svHowInfoScroll = svHowInfoScroll;
        this.svHowInfoScrollContainer = svHowInfoScrollContainer;
        this.svHowInfoSub01 = svHowInfoSub01;
        this.svHowInfoSub02 = svHowInfoSub02;
        this.svHowInfoSub03 = svHowInfoSub03;
        this.svHowInfoTitle01 = svHowInfoTitle01;
        this.svHowInfoTitle02 = svHowInfoTitle02;
        this.svHowInfoTitle03 = svHowInfoTitle03;
        this.svHowInfoTopHeader = svHowInfoTopHeader;
        this.svHowInfoTopPanel = svHowInfoTopPanel;
        this.svHowInfoTopPanelContainer = svHowInfoTopPanelContainer;
        this.vgHowToolbar = vgHowToolbar;
    }

    /**
     * Returns the same root object on every call, the very view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and stays
     * detached.
     */
    @NonNull
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The inflater is always told not to attach. attachToParent then adds the root by hand, so a
     * true flag with a null parent throws NullPointerException at addView. When a parent is given,
     * it still supplies layout parameters for the root.
     */
    @NonNull
    public static ActivityHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_how_it_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so a missing child throws while the root is already added to
        // the parent.
        return bind(root);
    }

    /**
     * Works on any root view, not only one from inflate, provided the root is a ConstraintLayout
     * and every id below resolves to a view of the cast type. Otherwise it throws
     * ClassCastException or NullPointerException.
     */
    @NonNull
    public static ActivityHowItWorksBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, on failure, it names the view that was
        // missing. Example: if sv_how_info_icon_02 is absent, the first nine lookups succeed, the
        // tenth returns null, every remaining branch is skipped, and the message names
        // sv_how_info_icon_02.
        int  id = R.id.howWorkScanBody;
        TextView howWorkScanBody = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (howWorkScanBody != null) {
            id = R.id.howWorkScanImage;
            ImageView howWorkScanImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (howWorkScanImage != null) {
                id = R.id.howWorkScanTitle;
                TextView howWorkScanTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (howWorkScanTitle != null) {
                    id = R.id.howWorksActionBarrier;
                    Barrier howWorksActionBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
                    if (howWorksActionBarrier != null) {
                        id = R.id.howWorksScanBk;
                        // There is no cast here or on the other plain View lookups, so any view
                        // type is accepted under these ids.
                        View howWorksScanBk = ViewBindings.findChildViewById(rootView, id);
                        if (howWorksScanBk != null) {
                            id = R.id.sv_how_info_divider_01;
                            View svHowInfoDivider01 = ViewBindings.findChildViewById(rootView, id);
                            if (svHowInfoDivider01 != null) {
                                id = R.id.sv_how_info_divider_02;
                                View svHowInfoDivider02 = ViewBindings.findChildViewById(rootView, id);
                                if (svHowInfoDivider02 != null) {
                                    id = R.id.sv_how_info_divider_03;
                                    View svHowInfoDivider03 = ViewBindings.findChildViewById(rootView, id);
                                    if (svHowInfoDivider03 != null) {
                                        id = R.id.sv_how_info_icon_01;
                                        ImageView svHowInfoIcon01 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                        if (svHowInfoIcon01 != null) {
                                            id = R.id.sv_how_info_icon_02;
                                            ImageView svHowInfoIcon02 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                            if (svHowInfoIcon02 != null) {
                                                id = R.id.sv_how_info_icon_03;
                                                ImageView svHowInfoIcon03 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (svHowInfoIcon03 != null) {
                                                    id = R.id.sv_how_info_scroll;
                                                    // Each further lookup runs only if all the earlier
                                                    // ones succeeded. This order decides which missing
                                                    // view gets reported when several are absent.
                                                    ScrollView svHowInfoScroll = (ScrollView)ViewBindings.findChildViewById(rootView, id);
                                                    if (svHowInfoScroll != null) {
                                                        id = R.id.sv_how_info_scroll_container;
                                                        ConstraintLayout svHowInfoScrollContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if (svHowInfoScrollContainer != null) {
                                                            id = R.id.sv_how_info_sub_01;
                                                            TextView svHowInfoSub01 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (svHowInfoSub01 != null) {
                                                                id = R.id.sv_how_info_sub_02;
                                                                TextView svHowInfoSub02 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (svHowInfoSub02 != null) {
                                                                    id = R.id.sv_how_info_sub_03;
                                                                    TextView svHowInfoSub03 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (svHowInfoSub03 != null) {
                                                                        id = R.id.sv_how_info_title_01;
                                                                        TextView svHowInfoTitle01 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (svHowInfoTitle01 != null) {
                                                                            id = R.id.sv_how_info_title_02;
                                                                            TextView svHowInfoTitle02 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (svHowInfoTitle02 != null) {
                                                                                id = R.id.sv_how_info_title_03;
                                                                                TextView svHowInfoTitle03 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (svHowInfoTitle03 != null) {
                                                                                    id = R.id.sv_how_info_top_header;
                                                                                    TextView svHowInfoTopHeader = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (svHowInfoTopHeader != null) {
                                                                                        id = R.id.sv_how_info_top_panel;
                                                                                        View svHowInfoTopPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (svHowInfoTopPanel != null) {
                                                                                            id = R.id.sv_how_info_top_panel_container;
                                                                                            View svHowInfoTopPanelContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (svHowInfoTopPanelContainer != null) {
                                                                                                id = R.id.vg_how_toolbar;
                                                                                                // The last of the 23 lookups. An instance is built
                                                                                                // only if it succeeds.
                                                                                                Toolbar vgHowToolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (vgHowToolbar != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after all children were found. A root of another
                                                                                                    // type therefore fails with ClassCastException,
                                                                                                    // never with the missing-view message.
                                                                                                    return new ActivityHowItWorksBinding((ConstraintLayout)rootView, howWorkScanBody, howWorkScanImage, howWorkScanTitle, howWorksActionBarrier, howWorksScanBk, svHowInfoDivider01, svHowInfoDivider02, svHowInfoDivider03, svHowInfoIcon01, svHowInfoIcon02, svHowInfoIcon03, svHowInfoScroll, svHowInfoScrollContainer, svHowInfoSub01, svHowInfoSub02, svHowInfoSub03, svHowInfoTitle01, svHowInfoTitle02, svHowInfoTitle03, svHowInfoTopHeader, svHowInfoTopPanel, svHowInfoTopPanelContainer, vgHowToolbar);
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
                    }
                }
            }
        }

        // Reached when any lookup returned null. getResourceName turns the value kept in id into
        // its package-qualified name for the message, and would itself throw if the id had no
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
