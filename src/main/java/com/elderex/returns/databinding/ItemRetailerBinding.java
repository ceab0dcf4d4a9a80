/*
 * Binds a retailer row holding a SimpleDraweeView logo, a name TextView, and two plain View
 * children named for top and bottom padding, under a ConstraintLayout root. inflate builds the row
 * from item_retailer, and bind resolves the four children in the order logo, name, bottom, top
 * before wrapping the root. Every field is non-null once a binding exists.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elderex.returns.R;

public final class ItemRetailerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView retailerLogo;

  @NonNull
  public final TextView retailerName;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View retailerPaddingBottom;

  @NonNull
  public final View retailerPaddingTop;

  private ItemRetailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView retailerLogo, @NonNull TextView retailerName,
      @NonNull View retailerPaddingBottom, @NonNull View retailerPaddingTop) {
    this.rootView = rootView;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.retailerPaddingBottom = retailerPaddingBottom;
    this.retailerPaddingTop = retailerPaddingTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflated root layout params from parent;
    // the explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailerBinding bind(@NonNull View rootView) {
    int id;
    // All searches start at rootView, so lookup order matters only for which id is reported when
    // several are missing. If both padding views are absent, the bottom one is named because it is
    // checked first.
    missingId: {
      id = R.id.retailer_logo;
      SimpleDraweeView retailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogo == null) {
        break missingId;
      }

      id = R.id.retailer_name;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.retailer_padding_bottom;
      View retailerPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (retailerPaddingBottom == null) {
        break missingId;
      }

      id = R.id.retailer_padding_top;
      View retailerPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (retailerPaddingTop == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ItemRetailerBinding((ConstraintLayout) rootView, retailerLogo, retailerName,
          retailerPaddingBottom, retailerPaddingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
