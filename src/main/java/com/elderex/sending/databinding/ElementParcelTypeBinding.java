/*
 * Binds the element_parcel_type layout and exposes one chevron image and three text views found in
 * it. inflate creates the tree and forwards the root to bind. bind checks each of the four ids in
 * order and builds a final holder only when all are present. Otherwise it throws naming the first
 * absent id, so a returned binding never has a null field.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.sending.R;

public final class ElementParcelTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView parcelTypeChevron;

  @NonNull
  public final TextView parcelTypeName;

  @NonNull
  public final TextView parcelTypeValue;

  @NonNull
  public final TextView parcelTypeWeight;

  private ElementParcelTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView parcelTypeChevron, @NonNull TextView parcelTypeName,
      @NonNull TextView parcelTypeValue, @NonNull TextView parcelTypeWeight) {
    this.rootView = rootView;
    this.parcelTypeChevron = parcelTypeChevron;
    this.parcelTypeName = parcelTypeName;
    this.parcelTypeValue = parcelTypeValue;
    this.parcelTypeWeight = parcelTypeWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementParcelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching,
    // when requested, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.element_parcel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already inflated tree whose root is a ConstraintLayout and which contains the
   * four ids somewhere below that root.
   */
  @NonNull
  public static ElementParcelTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.parcel_type_chevron;
      // The assignment casts the found view, so an id attached to a non-ImageView throws
      // ClassCastException here instead of taking the missing-id path.
      ImageView parcelTypeChevron = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeChevron == null) {
        break missingId;
      }

      id = R.id.parcel_type_name;
      TextView parcelTypeName = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeName == null) {
        break missingId;
      }

      id = R.id.parcel_type_value;
      TextView parcelTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeValue == null) {
        break missingId;
      }

      id = R.id.parcel_type_weight;
      TextView parcelTypeWeight = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypeWeight == null) {
        break missingId;
      }

      // Every lookup passed before this point, so all four arguments are non-null; the root cast
      // is the last check.
      return new ElementParcelTypeBinding((ConstraintLayout) rootView, parcelTypeChevron,
          parcelTypeName, parcelTypeValue, parcelTypeWeight);
    }
    // id still holds the lookup that broke out, for example parcel_type_value if that were the
    // first absent view, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
