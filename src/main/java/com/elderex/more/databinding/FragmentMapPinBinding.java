/*
 * Holds typed references to the six required child views of the fragment_map_pin layout, whose
 * root is a FrameLayout. inflate builds the layout and passes its root to bind, and bind can also
 * be called on an existing tree. bind looks up each id in a fixed order and returns a new instance
 * only if all of them are found. Otherwise it throws a NullPointerException whose message carries
 * the resource name of the first missing id.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.more.R;

public final class FragmentMapPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it, and bind accepts a view
   * of any class under this id.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final ImageView mapPinLocation;

  @NonNull
  public final TextView mapPinLocationInformation;

  @NonNull
  public final ProgressView mapPinProgress;

  @NonNull
  public final Button mapPinSaveBtn;

  @NonNull
  public final TextView mapPinUsage;

  /**
   * Private; instances come only from bind, after each argument has been checked for null.
   */
  private FragmentMapPinBinding(@NonNull FrameLayout rootView, @NonNull View arrow,
      @NonNull ImageView mapPinLocation, @NonNull TextView mapPinLocationInformation,
      @NonNull ProgressView mapPinProgress, @NonNull Button mapPinSaveBtn,
      @NonNull TextView mapPinUsage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.mapPinLocation = mapPinLocation;
    this.mapPinLocationInformation = mapPinLocationInformation;
    this.mapPinProgress = mapPinProgress;
    this.mapPinSaveBtn = mapPinSaveBtn;
    this.mapPinUsage = mapPinUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Because attachToRoot is false, the inflater uses parent only for layout params. When
   * attachToParent is true the root is added to parent explicitly, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMapPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks only affects which id the error reports. With map_pin_progress and
   * map_pin_usage both absent, id still holds map_pin_progress when the block is left, so that is
   * the name reported.
   */
  @NonNull
  public static FragmentMapPinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.map_pin_location;
      ImageView mapPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapPinLocation == null) {
        break missingId;
      }

      id = R.id.map_pin_location_information;
      TextView mapPinLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (mapPinLocationInformation == null) {
        break missingId;
      }

      id = R.id.map_pin_progress;
      ProgressView mapPinProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapPinProgress == null) {
        break missingId;
      }

      id = R.id.map_pin_save_btn;
      Button mapPinSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapPinSaveBtn == null) {
        break missingId;
      }

      id = R.id.map_pin_usage;
      TextView mapPinUsage = ViewBindings.findChildViewById(rootView, id);
      if (mapPinUsage == null) {
        break missingId;
      }

      return new FragmentMapPinBinding((FrameLayout) rootView, arrow, mapPinLocation,
          mapPinLocationInformation, mapPinProgress, mapPinSaveBtn, mapPinUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
