/*
 * Wraps an already-inflated ConstraintLayout header that holds a description TextView and a sort
 * Button. bind looks up both children by id in that order. It either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package com.elderex.returns.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class HeaderWitbOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionYourOrders;

  @NonNull
  public final Button sortButton;

  private HeaderWitbOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionYourOrders, @NonNull Button sortButton) {
    this.rootView = rootView;
    this.descriptionYourOrders = descriptionYourOrders;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWitbOrderListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the shared error path with id still holding the
    // id just tried. So if description_your_orders is found but sortButton is not, the message
    // names sortButton.
    missingId: {
      id = R.id.description_your_orders;
      TextView descriptionYourOrders = ViewBindings.findChildViewById(rootView, id);
      if (descriptionYourOrders == null) {
        break missingId;
      }

      id = R.id.sortButton;
      Button sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      return new HeaderWitbOrderListBinding((ConstraintLayout) rootView, descriptionYourOrders,
          sortButton);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
