/*
 * Binds the parcel validation layout, whose root is a LinearLayoutCompat. Unlike a binding that
 * inflates into its parent, inflate here creates the layout's own root, optionally attaches it,
 * and binds that new root. bind resolves five children by id and takes the container reference
 * from the root itself. It throws with the resource name of the first missing id, so a returned
 * binding has every field set.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.tracking_view.TrackingView;
import com.elderex.tracking.R;

public final class ViewParcelValidationBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat rather than View, so getRoot returns that type and callers need no
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivParcelValidationAlertIcon;

  @NonNull
  public final ImageView ivParcelValidationIcon;

  /**
   * Same object as rootView. bind takes it from the root by cast instead of looking it up by id.
   */
  @NonNull
  public final LinearLayoutCompat lytAddParcelContainer;

  @NonNull
  public final FrameLayout progressViewWrapper;

  @NonNull
  public final ProgressView pvParcelValidationLoader;

  @NonNull
  public final TrackingView trackingViewParcelValidation;

  private ViewParcelValidationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivParcelValidationAlertIcon, @NonNull ImageView ivParcelValidationIcon,
      @NonNull LinearLayoutCompat lytAddParcelContainer,
      @NonNull FrameLayout progressViewWrapper, @NonNull ProgressView pvParcelValidationLoader,
      @NonNull TrackingView trackingViewParcelValidation) {
    this.rootView = rootView;
    this.ivParcelValidationAlertIcon = ivParcelValidationAlertIcon;
    this.ivParcelValidationIcon = ivParcelValidationIcon;
    this.lytAddParcelContainer = lytAddParcelContainer;
    this.progressViewWrapper = progressViewWrapper;
    this.pvParcelValidationLoader = pvParcelValidationLoader;
    this.trackingViewParcelValidation = trackingViewParcelValidation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParcelValidationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and may be null. The
    // inflated root is returned and bound on its own.
    View root = inflater.inflate(R.layout.view_parcel_validation, parent, false);
    // addView is called on parent in this branch, so passing attachToParent as true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParcelValidationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_parcel_validation_alert_icon;
      ImageView ivParcelValidationAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelValidationAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_parcel_validation_icon;
      ImageView ivParcelValidationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelValidationIcon == null) {
        break missingId;
      }

      // No lookup and no null check are needed because the container is the root. A root that is
      // not a LinearLayoutCompat throws ClassCastException here, after the two icon lookups have
      // already passed.
      LinearLayoutCompat lytAddParcelContainer = (LinearLayoutCompat) rootView;

      id = R.id.progress_view_wrapper;
      FrameLayout progressViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressViewWrapper == null) {
        break missingId;
      }

      id = R.id.pv_parcel_validation_loader;
      ProgressView pvParcelValidationLoader = ViewBindings.findChildViewById(rootView, id);
      if (pvParcelValidationLoader == null) {
        break missingId;
      }

      id = R.id.tracking_view_parcel_validation;
      TrackingView trackingViewParcelValidation = ViewBindings.findChildViewById(rootView, id);
      if (trackingViewParcelValidation == null) {
        break missingId;
      }

      // Casts rootView again to match the constructor's root type. This always succeeds once the
      // cast to lytAddParcelContainer has passed.
      return new ViewParcelValidationBinding((LinearLayoutCompat) rootView,
          ivParcelValidationAlertIcon, ivParcelValidationIcon, lytAddParcelContainer,
          progressViewWrapper, pvParcelValidationLoader, trackingViewParcelValidation);
    }
    // Reports the first id that failed, for example pv_parcel_validation_loader when both icons
    // and the wrapper were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
