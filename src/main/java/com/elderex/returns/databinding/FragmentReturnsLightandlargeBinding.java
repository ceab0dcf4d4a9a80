/*
 * Binds the fragment_returns_lightandlarge layout. inflate loads it, and bind finds seven child
 * views by ID before building the binding through the private constructor. The lookups follow the
 * field order, and the first missing view stops the process with an exception, so callers receive
 * either a complete binding or none. getRoot returns the root ConstraintLayout.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.StepTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentReturnsLightandlargeBinding implements ViewBinding {
  /**
   * Root view, private and exposed through getRoot; the seven public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lightandlargeRecyclerview;

  /**
   * A ProgressView bound to progress_view_light_large. The StepTextView
   * returnsLightandlargeProgress below is a separate view with a different ID.
   */
  @NonNull
  public final ProgressView progressViewLightLarge;

  @NonNull
  public final NestedScrollView returnLightandlargeScrollView;

  @NonNull
  public final ConstraintLayout returnLightandlargeView;

  @NonNull
  public final TextView returnsLightandlargeHeader;

  @NonNull
  public final StepTextView returnsLightandlargeProgress;

  @NonNull
  public final ReturnsToolbarView returnsLightandlargeToolbar;

  private FragmentReturnsLightandlargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lightandlargeRecyclerview,
      @NonNull ProgressView progressViewLightLarge,
      @NonNull NestedScrollView returnLightandlargeScrollView,
      @NonNull ConstraintLayout returnLightandlargeView,
      @NonNull TextView returnsLightandlargeHeader,
      @NonNull StepTextView returnsLightandlargeProgress,
      @NonNull ReturnsToolbarView returnsLightandlargeToolbar) {
    this.rootView = rootView;
    this.lightandlargeRecyclerview = lightandlargeRecyclerview;
    this.progressViewLightLarge = progressViewLightLarge;
    this.returnLightandlargeScrollView = returnLightandlargeScrollView;
    this.returnLightandlargeView = returnLightandlargeView;
    this.returnsLightandlargeHeader = returnsLightandlargeHeader;
    this.returnsLightandlargeProgress = returnsLightandlargeProgress;
    this.returnsLightandlargeToolbar = returnsLightandlargeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnsLightandlargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added to the parent only when attachToParent is true,
    // which requires a non-null parent. Either way bind is called on the same root.
    View root = inflater.inflate(R.layout.fragment_returns_lightandlarge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnsLightandlargeBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so the exception names the one that failed.
    int id;
    // A null result breaks to the throw below. The first lookup is lightandlarge_recyclerview, so
    // a layout lacking it reports that ID even if later views are also missing.
    missingId: {
      id = R.id.lightandlarge_recyclerview;
      // Searches below rootView and skips rootView itself.
      RecyclerView lightandlargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lightandlargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.progress_view_light_large;
      ProgressView progressViewLightLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressViewLightLarge == null) {
        break missingId;
      }

      id = R.id.return_lightandlarge_scrollView;
      NestedScrollView returnLightandlargeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnLightandlargeScrollView == null) {
        break missingId;
      }

      id = R.id.return_lightandlarge_view;
      ConstraintLayout returnLightandlargeView = ViewBindings.findChildViewById(rootView, id);
      if (returnLightandlargeView == null) {
        break missingId;
      }

      id = R.id.returns_lightandlarge_header;
      TextView returnsLightandlargeHeader = ViewBindings.findChildViewById(rootView, id);
      if (returnsLightandlargeHeader == null) {
        break missingId;
      }

      id = R.id.returns_lightandlarge_progress;
      StepTextView returnsLightandlargeProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsLightandlargeProgress == null) {
        break missingId;
      }

      id = R.id.returns_lightandlarge_toolbar;
      ReturnsToolbarView returnsLightandlargeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsLightandlargeToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all seven children exist; a different root
      // type throws ClassCastException at this point.
      return new FragmentReturnsLightandlargeBinding((ConstraintLayout) rootView,
          lightandlargeRecyclerview, progressViewLightLarge, returnLightandlargeScrollView,
          returnLightandlargeView, returnsLightandlargeHeader, returnsLightandlargeProgress,
          returnsLightandlargeToolbar);
    }
    // Resolves the int ID to its resource name. If only returns_lightandlarge_toolbar is missing,
    // the message ends in id/returns_lightandlarge_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
