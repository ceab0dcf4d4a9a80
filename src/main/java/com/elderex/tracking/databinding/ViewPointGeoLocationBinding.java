/*
 * Binds a point geo-location layout to typed handles for its title text, image, content container
 * and loading spinner. inflate adds the layout's views straight into the given parent and then
 * passes that parent to bind, so the parent also serves as the binding's root. bind looks up each
 * required child by ID in a fixed order. It either returns a binding with every view found or
 * throws naming the first ID it could not find.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewPointGeoLocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pointGeoLocationTitle;

  @NonNull
  public final ImageView pointGeoLocation;

  @NonNull
  public final LinearLayout pointGeoLocationContent;

  @NonNull
  public final ProgressBar pointGeoLocationLoading;

  private ViewPointGeoLocationBinding(@NonNull View rootView, @NonNull ImageView pointGeoLocation,
      @NonNull LinearLayout pointGeoLocationContent, @NonNull ProgressBar pointGeoLocationLoading,
      @NonNull TextView pointGeoLocationTitle) {
    this.rootView = rootView;
    this.pointGeoLocationTitle = pointGeoLocationTitle;
    this.pointGeoLocation = pointGeoLocation;
    this.pointGeoLocationContent = pointGeoLocationContent;
    this.pointGeoLocationLoading = pointGeoLocationLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received, which after inflate is the caller's parent rather than
    // a view created here.
    return rootView;
  }

  @NonNull
  public static ViewPointGeoLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so no separate addView call is needed.
    inflater.inflate(R.layout.view_point_geo_location, parent);
    // The lookups in bind search beneath the parent, so they reach the views just inflated into
    // it.
    return bind(parent);
  }

  @NonNull
  public static ViewPointGeoLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.point_geo_location;
      ImageView pointGeoLocation = ViewBindings.findChildViewById(rootView, id);
      if (pointGeoLocation == null) {
        break missingId;
      }

      id = R.id.point_geo_location_content;
      LinearLayout pointGeoLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (pointGeoLocationContent == null) {
        break missingId;
      }

      id = R.id.point_geo_location_loading;
      ProgressBar pointGeoLocationLoading = ViewBindings.findChildViewById(rootView, id);
      if (pointGeoLocationLoading == null) {
        break missingId;
      }

      id = R.id.point_geo_location_title;
      TextView pointGeoLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointGeoLocationTitle == null) {
        break missingId;
      }

      return new ViewPointGeoLocationBinding(rootView, pointGeoLocation, pointGeoLocationContent,
          pointGeoLocationLoading, pointGeoLocationTitle);
    }
    // getResourceName turns the numeric ID into its full name such as
    // com.elderex.tracking:id/point_geo_location_title, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
