/*
 * Ties a ConstraintLayout root to its single EditText child with the id address_search_input. bind
 * fails fast: if that child is absent it throws a NullPointerException naming the id rather than
 * returning a holder with a null field.
 */
package com.elderex.design.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class MercuryCustomSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressSearchInput;

  private MercuryCustomSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressSearchInput) {
    this.rootView = rootView;
    this.addressSearchInput = addressSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MercuryCustomSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      EditText addressSearchInput = ViewBindings.findChildViewById(rootView,
          R.id.address_search_input);
      if (addressSearchInput == null) {
        id = R.id.address_search_input;
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other view type throws ClassCastException
      // here.
      return new MercuryCustomSearchViewBinding((ConstraintLayout) rootView, addressSearchInput);
    }
    // Reached only when the lookup returned null; getResourceName turns the id into a readable
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
