/*
 * Holds typed references to an order header row: two text views and a sort button. inflate builds
 * R.layout.view_witb_item_header, attaches it to the parent only when asked, and passes the root
 * to bind. bind finds the three children in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ViewWitbItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final Button sortButton;

  private ViewWitbItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderDate, @NonNull TextView orderNumber, @NonNull Button sortButton) {
    this.rootView = rootView;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWitbItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params taken from the parent and
    // makes inflate return the inflated root, not parent, which bind requires.
    View root = inflater.inflate(R.layout.view_witb_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWitbItemHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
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

      // This id is spelled in camel case, so the layout must use exactly sortButton or bind throws
      // here with that name.
      id = R.id.sortButton;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here once all three children are found.
      return new ViewWitbItemHeaderBinding((ConstraintLayout) rootView, orderDate, orderNumber,
          sortButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
