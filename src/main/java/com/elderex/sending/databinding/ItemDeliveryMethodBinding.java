/*
 * Keeps direct references to the views of the item_delivery_method layout so callers can fill in a
 * row without repeated lookups. inflate creates the layout from R.layout.item_delivery_method and
 * hands its root to bind, and bind can also be called on an existing root. bind checks eleven
 * required child ids one by one and stops at the first that is absent, throwing an exception that
 * names it. It reaches the private constructor only when all eleven are present, so every public
 * field of a returned binding is non-null.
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

/**
 * Built only through the static inflate and bind methods, because the constructor is private.
 */
public final class ItemDeliveryMethodBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As with the other public fields, this view is fixed when the binding is made and cannot be
   * reassigned afterwards.
   */
  @NonNull
  public final Chip btnItemDeliveryMethodSelect;

  @NonNull
  public final View dividerItemDeliveryMethod;

  @NonNull
  public final View dividerItemDeliveryPadding;

  @NonNull
  public final ImageView ivItemDeliveryMethodDropOffInfo;

  @NonNull
  public final ImageView ivItemDeliveryMethodDropOffLocation;

  @NonNull
  public final TextView tvItemDeliveryMethodDescription;

  @NonNull
  public final TextView tvItemDeliveryMethodDescriptionAdditional;

  @NonNull
  public final TextView tvItemDeliveryMethodDropOffInfo;

  @NonNull
  public final TextView tvItemDeliveryMethodDropOffLocation;

  @NonNull
  public final TextView tvItemDeliveryMethodPrice;

  @NonNull
  public final TextView tvItemDeliveryMethodTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has produced a view.
   */
  private ItemDeliveryMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip btnItemDeliveryMethodSelect, @NonNull View dividerItemDeliveryMethod,
      @NonNull View dividerItemDeliveryPadding, @NonNull ImageView ivItemDeliveryMethodDropOffInfo,
      @NonNull ImageView ivItemDeliveryMethodDropOffLocation,
      @NonNull TextView tvItemDeliveryMethodDescription,
      @NonNull TextView tvItemDeliveryMethodDescriptionAdditional,
      @NonNull TextView tvItemDeliveryMethodDropOffInfo,
      @NonNull TextView tvItemDeliveryMethodDropOffLocation,
      @NonNull TextView tvItemDeliveryMethodPrice, @NonNull TextView tvItemDeliveryMethodTitle) {
    this.rootView = rootView;
    this.btnItemDeliveryMethodSelect = btnItemDeliveryMethodSelect;
    this.dividerItemDeliveryMethod = dividerItemDeliveryMethod;
    this.dividerItemDeliveryPadding = dividerItemDeliveryPadding;
    this.ivItemDeliveryMethodDropOffInfo = ivItemDeliveryMethodDropOffInfo;
    this.ivItemDeliveryMethodDropOffLocation = ivItemDeliveryMethodDropOffLocation;
    this.tvItemDeliveryMethodDescription = tvItemDeliveryMethodDescription;
    this.tvItemDeliveryMethodDescriptionAdditional = tvItemDeliveryMethodDescriptionAdditional;
    this.tvItemDeliveryMethodDropOffInfo = tvItemDeliveryMethodDropOffInfo;
    this.tvItemDeliveryMethodDropOffLocation = tvItemDeliveryMethodDropOffLocation;
    this.tvItemDeliveryMethodPrice = tvItemDeliveryMethodPrice;
    this.tvItemDeliveryMethodTitle = tvItemDeliveryMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since the row is added to it with
   * addView.
   */
  @NonNull
  public static ItemDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent
    // while keeping control of when the row is added.
    View root = inflater.inflate(R.layout.item_delivery_method, parent, false);
    if (attachToParent) {
      // The row is added before bind runs, so if bind then throws, the row stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMethodBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing.
    int id;
    // Any break out of this labeled block lands at the error report, passing over the return.
    missingId: {
      // The checks run in this order, so the first absent id wins: if the divider and the title
      // view are both missing, the divider's id is reported.
      id = R.id.btn_item_delivery_method_select;
      // The lookup searches below rootView, not rootView itself; a match of a class other than
      // Chip fails with ClassCastException when it is assigned.
      Chip btnItemDeliveryMethodSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDeliveryMethodSelect == null) {
        break missingId;
      }

      id = R.id.divider_item_delivery_method;
      View dividerItemDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.divider_item_delivery_padding;
      View dividerItemDeliveryPadding = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemDeliveryPadding == null) {
        break missingId;
      }

      id = R.id.iv_item_delivery_method_drop_off_info;
      ImageView ivItemDeliveryMethodDropOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeliveryMethodDropOffInfo == null) {
        break missingId;
      }

      id = R.id.iv_item_delivery_method_drop_off_location;
      ImageView ivItemDeliveryMethodDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeliveryMethodDropOffLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_description;
      TextView tvItemDeliveryMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_description_additional;
      TextView tvItemDeliveryMethodDescriptionAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodDescriptionAdditional == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_drop_off_info;
      TextView tvItemDeliveryMethodDropOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodDropOffInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_drop_off_location;
      TextView tvItemDeliveryMethodDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodDropOffLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_price;
      TextView tvItemDeliveryMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery_method_title;
      TextView tvItemDeliveryMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliveryMethodTitle == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException even
      // though all eleven children were found.
      return new ItemDeliveryMethodBinding((ConstraintLayout) rootView,
          btnItemDeliveryMethodSelect, dividerItemDeliveryMethod, dividerItemDeliveryPadding,
          ivItemDeliveryMethodDropOffInfo, ivItemDeliveryMethodDropOffLocation,
          tvItemDeliveryMethodDescription, tvItemDeliveryMethodDescriptionAdditional,
          tvItemDeliveryMethodDropOffInfo, tvItemDeliveryMethodDropOffLocation,
          tvItemDeliveryMethodPrice, tvItemDeliveryMethodTitle);
    }
    // Turns the numeric id into a name such as the package, type and entry, which is then appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
