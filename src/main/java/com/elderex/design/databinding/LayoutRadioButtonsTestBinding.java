/*
 * Holds a layout root with no child views bound, so bind only checks for null and casts the given
 * view to ConstraintLayout; a root of any other type throws ClassCastException.
 */
package com.elderex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutRadioButtonsTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRadioButtonsTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioButtonsTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRadioButtonsTestBinding((ConstraintLayout) rootView);
  }
}
