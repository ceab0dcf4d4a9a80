/*
 * Binds the opening-days layout, whose root is a FrameLayout holding one required TextView.
 * inflate creates the root without attaching it, adds it to a parent if asked, then passes that
 * root to bind. bind finds the text view or throws a NullPointerException naming the missing id.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.parcelshops.R;

public final class LayoutParcelshopDaysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvParcelShopOpeningDays;

  private LayoutParcelshopDaysBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvParcelShopOpeningDays) {
    this.rootView = rootView;
    this.tvParcelShopOpeningDays = tvParcelShopOpeningDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParcelshopDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no group to build the root's layout parameters from; they
    // come from whatever group the root is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParcelshopDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A given parent only supplies layout parameters, and the
    // root is added by hand, so bind always receives the new FrameLayout. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_parcelshop_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParcelshopDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.tv_parcel_shop_opening_days;
      TextView tvParcelShopOpeningDays = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopOpeningDays == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutParcelshopDaysBinding((FrameLayout) rootView, tvParcelShopOpeningDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
