/*
 * Holds typed references to the child views of one active-return row, including a Fresco
 * SimpleDraweeView for the retailer image. inflate builds the row from item_active_return and
 * hands the root to bind, which resolves six children by id in a fixed order. The binding is
 * constructed only after every lookup succeeds, so each public field is non-null. Otherwise bind
 * throws, naming the first id it could not find.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elderex.returns.R;

public final class ItemActiveReturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnReturnsParcelItemDetail;

  @NonNull
  public final TextView parcelIdentifier;

  @NonNull
  public final TextView parcelReturnType;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View retailerActivePaddingBottom;

  @NonNull
  public final SimpleDraweeView returnRetailerIcon;

  @NonNull
  public final TextView returnTo;

  private ItemActiveReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnReturnsParcelItemDetail, @NonNull TextView parcelIdentifier,
      @NonNull TextView parcelReturnType, @NonNull View retailerActivePaddingBottom,
      @NonNull SimpleDraweeView returnRetailerIcon, @NonNull TextView returnTo) {
    this.rootView = rootView;
    this.btnReturnsParcelItemDetail = btnReturnsParcelItemDetail;
    this.parcelIdentifier = parcelIdentifier;
    this.parcelReturnType = parcelReturnType;
    this.retailerActivePaddingBottom = retailerActivePaddingBottom;
    this.returnRetailerIcon = returnRetailerIcon;
    this.returnTo = returnTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveReturnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params from
    // parent without adding the view. The view is then added explicitly only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_active_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding. If bind throws on a missing child while attachToParent is
    // true, the inflated view is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemActiveReturnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // returned null. For example, if parcel_identifier is absent, the first lookup succeeds, id
    // becomes R.id.parcel_identifier, the null check breaks, and the message reports that name.
    missingId: {
      id = R.id.btn_returns_parcel_item_detail;
      ImageView btnReturnsParcelItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnsParcelItemDetail == null) {
        break missingId;
      }

      id = R.id.parcel_identifier;
      TextView parcelIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (parcelIdentifier == null) {
        break missingId;
      }

      id = R.id.parcel_return_type;
      TextView parcelReturnType = ViewBindings.findChildViewById(rootView, id);
      if (parcelReturnType == null) {
        break missingId;
      }

      id = R.id.retailer_active_padding_bottom;
      View retailerActivePaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (retailerActivePaddingBottom == null) {
        break missingId;
      }

      id = R.id.return_retailer_icon;
      SimpleDraweeView returnRetailerIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnRetailerIcon == null) {
        break missingId;
      }

      id = R.id.return_to;
      TextView returnTo = ViewBindings.findChildViewById(rootView, id);
      if (returnTo == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout ends in
      // ClassCastException instead of the missing-view message.
      return new ItemActiveReturnBinding((ConstraintLayout) rootView, btnReturnsParcelItemDetail,
          parcelIdentifier, parcelReturnType, retailerActivePaddingBottom, returnRetailerIcon,
          returnTo);
    }
    // Only reached through a break, so id is always the id of the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
