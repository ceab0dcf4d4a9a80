/*
 * Binds the parcel-size list item layout to typed fields. inflate builds the tree from
 * R.layout.item_parcel_size and passes its root to bind. bind fetches eight required children by
 * id and hands them, with the ConstraintLayout root, to the private constructor. Callers then read
 * widgets from the public final fields and the root from getRoot. Binding either fills every field
 * or throws, so no partly bound instance can exist.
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

import com.google.android.material.chip.Chip;
import com.elderex.sending.R;

public final class ItemParcelSizeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view it is given, because the id lookups only
   * search below the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip btnItemParcelSizeSelect;

  @NonNull
  public final View dividerItemParcelSize;

  @NonNull
  public final ImageView ivItemParcelSizeProofStatus;

  @NonNull
  public final ImageView ivItemParcelSizeTrackingStatus;

  @NonNull
  public final TextView tvItemParcelSizeDescription;

  @NonNull
  public final TextView tvItemParcelSizeProofStatus;

  @NonNull
  public final TextView tvItemParcelSizeTitle;

  @NonNull
  public final TextView tvItemParcelSizeTrackingStatus;

  /**
   * Private, so each instance comes from bind, which has already rejected any null child before
   * calling here.
   */
  private ItemParcelSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip btnItemParcelSizeSelect, @NonNull View dividerItemParcelSize,
      @NonNull ImageView ivItemParcelSizeProofStatus,
      @NonNull ImageView ivItemParcelSizeTrackingStatus,
      @NonNull TextView tvItemParcelSizeDescription,
      @NonNull TextView tvItemParcelSizeProofStatus, @NonNull TextView tvItemParcelSizeTitle,
      @NonNull TextView tvItemParcelSizeTrackingStatus) {
    this.rootView = rootView;
    this.btnItemParcelSizeSelect = btnItemParcelSizeSelect;
    this.dividerItemParcelSize = dividerItemParcelSize;
    this.ivItemParcelSizeProofStatus = ivItemParcelSizeProofStatus;
    this.ivItemParcelSizeTrackingStatus = ivItemParcelSizeTrackingStatus;
    this.tvItemParcelSizeDescription = tvItemParcelSizeDescription;
    this.tvItemParcelSizeProofStatus = tvItemParcelSizeProofStatus;
    this.tvItemParcelSizeTitle = tvItemParcelSizeTitle;
    this.tvItemParcelSizeTrackingStatus = tvItemParcelSizeTrackingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParcelSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only gives the root layout params suited to that parent;
    // attaching is done separately so the call returns the item root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_parcel_size, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParcelSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that failed;
      // if the description text is absent, the three lookups after it never run and
      // tv_item_parcel_size_description is the one reported.
      id = R.id.btn_item_parcel_size_select;
      Chip btnItemParcelSizeSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemParcelSizeSelect == null) {
        break missingId;
      }

      id = R.id.divider_item_parcel_size;
      View dividerItemParcelSize = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemParcelSize == null) {
        break missingId;
      }

      id = R.id.iv_item_parcel_size_proof_status;
      ImageView ivItemParcelSizeProofStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemParcelSizeProofStatus == null) {
        break missingId;
      }

      id = R.id.iv_item_parcel_size_tracking_status;
      ImageView ivItemParcelSizeTrackingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemParcelSizeTrackingStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_parcel_size_description;
      TextView tvItemParcelSizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParcelSizeDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_parcel_size_proof_status;
      TextView tvItemParcelSizeProofStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParcelSizeProofStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_parcel_size_title;
      TextView tvItemParcelSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParcelSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_parcel_size_tracking_status;
      TextView tvItemParcelSizeTrackingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParcelSizeTrackingStatus == null) {
        break missingId;
      }

      // The root is cast only once all eight children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemParcelSizeBinding((ConstraintLayout) rootView, btnItemParcelSizeSelect,
          dividerItemParcelSize, ivItemParcelSizeProofStatus, ivItemParcelSizeTrackingStatus,
          tvItemParcelSizeDescription, tvItemParcelSizeProofStatus, tvItemParcelSizeTitle,
          tvItemParcelSizeTrackingStatus);
    }
    // getResourceName returns the full package:type/entry name, so a missing title gives a message
    // ending in id/tv_item_parcel_size_title after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
