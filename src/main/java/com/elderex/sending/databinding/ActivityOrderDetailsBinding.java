/*
 * Gives typed access to the fourteen views of the order-details layout. The inflate methods
 * inflate the layout resource, optionally attach the root to a parent, and then delegate to bind.
 * bind can also be called on its own with any root that holds the layout. It resolves each view by
 * id in turn and builds the object only if all of them are present; otherwise it throws with the
 * name of the first missing id. The fields and getRoot are fixed after construction.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.sending.R;

/**
 * Every public field is final and comes from one successful bind call, so callers can use any of
 * them without null checks.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout; bind requires it to be a FrameLayout because it casts the root before
   * passing it to the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressView pvOrderDetails;

  @NonNull
  public final Toolbar toolbarOrderDetail;

  @NonNull
  public final TextView tvOrderDetailsCostBreakdownTitle;

  @NonNull
  public final TextView tvOrderDetailsEmail;

  @NonNull
  public final TextView tvOrderDetailsPhone;

  @NonNull
  public final TextView tvOrderDetailsPrice;

  @NonNull
  public final TextView tvOrderDetailsRecipientDetails;

  @NonNull
  public final TextView tvOrderDetailsReference;

  @NonNull
  public final TextView tvOrderDetailsReturnAddress;

  @NonNull
  public final TextView tvOrderDetailsSafePlace;

  @NonNull
  public final TextView tvOrderDetailsSafePlaceTitle;

  @NonNull
  public final TextView tvOrderDetailsSendMethod;

  @NonNull
  public final ScrollView vgOrderDetails;

  @NonNull
  public final LinearLayout vgOrderDetailsBreakdown;

  /**
   * Reachable only through bind, which hands over only non-null views, so no field can end up
   * null.
   */
  private ActivityOrderDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressView pvOrderDetails, @NonNull Toolbar toolbarOrderDetail,
      @NonNull TextView tvOrderDetailsCostBreakdownTitle, @NonNull TextView tvOrderDetailsEmail,
      @NonNull TextView tvOrderDetailsPhone, @NonNull TextView tvOrderDetailsPrice,
      @NonNull TextView tvOrderDetailsRecipientDetails, @NonNull TextView tvOrderDetailsReference,
      @NonNull TextView tvOrderDetailsReturnAddress, @NonNull TextView tvOrderDetailsSafePlace,
      @NonNull TextView tvOrderDetailsSafePlaceTitle, @NonNull TextView tvOrderDetailsSendMethod,
      @NonNull ScrollView vgOrderDetails, @NonNull LinearLayout vgOrderDetailsBreakdown) {
    this.rootView = rootView;
    this.pvOrderDetails = pvOrderDetails;
    this.toolbarOrderDetail = toolbarOrderDetail;
    this.tvOrderDetailsCostBreakdownTitle = tvOrderDetailsCostBreakdownTitle;
    this.tvOrderDetailsEmail = tvOrderDetailsEmail;
    this.tvOrderDetailsPhone = tvOrderDetailsPhone;
    this.tvOrderDetailsPrice = tvOrderDetailsPrice;
    this.tvOrderDetailsRecipientDetails = tvOrderDetailsRecipientDetails;
    this.tvOrderDetailsReference = tvOrderDetailsReference;
    this.tvOrderDetailsReturnAddress = tvOrderDetailsReturnAddress;
    this.tvOrderDetailsSafePlace = tvOrderDetailsSafePlace;
    this.tvOrderDetailsSafePlaceTitle = tvOrderDetailsSafePlaceTitle;
    this.tvOrderDetailsSendMethod = tvOrderDetailsSendMethod;
    this.vgOrderDetails = vgOrderDetails;
    this.vgOrderDetailsBreakdown = vgOrderDetailsBreakdown;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout; the value is the same object bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the inflated root has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView with NullPointerException, so a
   * parent is required whenever attaching is requested.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; the parent is passed only so the inflater can
    // build matching layout params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes this call, and so inflate itself, throw.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order; it returns a binding only when
   * every lookup succeeds and otherwise throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters only for error reporting: with both pv_order_details and vg_order_details
      // missing, the message names pv_order_details because it is checked first.
      id = R.id.pv_order_details;
      ProgressView pvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (pvOrderDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_order_detail;
      Toolbar toolbarOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_details_cost_breakdown_title;
      TextView tvOrderDetailsCostBreakdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsCostBreakdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_details_email;
      TextView tvOrderDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsEmail == null) {
        break missingId;
      }

      id = R.id.tv_order_details_phone;
      TextView tvOrderDetailsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_details_price;
      TextView tvOrderDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsPrice == null) {
        break missingId;
      }

      // A view that has this id but a different class fails at this assignment with
      // ClassCastException, not at the null check.
      id = R.id.tv_order_details_recipient_details;
      TextView tvOrderDetailsRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsRecipientDetails == null) {
        break missingId;
      }

      id = R.id.tv_order_details_reference;
      TextView tvOrderDetailsReference = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsReference == null) {
        break missingId;
      }

      id = R.id.tv_order_details_return_address;
      TextView tvOrderDetailsReturnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsReturnAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_details_safe_place;
      TextView tvOrderDetailsSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSafePlace == null) {
        break missingId;
      }

      id = R.id.tv_order_details_safe_place_title;
      TextView tvOrderDetailsSafePlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSafePlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_details_send_method;
      TextView tvOrderDetailsSendMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSendMethod == null) {
        break missingId;
      }

      id = R.id.vg_order_details;
      ScrollView vgOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderDetails == null) {
        break missingId;
      }

      id = R.id.vg_order_details_breakdown;
      LinearLayout vgOrderDetailsBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderDetailsBreakdown == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups; the cast to FrameLayout fails with
      // ClassCastException if the root has another class.
      return new ActivityOrderDetailsBinding((FrameLayout) rootView, pvOrderDetails,
          toolbarOrderDetail, tvOrderDetailsCostBreakdownTitle, tvOrderDetailsEmail,
          tvOrderDetailsPhone, tvOrderDetailsPrice, tvOrderDetailsRecipientDetails,
          tvOrderDetailsReference, tvOrderDetailsReturnAddress, tvOrderDetailsSafePlace,
          tvOrderDetailsSafePlaceTitle, tvOrderDetailsSendMethod, vgOrderDetails,
          vgOrderDetailsBreakdown);
    }
    // id keeps the value assigned just before the failing lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers that expect an inflation exception will
    // not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
