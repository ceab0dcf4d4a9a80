/*
 * Keeps direct references to the views of the item_collection_method layout so callers can set
 * them without looking each one up again. Callers get an instance in one of two ways: inflate
 * builds the layout and passes its root to bind, or bind is called on a root view that already
 * exists. bind looks up twelve required child ids in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Only when every lookup succeeds does it
 * call the private constructor, so each public field of a built binding is non-null.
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
 * Implements ViewBinding, so generic code can reach the row's root through getRoot without knowing
 * the concrete class.
 */
public final class ItemCollectionMethodBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field below, this one is final and set once by the constructor, and bind never
   * builds a binding in which it is absent.
   */
  @NonNull
  public final Chip btnItemCollectionMethodSelect;

  @NonNull
  public final View dividerItemCollectionMethod;

  @NonNull
  public final View dividerItemCollectionMethodPadding;

  @NonNull
  public final ImageView ivItemCollectionMethodDropOffLocation;

  @NonNull
  public final ImageView ivItemCollectionMethodEco;

  @NonNull
  public final ImageView ivItemCollectionMethodPrinterInfo;

  @NonNull
  public final TextView tvItemCollectionMethodDescription;

  @NonNull
  public final TextView tvItemCollectionMethodDescriptionAdditional;

  @NonNull
  public final TextView tvItemCollectionMethodDropOffLocation;

  @NonNull
  public final TextView tvItemCollectionMethodPrice;

  @NonNull
  public final TextView tvItemCollectionMethodPrinterInfo;

  @NonNull
  public final TextView tvItemCollectionMethodTitle;

  /**
   * Private, so the only way to get an instance is through bind, and bind reaches this constructor
   * only after all twelve lookups returned views.
   */
  private ItemCollectionMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip btnItemCollectionMethodSelect, @NonNull View dividerItemCollectionMethod,
      @NonNull View dividerItemCollectionMethodPadding,
      @NonNull ImageView ivItemCollectionMethodDropOffLocation,
      @NonNull ImageView ivItemCollectionMethodEco,
      @NonNull ImageView ivItemCollectionMethodPrinterInfo,
      @NonNull TextView tvItemCollectionMethodDescription,
      @NonNull TextView tvItemCollectionMethodDescriptionAdditional,
      @NonNull TextView tvItemCollectionMethodDropOffLocation,
      @NonNull TextView tvItemCollectionMethodPrice,
      @NonNull TextView tvItemCollectionMethodPrinterInfo,
      @NonNull TextView tvItemCollectionMethodTitle) {
    this.rootView = rootView;
    this.btnItemCollectionMethodSelect = btnItemCollectionMethodSelect;
    this.dividerItemCollectionMethod = dividerItemCollectionMethod;
    this.dividerItemCollectionMethodPadding = dividerItemCollectionMethodPadding;
    this.ivItemCollectionMethodDropOffLocation = ivItemCollectionMethodDropOffLocation;
    this.ivItemCollectionMethodEco = ivItemCollectionMethodEco;
    this.ivItemCollectionMethodPrinterInfo = ivItemCollectionMethodPrinterInfo;
    this.tvItemCollectionMethodDescription = tvItemCollectionMethodDescription;
    this.tvItemCollectionMethodDescriptionAdditional = tvItemCollectionMethodDescriptionAdditional;
    this.tvItemCollectionMethodDropOffLocation = tvItemCollectionMethodDropOffLocation;
    this.tvItemCollectionMethodPrice = tvItemCollectionMethodPrice;
    this.tvItemCollectionMethodPrinterInfo = tvItemCollectionMethodPrinterInfo;
    this.tvItemCollectionMethodTitle = tvItemCollectionMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, which narrows ViewBinding's View return
    // type to ConstraintLayout.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step below calls a
   * method on parent.
   */
  @NonNull
  public static ItemCollectionMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the row
    // from parent without adding the row to it, so the returned view is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_collection_method, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException before
      // any binding is made.
      parent.addView(root);
    }
    // bind runs after the row may already have been added, so a missing child still throws but
    // leaves the row attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCollectionMethodBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing.
    int id;
    // A break from inside this labeled block skips the return and drops to the error report below
    // it.
    missingId: {
      // Because lookups run in this order, when more than one view is missing the earliest one is
      // reported; for example, if both the price and title views are absent, the price id is
      // named.
      id = R.id.btn_item_collection_method_select;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // if rootView is not a ViewGroup; the assignment casts the result, so a view with this id of
      // another type throws ClassCastException.
      Chip btnItemCollectionMethodSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCollectionMethodSelect == null) {
        break missingId;
      }

      id = R.id.divider_item_collection_method;
      View dividerItemCollectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemCollectionMethod == null) {
        break missingId;
      }

      id = R.id.divider_item_collection_method_padding;
      View dividerItemCollectionMethodPadding = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemCollectionMethodPadding == null) {
        break missingId;
      }

      id = R.id.iv_item_collection_method_drop_off_location;
      ImageView ivItemCollectionMethodDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCollectionMethodDropOffLocation == null) {
        break missingId;
      }

      id = R.id.iv_item_collection_method_eco;
      ImageView ivItemCollectionMethodEco = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCollectionMethodEco == null) {
        break missingId;
      }

      id = R.id.iv_item_collection_method_printer_info;
      ImageView ivItemCollectionMethodPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCollectionMethodPrinterInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_description;
      TextView tvItemCollectionMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_description_additional;
      TextView tvItemCollectionMethodDescriptionAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodDescriptionAdditional == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_drop_off_location;
      TextView tvItemCollectionMethodDropOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodDropOffLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_price;
      TextView tvItemCollectionMethodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_printer_info;
      TextView tvItemCollectionMethodPrinterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodPrinterInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_collection_method_title;
      TextView tvItemCollectionMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCollectionMethodTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even after all twelve children were found.
      return new ItemCollectionMethodBinding((ConstraintLayout) rootView,
          btnItemCollectionMethodSelect, dividerItemCollectionMethod,
          dividerItemCollectionMethodPadding, ivItemCollectionMethodDropOffLocation,
          ivItemCollectionMethodEco, ivItemCollectionMethodPrinterInfo,
          tvItemCollectionMethodDescription, tvItemCollectionMethodDescriptionAdditional,
          tvItemCollectionMethodDropOffLocation, tvItemCollectionMethodPrice,
          tvItemCollectionMethodPrinterInfo, tvItemCollectionMethodTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
