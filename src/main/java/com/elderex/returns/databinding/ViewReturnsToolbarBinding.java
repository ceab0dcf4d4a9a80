/*
 * Holds typed references to the views of the returns toolbar layout, so callers reach its title,
 * retailer block and progress step view without repeated lookups. inflate builds
 * R.layout.view_returns_toolbar, adds it to the parent only when asked, and hands the root to
 * bind. bind can also be called directly on a view inflated elsewhere. It resolves seven child ids
 * in a fixed order and either returns a binding holding all of them or throws, naming the first id
 * it cannot find.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elderex.design.view.StepTextView;
import com.elderex.returns.R;

public final class ViewReturnsToolbarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the ConstraintLayout the binding
   * was built from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final LinearLayout retailerContainer;

  @NonNull
  public final SimpleDraweeView retailerLogo;

  @NonNull
  public final TextView retailerName;

  @NonNull
  public final TextView retailerTitle;

  @NonNull
  public final StepTextView returnsProgress;

  @NonNull
  public final FrameLayout returnsProgressContainer;

  private ViewReturnsToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainTitle,
      @NonNull LinearLayout retailerContainer, @NonNull SimpleDraweeView retailerLogo,
      @NonNull TextView retailerName, @NonNull TextView retailerTitle,
      @NonNull StepTextView returnsProgress, @NonNull FrameLayout returnsProgressContainer) {
    this.rootView = rootView;
    this.mainTitle = mainTitle;
    this.retailerContainer = retailerContainer;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.retailerTitle = retailerTitle;
    this.returnsProgress = returnsProgress;
    this.returnsProgressContainer = returnsProgressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReturnsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from the
    // parent's type and returns the inflated root rather than parent. bind needs that root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_returns_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReturnsToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both retailer_name and
      // returns_progress are absent, the message names retailer_name and returns_progress is never
      // searched.
      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.retailer_container;
      LinearLayout retailerContainer = ViewBindings.findChildViewById(rootView, id);
      if (retailerContainer == null) {
        break missingId;
      }

      id = R.id.retailer_logo;
      SimpleDraweeView retailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogo == null) {
        break missingId;
      }

      id = R.id.retailer_name;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.retailer_title;
      TextView retailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (retailerTitle == null) {
        break missingId;
      }

      id = R.id.returns_progress;
      StepTextView returnsProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsProgress == null) {
        break missingId;
      }

      id = R.id.returns_progress_container;
      FrameLayout returnsProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnsProgressContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all seven children were found.
      return new ViewReturnsToolbarBinding((ConstraintLayout) rootView, mainTitle,
          retailerContainer, retailerLogo, retailerName, retailerTitle, returnsProgress,
          returnsProgressContainer);
    }
    // Reached only through a break, so id still holds the id that was just searched and not found.
    // getResourceName expands it to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
