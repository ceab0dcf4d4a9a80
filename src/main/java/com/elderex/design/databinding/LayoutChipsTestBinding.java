/*
 * Wraps an existing LinearLayoutCompat root holding one Chip; ActivityTestBinding.bind calls it on
 * the vg_chips view, and there is no inflate method.
 */
package com.elderex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.elderex.design.R;

public final class LayoutChipsTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Chip chip1;

  private LayoutChipsTestBinding(@NonNull LinearLayoutCompat rootView, @NonNull Chip chip1) {
    this.rootView = rootView;
    this.chip1 = chip1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipsTestBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a failure can only name chip_1; the label lets the null case skip the
    // return and reach the throw below.
    missingId: {
      id = R.id.chip_1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      return new LayoutChipsTestBinding((LinearLayoutCompat) rootView, chip1);
    }
    // Resource name of chip_1, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
