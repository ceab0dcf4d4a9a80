/*
 * Binds a point neighbour layout to three text views for the neighbour's address, free-form text
 * and name. inflate places the layout's views directly inside the supplied parent and then calls
 * bind on that parent, so the parent serves as root. bind resolves the three IDs in order:
 * address, free-form text, then name. It builds a binding only once all three are found, and
 * otherwise throws with the resource name of the first absent one.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewPointNeighbourBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pointNeighbourAddress;

  @NonNull
  public final TextView pointNeighbourFreeFormText;

  @NonNull
  public final TextView pointNeighbourName;

  private ViewPointNeighbourBinding(@NonNull View rootView, @NonNull TextView pointNeighbourAddress,
      @NonNull TextView pointNeighbourFreeFormText, @NonNull TextView pointNeighbourName) {
    this.rootView = rootView;
    this.pointNeighbourAddress = pointNeighbourAddress;
    this.pointNeighbourFreeFormText = pointNeighbourFreeFormText;
    this.pointNeighbourName = pointNeighbourName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointNeighbourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views are inflated into it and it also
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_point_neighbour, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointNeighbourBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.point_neighbour_address;
      TextView pointNeighbourAddress = ViewBindings.findChildViewById(rootView, id);
      if (pointNeighbourAddress == null) {
        break missingId;
      }

      id = R.id.point_neighbour_free_form_text;
      TextView pointNeighbourFreeFormText = ViewBindings.findChildViewById(rootView, id);
      if (pointNeighbourFreeFormText == null) {
        break missingId;
      }

      id = R.id.point_neighbour_name;
      TextView pointNeighbourName = ViewBindings.findChildViewById(rootView, id);
      if (pointNeighbourName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every public field is non-null.
      return new ViewPointNeighbourBinding(rootView, pointNeighbourAddress,
          pointNeighbourFreeFormText, pointNeighbourName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
