/*
 * Binds the add-parcel bottom sheet layout to typed fields. inflate builds the tree from
 * R.layout.bottom_sheet_dialog_add_parcel and passes its root to bind, which finds an icon, a
 * TrackingView and a ProgressView by id. The LinearLayoutCompat root is exposed twice, through
 * getRoot and through lytAddParcelContainer.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.tracking_view.TrackingView;
import com.elderex.tracking.R;

public final class BottomSheetDialogAddParcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAddParcelIcon;

  @NonNull
  public final LinearLayoutCompat lytAddParcelContainer;

  @NonNull
  public final TrackingView trackingViewAddParcel;

  @NonNull
  public final ProgressView trackingViewProgressView;

  private BottomSheetDialogAddParcelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAddParcelIcon, @NonNull LinearLayoutCompat lytAddParcelContainer,
      @NonNull TrackingView trackingViewAddParcel,
      @NonNull ProgressView trackingViewProgressView) {
    this.rootView = rootView;
    this.ivAddParcelIcon = ivAddParcelIcon;
    this.lytAddParcelContainer = lytAddParcelContainer;
    this.trackingViewAddParcel = trackingViewAddParcel;
    this.trackingViewProgressView = trackingViewProgressView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogAddParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params while still returning
    // the root itself for bind.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_add_parcel, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogAddParcelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_add_parcel_icon;
      ImageView ivAddParcelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddParcelIcon == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for. Because the cast
      // sits between lookups, a root of another type passes the icon check and then throws
      // ClassCastException before the tracking view is sought.
      LinearLayoutCompat lytAddParcelContainer = (LinearLayoutCompat) rootView;

      id = R.id.tracking_view_add_parcel;
      TrackingView trackingViewAddParcel = ViewBindings.findChildViewById(rootView, id);
      if (trackingViewAddParcel == null) {
        break missingId;
      }

      id = R.id.tracking_view_progress_view;
      ProgressView trackingViewProgressView = ViewBindings.findChildViewById(rootView, id);
      if (trackingViewProgressView == null) {
        break missingId;
      }

      // rootView and lytAddParcelContainer receive the same object, so changes through either
      // field affect one view.
      return new BottomSheetDialogAddParcelBinding((LinearLayoutCompat) rootView, ivAddParcelIcon,
          lytAddParcelContainer, trackingViewAddParcel, trackingViewProgressView);
    }
    // id still holds the last id tried, so a missing tracking view yields a message ending in
    // id/tracking_view_add_parcel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
