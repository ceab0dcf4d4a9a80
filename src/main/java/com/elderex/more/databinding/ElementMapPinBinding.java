/*
 * Binds the element_map_pin layout: two separators, two labels, a Group and two image views under
 * a ConstraintLayout root. bind checks seven children by ID in order and aborts with the name of
 * the first absent one. The pin container field is not looked up; it is the root itself, so it and
 * getRoot return the same object. inflate creates the tree and delegates to bind.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;

/**
 * View binding for the element_map_pin layout.
 */
public final class ElementMapPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineSeparatorBottom;

  @NonNull
  public final View lineSeparatorTop;

  @NonNull
  public final TextView preciseLocationLatlongLabel;

  /**
   * This is the same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout preciseLocationPinContainer;

  /**
   * A Group helper; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group preciseLocationPinGroup;

  @NonNull
  public final TextView preciseLocationPinLabel;

  @NonNull
  public final ImageView preciseLocationPinLocation;

  @NonNull
  public final ImageView preciseLocationSelectPin;

  private ElementMapPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineSeparatorBottom, @NonNull View lineSeparatorTop,
      @NonNull TextView preciseLocationLatlongLabel,
      @NonNull ConstraintLayout preciseLocationPinContainer,
      @NonNull Group preciseLocationPinGroup, @NonNull TextView preciseLocationPinLabel,
      @NonNull ImageView preciseLocationPinLocation, @NonNull ImageView preciseLocationSelectPin) {
    this.rootView = rootView;
    this.lineSeparatorBottom = lineSeparatorBottom;
    this.lineSeparatorTop = lineSeparatorTop;
    this.preciseLocationLatlongLabel = preciseLocationLatlongLabel;
    this.preciseLocationPinContainer = preciseLocationPinContainer;
    this.preciseLocationPinGroup = preciseLocationPinGroup;
    this.preciseLocationPinLabel = preciseLocationPinLabel;
    this.preciseLocationPinLocation = preciseLocationPinLocation;
    this.preciseLocationSelectPin = preciseLocationSelectPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMapPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the new root rather than parent, since bind needs
    // that root.
    View root = inflater.inflate(R.layout.element_map_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMapPinBinding bind(@NonNull View rootView) {
    int id;
    // IDs mix camelCase and snake_case exactly as declared in the layout. Renaming one there
    // requires changing the matching R.id reference here.
    missingId: {
      id = R.id.lineSeparatorBottom;
      View lineSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.lineSeparatorTop;
      View lineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorTop == null) {
        break missingId;
      }

      id = R.id.preciseLocationLatlongLabel;
      TextView preciseLocationLatlongLabel = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationLatlongLabel == null) {
        break missingId;
      }

      // The container is taken as the root itself rather than searched for, because
      // findChildViewById matches only descendants. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout preciseLocationPinContainer = (ConstraintLayout) rootView;

      id = R.id.precise_location_pin_group;
      Group preciseLocationPinGroup = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationPinGroup == null) {
        break missingId;
      }

      id = R.id.preciseLocationPinLabel;
      TextView preciseLocationPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationPinLabel == null) {
        break missingId;
      }

      id = R.id.precise_location_pin_location;
      ImageView preciseLocationPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationPinLocation == null) {
        break missingId;
      }

      id = R.id.precise_location_select_pin;
      ImageView preciseLocationSelectPin = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationSelectPin == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same reference.
      return new ElementMapPinBinding((ConstraintLayout) rootView, lineSeparatorBottom,
          lineSeparatorTop, preciseLocationLatlongLabel, preciseLocationPinContainer,
          preciseLocationPinGroup, preciseLocationPinLabel, preciseLocationPinLocation,
          preciseLocationSelectPin);
    }
    // For example, if the group is present but precise_location_pin_location is absent, id holds
    // R.id.precise_location_pin_location and the message ends in id/precise_location_pin_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
