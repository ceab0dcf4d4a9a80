/*
 * Binds an inflated address row layout, whose root is a ConstraintLayout, to typed references for
 * its button, button container, address text and divider. inflate builds the view tree and passes
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind finds all four
 * children by ID before it creates the object, so every public field of a returned binding refers
 * to a real view.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.address.search.R;

public final class ElementAddressLayoutModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addressButton;

  @NonNull
  public final LinearLayout addressButtonContainer;

  @NonNull
  public final TextView addressLine;

  @NonNull
  public final View addressLineDivider;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private ElementAddressLayoutModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addressButton, @NonNull LinearLayout addressButtonContainer,
      @NonNull TextView addressLine, @NonNull View addressLineDivider) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.addressButtonContainer = addressButtonContainer;
    this.addressLine = addressLine;
    this.addressLineDivider = addressLineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementAddressLayoutModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view; the explicit addView below attaches it only when asked, and
    // parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.element_address_layout_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementAddressLayoutModuleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the labeled block is left
    // early, id still holds the ID that failed and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.address_button;
      Button addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.address_button_container;
      LinearLayout addressButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressButtonContainer == null) {
        break missingId;
      }

      id = R.id.address_line;
      TextView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.address_line_divider;
      View addressLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressLineDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ElementAddressLayoutModuleBinding((ConstraintLayout) rootView, addressButton,
          addressButtonContainer, addressLine, addressLineDivider);
    }
    // Converts the numeric ID into its resource name, so a missing divider gives a message ending
    // in id/address_line_divider, raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
