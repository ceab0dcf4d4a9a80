/*
 * Binds the item_tracked_parcel layout, whose root is a LinearLayoutCompat, to typed fields for a
 * detail image, a divider, a logo and three text views. inflate creates the tree and passes it to
 * bind, which checks six ids in order and throws on the first missing one, naming that resource.
 * getRoot returns the same LinearLayoutCompat that bind received.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ItemTrackedParcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnTrackedParcelItemDetail;

  /**
   * Its id, divider_tracked_parcel_item, is also used in item_quick_actions; lookups search only
   * under each binding's own root, so the two do not clash.
   */
  @NonNull
  public final View dividerTrackedParcelItem;

  @NonNull
  public final ImageView ivTrackedParcelItemLogo;

  @NonNull
  public final TextView tvTrackedParcelItemCode;

  @NonNull
  public final TextView tvTrackedParcelItemStatus;

  @NonNull
  public final TextView tvTrackedParcelItemTitle;

  private ItemTrackedParcelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnTrackedParcelItemDetail, @NonNull View dividerTrackedParcelItem,
      @NonNull ImageView ivTrackedParcelItemLogo, @NonNull TextView tvTrackedParcelItemCode,
      @NonNull TextView tvTrackedParcelItemStatus,
      @NonNull TextView tvTrackedParcelItemTitle) {
    this.rootView = rootView;
    this.btnTrackedParcelItemDetail = btnTrackedParcelItemDetail;
    this.dividerTrackedParcelItem = dividerTrackedParcelItem;
    this.ivTrackedParcelItemLogo = ivTrackedParcelItemLogo;
    this.tvTrackedParcelItemCode = tvTrackedParcelItemCode;
    this.tvTrackedParcelItemStatus = tvTrackedParcelItemStatus;
    this.tvTrackedParcelItemTitle = tvTrackedParcelItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackedParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; the explicit
    // addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tracked_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackedParcelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order of checks: detail image, divider, logo, code, status, title; a layout missing both
    // code and status reports only tv_tracked_parcel_item_code.
    missingId: {
      id = R.id.btn_tracked_parcel_item_detail;
      ImageView btnTrackedParcelItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackedParcelItemDetail == null) {
        break missingId;
      }

      id = R.id.divider_tracked_parcel_item;
      View dividerTrackedParcelItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrackedParcelItem == null) {
        break missingId;
      }

      id = R.id.iv_tracked_parcel_item_logo;
      ImageView ivTrackedParcelItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackedParcelItemLogo == null) {
        break missingId;
      }

      id = R.id.tv_tracked_parcel_item_code;
      TextView tvTrackedParcelItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackedParcelItemCode == null) {
        break missingId;
      }

      id = R.id.tv_tracked_parcel_item_status;
      TextView tvTrackedParcelItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackedParcelItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_tracked_parcel_item_title;
      TextView tvTrackedParcelItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackedParcelItemTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs after all six lookups, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemTrackedParcelBinding((LinearLayoutCompat) rootView,
          btnTrackedParcelItemDetail, dividerTrackedParcelItem, ivTrackedParcelItemLogo,
          tvTrackedParcelItemCode, tvTrackedParcelItemStatus, tvTrackedParcelItemTitle);
    }
    // Only reached via a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
