/*
 * Binds the views of the order row layout to typed fields, either by inflating that layout or by
 * finding children in a root that is already inflated. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then hands off to bind. bind looks up seven
 * child views by id in a fixed order and builds the binding only when every one is found. At the
 * first lookup that returns null, the resource name of that view's id goes into a
 * NullPointerException, so later views are never looked up.
 */
package com.elderex.returns.databinding;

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

import com.elderex.returns.R;
import com.elderex.returns.ui.returning.whatsinsidethebox.orderlist.ReturnItemsCardMessageView;

/**
 * Holds the row's root ConstraintLayout and its seven child views; the constructor is private, so
 * every instance comes from bind.
 */
public final class ViewWitbOrderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChevron;

  @NonNull
  public final ReturnItemsCardMessageView itemsReturnedCardMessage;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberValue;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView orderTotalValue;

  private ViewWitbOrderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChevron, @NonNull ReturnItemsCardMessageView itemsReturnedCardMessage,
      @NonNull TextView orderDate, @NonNull TextView orderNumber, @NonNull TextView orderNumberValue,
      @NonNull TextView orderTotal, @NonNull TextView orderTotalValue) {
    this.rootView = rootView;
    this.imageChevron = imageChevron;
    this.itemsReturnedCardMessage = itemsReturnedCardMessage;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.orderNumberValue = orderNumberValue;
    this.orderTotal = orderTotal;
    this.orderTotalValue = orderTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWitbOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards makes inflate return the
    // row's own root rather than the parent, so bind gets the ConstraintLayout it casts below.
    View root = inflater.inflate(R.layout.view_witb_order_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWitbOrderRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block at the first null lookup while id still holds that view's
    // id; control then skips the return and reaches the throw below.
    missingId: {
      id = R.id.image_chevron;
      ImageView imageChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageChevron == null) {
        break missingId;
      }

      id = R.id.items_returned_card_message;
      ReturnItemsCardMessageView itemsReturnedCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemsReturnedCardMessage == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.order_total_value;
      TextView orderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalValue == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type fails
      // here with a ClassCastException even when all seven children exist.
      return new ViewWitbOrderRowBinding((ConstraintLayout) rootView, imageChevron,
          itemsReturnedCardMessage, orderDate, orderNumber, orderNumberValue, orderTotal,
          orderTotalValue);
    }
    // getResourceName turns the int id into a full resource name of the form
    // package:id/order_date, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
