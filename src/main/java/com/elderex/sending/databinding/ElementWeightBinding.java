/*
 * Binds the element_weight layout, whose only required child is a radio button. inflate builds the
 * tree and hands its root to bind. bind returns a holder with that button, or throws naming the id
 * when it is absent.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.sending.R;

public final class ElementWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton weightButton;

  private ElementWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton weightButton) {
    this.rootView = rootView;
    this.weightButton = weightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attachToRoot is false; a true
    // attachToParent adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.element_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is not found.
    int id;
    // With a single lookup, the block exits either through the return or through one break that
    // leaves id at weight_button.
    missingId: {
      id = R.id.weight_button;
      // Only views below the root are searched; a view with this id that is not a RadioButton
      // throws ClassCastException at this assignment.
      RadioButton weightButton = ViewBindings.findChildViewById(rootView, id);
      if (weightButton == null) {
        break missingId;
      }

      return new ElementWeightBinding((ConstraintLayout) rootView, weightButton);
    }
    // Converts the failing id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
