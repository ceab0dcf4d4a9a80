/*
 * Wraps one inflated card layout and exposes its single text child as a typed field. inflate
 * builds the view tree and hands its root to bind. bind finds the child by ID and casts the root
 * to MaterialCardView. The constructor is private, so bind is the only way an instance is made.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elderex.returns.R;

public final class CardViewReturnItemsMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textReturned;

  private CardViewReturnItemsMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textReturned) {
    this.rootView = rootView;
    this.textReturned = textReturned;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewReturnItemsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind expects. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.card_view_return_items_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewReturnItemsMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.text_returned;
      TextView textReturned = ViewBindings.findChildViewById(rootView, id);
      if (textReturned == null) {
        break missingId;
      }

      return new CardViewReturnItemsMessageBinding((MaterialCardView) rootView, textReturned);
    }
    // id still holds R.id.text_returned, the only lookup, so getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
