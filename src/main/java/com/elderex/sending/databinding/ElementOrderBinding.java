/*
 * Binds the element_order layout. inflate builds the view tree and passes its root to bind, which
 * finds four required children by id in a fixed order. bind then returns an immutable holder, or
 * throws naming the first id it could not find. There is no single-argument inflate here, so
 * callers always supply a parent and say whether to attach.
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

import com.elderex.sending.R;

public final class ElementOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView orderChevron;

  @NonNull
  public final TextView orderCollectionMethodDescription;

  @NonNull
  public final TextView orderSendingDetails;

  @NonNull
  public final TextView orderSendingLabel;

  private ElementOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView orderChevron,
      @NonNull TextView orderCollectionMethodDescription, @NonNull TextView orderSendingDetails,
      @NonNull TextView orderSendingLabel) {
    this.rootView = rootView;
    this.orderChevron = orderChevron;
    this.orderCollectionMethodDescription = orderCollectionMethodDescription;
    this.orderSendingDetails = orderSendingDetails;
    this.orderSendingLabel = orderSendingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; when attachToParent is
    // true, parent must be non-null because the root is added to it afterwards, before bind runs.
    View root = inflater.inflate(R.layout.element_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // If order_chevron is missing, id stays at order_chevron and the three text views are never
      // searched; lookups cover the subtree below the root, not the root itself.
      id = R.id.order_chevron;
      ImageView orderChevron = ViewBindings.findChildViewById(rootView, id);
      if (orderChevron == null) {
        break missingId;
      }

      id = R.id.order_collection_method_description;
      TextView orderCollectionMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderCollectionMethodDescription == null) {
        break missingId;
      }

      id = R.id.order_sending_details;
      TextView orderSendingDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderSendingDetails == null) {
        break missingId;
      }

      id = R.id.order_sending_label;
      TextView orderSendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderSendingLabel == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout and also
      // lacks a child reports the missing id first.
      return new ElementOrderBinding((ConstraintLayout) rootView, orderChevron,
          orderCollectionMethodDescription, orderSendingDetails, orderSendingLabel);
    }
    // Only a break reaches here, and it turns the failing id into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
