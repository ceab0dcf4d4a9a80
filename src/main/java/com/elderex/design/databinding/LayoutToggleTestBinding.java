/*
 * Binds a LinearLayoutCompat root that holds one Chip and two ToggleButtons, and exposes them as
 * final fields that never change after construction. bind looks the three up by id in declared
 * order and stops at the first missing one, throwing with that id's resource name. The root is
 * cast and the holder built only when all three are found.
 */
package com.elderex.design.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.elderex.design.R;

public final class LayoutToggleTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Chip selectButton;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final ToggleButton toggleButtonDisabled;

  private LayoutToggleTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Chip selectButton, @NonNull ToggleButton toggleButton,
      @NonNull ToggleButton toggleButtonDisabled) {
    this.rootView = rootView;
    this.selectButton = selectButton;
    this.toggleButton = toggleButton;
    this.toggleButtonDisabled = toggleButtonDisabled;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToggleTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a forward jump: each failed lookup stores its id and breaks out,
    // which skips the later lookups and the return.
    missingId: {
      Chip selectButton = ViewBindings.findChildViewById(rootView, R.id.selectButton);
      if (selectButton == null) {
        id = R.id.selectButton;
        break missingId;
      }

      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, R.id.toggleButton);
      if (toggleButton == null) {
        id = R.id.toggleButton;
        break missingId;
      }

      ToggleButton toggleButtonDisabled = ViewBindings.findChildViewById(rootView,
          R.id.toggleButtonDisabled);
      if (toggleButtonDisabled == null) {
        id = R.id.toggleButtonDisabled;
        break missingId;
      }

      // This succeeds only when rootView is a LinearLayoutCompat; otherwise the cast throws
      // ClassCastException.
      return new LayoutToggleTestBinding((LinearLayoutCompat) rootView, selectButton, toggleButton,
          toggleButtonDisabled);
    }
    // Turns the numeric id into its resource name, e.g. package:id/toggleButton, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
