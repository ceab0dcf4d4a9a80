/*
 * Binds the parcel-terms layout to typed fields: a continue button, a terms checkbox, containers,
 * padding views, a progress view, a scroll view, step and title text, a toolbar, and several text
 * views for size, weight, prohibited items and conditions. inflate builds the view tree and hands
 * its root to bind. bind checks eighteen children by id in a fixed order and throws on the first
 * one absent. Only when all are present does it build the holder. The holder keeps only final
 * references, so it carries no state beyond the views themselves.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.StepTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentParcelTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ConstraintLayout returnTermsBottomContainer;

  @NonNull
  public final CheckBox returnTermsCheckbox;

  @NonNull
  public final ConstraintLayout returnTermsContainer;

  /**
   * Both padding entries are plain Views; bind checks only that they exist, so any view class
   * under these ids passes.
   */
  @NonNull
  public final View returnTermsContainerPadding;

  @NonNull
  public final View returnTermsPadding;

  @NonNull
  public final ProgressView returnTermsProgress;

  @NonNull
  public final NestedScrollView returnTermsScrollView;

  @NonNull
  public final StepTextView returnTermsSteps;

  @NonNull
  public final TextView returnTermsTitle;

  /**
   * ReturnsToolbarView comes from the returns ui package, and the lookup's inferred type requires
   * the view under this id to be that class or a subclass.
   */
  @NonNull
  public final ReturnsToolbarView returnTermsToolbar;

  @NonNull
  public final ConstraintLayout returnTermsView;

  @NonNull
  public final TextView returnsTermsMaximumSize;

  @NonNull
  public final TextView returnsTermsMaximumWeight;

  @NonNull
  public final TextView returnsTermsPackagelessDetail;

  @NonNull
  public final TextView returnsTermsProhibitedItems;

  @NonNull
  public final TextView returnsTermsSubHeading;

  @NonNull
  public final TextView returnsTermsTermsAndConditions;

  /**
   * Nineteen parameters map one-to-one onto the root and eighteen public fields. bind passes them
   * positionally, so a reordering here must be matched in the call below, or same-typed views such
   * as the TextViews would land in the wrong fields without any error.
   */
  private FragmentParcelTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull ConstraintLayout returnTermsBottomContainer,
      @NonNull CheckBox returnTermsCheckbox, @NonNull ConstraintLayout returnTermsContainer,
      @NonNull View returnTermsContainerPadding, @NonNull View returnTermsPadding,
      @NonNull ProgressView returnTermsProgress, @NonNull NestedScrollView returnTermsScrollView,
      @NonNull StepTextView returnTermsSteps, @NonNull TextView returnTermsTitle,
      @NonNull ReturnsToolbarView returnTermsToolbar, @NonNull ConstraintLayout returnTermsView,
      @NonNull TextView returnsTermsMaximumSize, @NonNull TextView returnsTermsMaximumWeight,
      @NonNull TextView returnsTermsPackagelessDetail,
      @NonNull TextView returnsTermsProhibitedItems, @NonNull TextView returnsTermsSubHeading,
      @NonNull TextView returnsTermsTermsAndConditions) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.returnTermsBottomContainer = returnTermsBottomContainer;
    this.returnTermsCheckbox = returnTermsCheckbox;
    this.returnTermsContainer = returnTermsContainer;
    this.returnTermsContainerPadding = returnTermsContainerPadding;
    this.returnTermsPadding = returnTermsPadding;
    this.returnTermsProgress = returnTermsProgress;
    this.returnTermsScrollView = returnTermsScrollView;
    this.returnTermsSteps = returnTermsSteps;
    this.returnTermsTitle = returnTermsTitle;
    this.returnTermsToolbar = returnTermsToolbar;
    this.returnTermsView = returnTermsView;
    this.returnsTermsMaximumSize = returnsTermsMaximumSize;
    this.returnsTermsMaximumWeight = returnsTermsMaximumWeight;
    this.returnsTermsPackagelessDetail = returnsTermsPackagelessDetail;
    this.returnsTermsProhibitedItems = returnsTermsProhibitedItems;
    this.returnsTermsSubHeading = returnsTermsSubHeading;
    this.returnsTermsTermsAndConditions = returnsTermsTermsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects rather than
    // parent. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_parcel_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // button_continue is checked first, so a layout lacking every view reports this id.
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.return_terms_bottom_container;
      ConstraintLayout returnTermsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsBottomContainer == null) {
        break missingId;
      }

      id = R.id.return_terms_checkbox;
      // Because the target type is inferred from the assignment, an id that points at a
      // non-CheckBox view throws ClassCastException here rather than the missing-view exception.
      CheckBox returnTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.return_terms_container;
      ConstraintLayout returnTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsContainer == null) {
        break missingId;
      }

      id = R.id.return_terms_container_padding;
      View returnTermsContainerPadding = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsContainerPadding == null) {
        break missingId;
      }

      id = R.id.return_terms_padding;
      View returnTermsPadding = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsPadding == null) {
        break missingId;
      }

      id = R.id.return_terms_progress;
      ProgressView returnTermsProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsProgress == null) {
        break missingId;
      }

      // The lookup searches the views under rootView, not the root itself. A scroll view used as
      // the layout root would therefore not be found here and would be reported as missing.
      id = R.id.return_terms_scrollView;
      NestedScrollView returnTermsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsScrollView == null) {
        break missingId;
      }

      id = R.id.return_terms_steps;
      StepTextView returnTermsSteps = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsSteps == null) {
        break missingId;
      }

      id = R.id.return_terms_title;
      TextView returnTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsTitle == null) {
        break missingId;
      }

      id = R.id.return_terms_toolbar;
      ReturnsToolbarView returnTermsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsToolbar == null) {
        break missingId;
      }

      id = R.id.return_terms_view;
      ConstraintLayout returnTermsView = ViewBindings.findChildViewById(rootView, id);
      if (returnTermsView == null) {
        break missingId;
      }

      // The text views from here on are checked in order. If the maximum-weight and sub-heading
      // views are both absent, only returns_terms_maximum_weight is reported.
      id = R.id.returns_terms_maximum_size;
      TextView returnsTermsMaximumSize = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsMaximumSize == null) {
        break missingId;
      }

      id = R.id.returns_terms_maximum_weight;
      TextView returnsTermsMaximumWeight = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsMaximumWeight == null) {
        break missingId;
      }

      id = R.id.returns_terms_packageless_detail;
      TextView returnsTermsPackagelessDetail = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsPackagelessDetail == null) {
        break missingId;
      }

      id = R.id.returns_terms_prohibited_items;
      TextView returnsTermsProhibitedItems = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsProhibitedItems == null) {
        break missingId;
      }

      id = R.id.returns_terms_sub_heading;
      TextView returnsTermsSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsSubHeading == null) {
        break missingId;
      }

      // The last of the eighteen lookups; passing it means every required child exists.
      id = R.id.returns_terms_terms_and_conditions;
      TextView returnsTermsTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (returnsTermsTermsAndConditions == null) {
        break missingId;
      }

      // Casting the root only after all lookups means a root of the wrong class is detected last,
      // as a ClassCastException rather than a missing-view error.
      return new FragmentParcelTermsBinding((ConstraintLayout) rootView, buttonContinue,
          returnTermsBottomContainer, returnTermsCheckbox, returnTermsContainer,
          returnTermsContainerPadding, returnTermsPadding, returnTermsProgress,
          returnTermsScrollView, returnTermsSteps, returnTermsTitle, returnTermsToolbar,
          returnTermsView, returnsTermsMaximumSize, returnsTermsMaximumWeight,
          returnsTermsPackagelessDetail, returnsTermsProhibitedItems, returnsTermsSubHeading,
          returnsTermsTermsAndConditions);
    }
    // id still holds the lookup that broke out of the block, and getResourceName expands it to
    // package:type/entry. For example, a missing checkbox yields a message ending in
    // "id/return_terms_checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
