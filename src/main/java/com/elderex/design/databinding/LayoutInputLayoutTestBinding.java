/*
 * Gives typed access to a ConstraintLayout root and its two InputLayout children, found by the ids
 * il_test and il_test2. bind is the only way to get an instance: it looks up each child by id in
 * order and either builds the holder or throws, naming the first id it could not find.
 */
package com.elderex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.InputLayout;

public final class LayoutInputLayoutTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout ilTest;

  @NonNull
  public final InputLayout ilTest2;

  private LayoutInputLayoutTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout ilTest, @NonNull InputLayout ilTest2) {
    this.rootView = rootView;
    this.ilTest = ilTest;
    this.ilTest2 = ilTest2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputLayoutTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If il_test is absent, il_test2 is never looked up, so the message names only the first gap.
    missingId: {
      InputLayout ilTest = ViewBindings.findChildViewById(rootView, R.id.il_test);
      if (ilTest == null) {
        id = R.id.il_test;
        break missingId;
      }

      InputLayout ilTest2 = ViewBindings.findChildViewById(rootView, R.id.il_test2);
      if (ilTest2 == null) {
        id = R.id.il_test2;
        break missingId;
      }

      // The cast throws ClassCastException when the root is another view type, even if both
      // children exist.
      return new LayoutInputLayoutTestBinding((ConstraintLayout) rootView, ilTest, ilTest2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
