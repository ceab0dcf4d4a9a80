/*
 * Binds the fragment_parcelshop_list layout to typed fields; the layout's root is a
 * ConstraintLayout holding a RecyclerView and three text views. inflate creates the layout and
 * passes its root to bind. bind finds each child by id and throws a NullPointerException naming
 * the first id it cannot find, so every field of a constructed instance is non-null.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.parcelshops.R;

public final class FragmentParcelshopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noLocationPermissionTextView;

  @NonNull
  public final TextView noParcelShopsTextView;

  @NonNull
  public final TextView noParcelShopsTextViewSub;

  @NonNull
  public final RecyclerView parcelShopRecyclerView;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private FragmentParcelshopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noLocationPermissionTextView, @NonNull TextView noParcelShopsTextView,
      @NonNull TextView noParcelShopsTextViewSub, @NonNull RecyclerView parcelShopRecyclerView) {
    this.rootView = rootView;
    this.noLocationPermissionTextView = noLocationPermissionTextView;
    this.noParcelShopsTextView = noParcelShopsTextView;
    this.noParcelShopsTextViewSub = noParcelShopsTextViewSub;
    this.parcelShopRecyclerView = parcelShopRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelshopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the addView below does it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_parcelshop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four children in declaration order; if the permission text view and the recycler
   * view are both missing, the exception names no_location_permission_text_view. The root is cast,
   * not looked up, so a root that is not a ConstraintLayout throws ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static FragmentParcelshopListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.no_location_permission_text_view;
      TextView noLocationPermissionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationPermissionTextView == null) {
        break missingId;
      }

      id = R.id.no_parcel_shops_text_view;
      TextView noParcelShopsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noParcelShopsTextView == null) {
        break missingId;
      }

      id = R.id.no_parcel_shops_text_view_sub;
      TextView noParcelShopsTextViewSub = ViewBindings.findChildViewById(rootView, id);
      if (noParcelShopsTextViewSub == null) {
        break missingId;
      }

      id = R.id.parcel_shop_recycler_view;
      RecyclerView parcelShopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parcelShopRecyclerView == null) {
        break missingId;
      }

      return new FragmentParcelshopListBinding((ConstraintLayout) rootView,
          noLocationPermissionTextView, noParcelShopsTextView, noParcelShopsTextViewSub,
          parcelShopRecyclerView);
    }
    // id still holds the lookup that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
