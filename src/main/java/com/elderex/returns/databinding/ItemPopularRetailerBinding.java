/*
 * Wraps a layout whose root is itself the retailer image, so the binding's root and its one view
 * field are the same SimpleDraweeView. inflate builds item_popular_retailer, and bind casts the
 * given view directly without any child lookup.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elderex.returns.R;

public final class ItemPopularRetailerBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView retailerIcon;

  private ItemPopularRetailerBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView retailerIcon) {
    this.rootView = rootView;
    this.retailerIcon = retailerIcon;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularRetailerBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and produce a binding with null fields.
    // A non-null view of another type still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleDraweeView retailerIcon = (SimpleDraweeView) rootView;

    return new ItemPopularRetailerBinding((SimpleDraweeView) rootView, retailerIcon);
  }
}
