/*
 * Connects a ConstraintLayout root to one ImageView child with the id iv_custom_header, with bind
 * as the only factory.
 */
package com.elderex.design.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCustomHeader;

  private ViewCustomHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCustomHeader) {
    this.rootView = rootView;
    this.ivCustomHeader = ivCustomHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the block can only be left with iv_custom_header, which then becomes
    // the resource name in the exception, e.g. package:id/iv_custom_header.
    missingId: {
      ImageView ivCustomHeader = ViewBindings.findChildViewById(rootView, R.id.iv_custom_header);
      if (ivCustomHeader == null) {
        id = R.id.iv_custom_header;
        break missingId;
      }

      // The root must really be a ConstraintLayout; the cast throws ClassCastException for any
      // other view, even when the image child is present.
      return new ViewCustomHeaderBinding((ConstraintLayout) rootView, ivCustomHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
