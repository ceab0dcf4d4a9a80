/*
 * Holds typed references to the five views of the price layout, found by id under one root view.
 * inflate adds the layout into an existing parent and binds with that parent as root, while bind
 * alone works on any tree that already contains the ids. bind ends with a NullPointerException
 * naming the first id it cannot find, so no binding is ever built with a view left unset.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout sendParcelPriceBar;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vgPricePanelContainer;

  @NonNull
  public final View vgPricePanelDivider;

  private ViewPriceBinding(@NonNull View rootView,
      @NonNull ConstraintLayout sendParcelPriceBar, @NonNull TextView textPrice,
      @NonNull TextView textTitle, @NonNull View vgPricePanelContainer,
      @NonNull View vgPricePanelDivider) {
    this.rootView = rootView;
    this.sendParcelPriceBar = sendParcelPriceBar;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.vgPricePanelContainer = vgPricePanelContainer;
    this.vgPricePanelDivider = vgPricePanelDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a message naming it, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent adds the new views to that parent, which is why bind then
    // runs on parent itself.
    inflater.inflate(R.layout.view_price, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so after an early break id still names the view that
    // was absent. If several views are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.send_parcel_price_bar;
      ConstraintLayout sendParcelPriceBar = ViewBindings.findChildViewById(rootView, id);
      if (sendParcelPriceBar == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vg_price_panel_container;
      View vgPricePanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePanelContainer == null) {
        break missingId;
      }

      id = R.id.vg_price_panel_divider;
      View vgPricePanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePanelDivider == null) {
        break missingId;
      }

      return new ViewPriceBinding(rootView, sendParcelPriceBar, textPrice, textTitle,
          vgPricePanelContainer, vgPricePanelDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
