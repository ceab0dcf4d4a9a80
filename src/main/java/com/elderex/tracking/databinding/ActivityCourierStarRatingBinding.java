/*
 * Binds the courier star-rating screen layout to typed fields. Either inflate overload builds the
 * tree from R.layout.activity_courier_star_rating and passes its root to bind. bind fetches
 * nineteen required children by id in a fixed order and hands them, with the ConstraintLayout
 * root, to the private constructor. The children include library widgets such as a MotionLayout,
 * RecyclerView and NestedScrollView, and app types such as MercuryRatingBar, ParcelMissingView and
 * ProgressView, all exposed as public final fields. Binding either fills every field or throws, so
 * callers never see a partly bound instance.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.MercuryRatingBar;
import com.elderex.tracking.R;
import com.elderex.tracking.ui.tracking.detail.courierstarrating.ParcelMissingView;

public final class ActivityCourierStarRatingBinding implements ViewBinding {
  /**
   * Returned by getRoot and obtained in bind by casting, not by id, because findChildViewById
   * searches only the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final ImageView courierStarRatingAvatar;

  @NonNull
  public final MercuryRatingBar courierStarRatingBar;

  @NonNull
  public final Button courierStarRatingButton;

  @NonNull
  public final ImageView courierStarRatingClose;

  @NonNull
  public final LinearLayout courierStarRatingCourier;

  @NonNull
  public final MotionLayout courierStarRatingFrame;

  @NonNull
  public final TextView courierStarRatingInstructions;

  @NonNull
  public final RecyclerView courierStarRatingPresets;

  @NonNull
  public final TextView courierStarRatingPresetsInstructions;

  @NonNull
  public final TextView courierStarRatingPresetsTitle;

  @NonNull
  public final NestedScrollView courierStarRatingScroll;

  @NonNull
  public final TextView expandedSubTitle;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final ConstraintLayout frameSubmit;

  @NonNull
  public final View lineAboveButton;

  @NonNull
  public final View lineBelowRatingBar;

  @NonNull
  public final ParcelMissingView missingParcelView;

  @NonNull
  public final ProgressView progressView;

  /**
   * Private and only called by bind after all nineteen lookups succeed, so every argument is
   * non-null.
   */
  private ActivityCourierStarRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collapsedTitle, @NonNull ImageView courierStarRatingAvatar,
      @NonNull MercuryRatingBar courierStarRatingBar, @NonNull Button courierStarRatingButton,
      @NonNull ImageView courierStarRatingClose, @NonNull LinearLayout courierStarRatingCourier,
      @NonNull MotionLayout courierStarRatingFrame,
      @NonNull TextView courierStarRatingInstructions,
      @NonNull RecyclerView courierStarRatingPresets,
      @NonNull TextView courierStarRatingPresetsInstructions,
      @NonNull TextView courierStarRatingPresetsTitle,
      @NonNull NestedScrollView courierStarRatingScroll, @NonNull TextView expandedSubTitle,
      @NonNull TextView expandedTitle, @NonNull ConstraintLayout frameSubmit,
      @NonNull View lineAboveButton, @NonNull View lineBelowRatingBar,
      @NonNull ParcelMissingView missingParcelView, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.collapsedTitle = collapsedTitle;
    this.courierStarRatingAvatar = courierStarRatingAvatar;
    this.courierStarRatingBar = courierStarRatingBar;
    this.courierStarRatingButton = courierStarRatingButton;
    this.courierStarRatingClose = courierStarRatingClose;
    this.courierStarRatingCourier = courierStarRatingCourier;
    this.courierStarRatingFrame = courierStarRatingFrame;
    this.courierStarRatingInstructions = courierStarRatingInstructions;
    this.courierStarRatingPresets = courierStarRatingPresets;
    this.courierStarRatingPresetsInstructions = courierStarRatingPresetsInstructions;
    this.courierStarRatingPresetsTitle = courierStarRatingPresetsTitle;
    this.courierStarRatingScroll = courierStarRatingScroll;
    this.expandedSubTitle = expandedSubTitle;
    this.expandedTitle = expandedTitle;
    this.frameSubmit = frameSubmit;
    this.lineAboveButton = lineAboveButton;
    this.lineBelowRatingBar = lineBelowRatingBar;
    this.missingParcelView = missingParcelView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourierStarRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourierStarRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than the parent, which bind needs;
    // attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_courier_star_rating, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check; the one-argument overload never takes this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourierStarRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The lookup order fixes which view is reported when several are absent: if
      // courierStarRatingPresets and progress_view are both missing, the first eight lookups
      // succeed, the ninth breaks with id set to R.id.courierStarRatingPresets, and progress_view
      // is never tried.
      id = R.id.collapsedTitle;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.courier_star_rating_avatar;
      ImageView courierStarRatingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingAvatar == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case, such as courierStarRatingBar beside
      // courier_star_rating_avatar; each R.id constant must match the layout's id exactly, or the
      // lookup returns null and binding stops.
      id = R.id.courierStarRatingBar;
      MercuryRatingBar courierStarRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingBar == null) {
        break missingId;
      }

      id = R.id.courierStarRatingButton;
      Button courierStarRatingButton = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingButton == null) {
        break missingId;
      }

      id = R.id.courierStarRatingClose;
      ImageView courierStarRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingClose == null) {
        break missingId;
      }

      id = R.id.courierStarRatingCourier;
      LinearLayout courierStarRatingCourier = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingCourier == null) {
        break missingId;
      }

      id = R.id.courierStarRatingFrame;
      MotionLayout courierStarRatingFrame = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingFrame == null) {
        break missingId;
      }

      id = R.id.courierStarRatingInstructions;
      TextView courierStarRatingInstructions = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingInstructions == null) {
        break missingId;
      }

      id = R.id.courierStarRatingPresets;
      RecyclerView courierStarRatingPresets = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingPresets == null) {
        break missingId;
      }

      id = R.id.courierStarRatingPresetsInstructions;
      TextView courierStarRatingPresetsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingPresetsInstructions == null) {
        break missingId;
      }

      id = R.id.courierStarRatingPresetsTitle;
      TextView courierStarRatingPresetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingPresetsTitle == null) {
        break missingId;
      }

      id = R.id.courierStarRatingScroll;
      NestedScrollView courierStarRatingScroll = ViewBindings.findChildViewById(rootView, id);
      if (courierStarRatingScroll == null) {
        break missingId;
      }

      id = R.id.expanded_sub_title;
      TextView expandedSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedSubTitle == null) {
        break missingId;
      }

      id = R.id.expanded_title;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      // frame_submit is a second ConstraintLayout nested inside the root; it is a separate object
      // from rootView and is found by id like the other children.
      id = R.id.frame_submit;
      ConstraintLayout frameSubmit = ViewBindings.findChildViewById(rootView, id);
      if (frameSubmit == null) {
        break missingId;
      }

      // line_above_button and lineBelowRatingBar are typed as plain View, so any widget with those
      // ids satisfies the lookup.
      id = R.id.line_above_button;
      View lineAboveButton = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveButton == null) {
        break missingId;
      }

      id = R.id.lineBelowRatingBar;
      View lineBelowRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowRatingBar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a ParcelMissingView throws ClassCastException here instead of being
      // reported as missing.
      id = R.id.missingParcelView;
      ParcelMissingView missingParcelView = ViewBindings.findChildViewById(rootView, id);
      if (missingParcelView == null) {
        break missingId;
      }

      // progress_view is the last lookup, so reaching the constructor call below means all
      // nineteen ids resolved.
      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException rather than the missing-view error.
      return new ActivityCourierStarRatingBinding((ConstraintLayout) rootView, collapsedTitle,
          courierStarRatingAvatar, courierStarRatingBar, courierStarRatingButton,
          courierStarRatingClose, courierStarRatingCourier, courierStarRatingFrame,
          courierStarRatingInstructions, courierStarRatingPresets, courierStarRatingPresetsInstructions,
          courierStarRatingPresetsTitle, courierStarRatingScroll, expandedSubTitle, expandedTitle,
          frameSubmit, lineAboveButton, lineBelowRatingBar, missingParcelView, progressView);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message,
    // for example one ending in id/expanded_sub_title when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
