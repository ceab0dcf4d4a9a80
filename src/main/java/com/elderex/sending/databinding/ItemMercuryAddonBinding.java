/*
 * Keeps direct references to the eight required views of the item_mercury_addon layout so callers
 * can set a row's texts, chip and toggle directly. inflate creates the layout and passes its root
 * to bind; bind can also wrap a root that already exists. bind looks up each child id in order,
 * including one Chip and one ToggleButton, and throws with the name of the first id it cannot
 * find. It builds the binding only after all eight lookups succeed.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.elderex.sending.R;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ItemMercuryAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and btnItemAddOnToggle are separate views with different ids and classes, and bind
   * requires both of them to be present.
   */
  @NonNull
  public final Chip btnItemAddOnSelect;

  @NonNull
  public final ToggleButton btnItemAddOnToggle;

  @NonNull
  public final View dividerItemAddOn;

  @NonNull
  public final View dividerItemAddPadding;

  @NonNull
  public final TextView tvItemAddOnChipText;

  @NonNull
  public final TextView tvItemAddOnDescription;

  @NonNull
  public final TextView tvItemAddOnPrice;

  @NonNull
  public final TextView tvItemAddOnTitle;

  /**
   * Private, and reached only after bind has found every one of the eight children.
   */
  private ItemMercuryAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip btnItemAddOnSelect, @NonNull ToggleButton btnItemAddOnToggle,
      @NonNull View dividerItemAddOn, @NonNull View dividerItemAddPadding,
      @NonNull TextView tvItemAddOnChipText, @NonNull TextView tvItemAddOnDescription,
      @NonNull TextView tvItemAddOnPrice, @NonNull TextView tvItemAddOnTitle) {
    this.rootView = rootView;
    this.btnItemAddOnSelect = btnItemAddOnSelect;
    this.btnItemAddOnToggle = btnItemAddOnToggle;
    this.dividerItemAddOn = dividerItemAddOn;
    this.dividerItemAddPadding = dividerItemAddPadding;
    this.tvItemAddOnChipText = tvItemAddOnChipText;
    this.tvItemAddOnDescription = tvItemAddOnDescription;
    this.tvItemAddOnPrice = tvItemAddOnPrice;
    this.tvItemAddOnTitle = tvItemAddOnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only with attachToParent false, because attaching calls
   * parent.addView.
   */
  @NonNull
  public static ItemMercuryAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_mercury_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMercuryAddonBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing.
    int id;
    // A break from this labeled block skips the return and goes straight to the error report.
    missingId: {
      // Order matters for the report: if both the select chip and the title view are missing, only
      // the chip's id appears in the message.
      id = R.id.btn_item_add_on_select;
      Chip btnItemAddOnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAddOnSelect == null) {
        break missingId;
      }

      id = R.id.btn_item_add_on_Toggle;
      // The assignment casts the found view, so a view with this id that is not a ToggleButton
      // throws ClassCastException.
      ToggleButton btnItemAddOnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAddOnToggle == null) {
        break missingId;
      }

      id = R.id.divider_item_add_on;
      View dividerItemAddOn = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemAddOn == null) {
        break missingId;
      }

      id = R.id.divider_item_add_padding;
      View dividerItemAddPadding = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemAddPadding == null) {
        break missingId;
      }

      id = R.id.tv_item_add_on_chip_text;
      TextView tvItemAddOnChipText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddOnChipText == null) {
        break missingId;
      }

      id = R.id.tv_item_add_on_description;
      TextView tvItemAddOnDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddOnDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_add_on_price;
      TextView tvItemAddOnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddOnPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_add_on_title;
      TextView tvItemAddOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddOnTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemMercuryAddonBinding((ConstraintLayout) rootView, btnItemAddOnSelect,
          btnItemAddOnToggle, dividerItemAddOn, dividerItemAddPadding, tvItemAddOnChipText,
          tvItemAddOnDescription, tvItemAddOnPrice, tvItemAddOnTitle);
    }
    // The readable resource name, not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
