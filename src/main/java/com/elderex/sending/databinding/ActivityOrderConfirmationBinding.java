/*
 * Gives typed access to the nineteen views of the order-confirmation layout. A caller gets an
 * instance from one of the inflate methods, which inflate the layout, optionally add it to a
 * parent and pass the root to bind, or calls bind directly on a root that already exists. bind
 * looks up every view by id in a fixed order and hands them, with the root, to the private
 * constructor. If any view is absent it throws instead of returning a partly filled object. From
 * then on the public final fields and getRoot expose the same view objects for the life of the
 * instance.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.elderex.design.view.SelectView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.parcelshops.ui.view.parcelshop.MercuryParcelShopLayout;
import com.elderex.sending.R;

/**
 * Holds one reference per looked-up view; every field is final and set once from a single bind
 * call, so all of them come from the same root.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot; bind casts the view it is
   * given to FrameLayout, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOrderSummaryClose;

  @NonNull
  public final SelectView btnOrderSummaryCollection;

  @NonNull
  public final UnderlineTextView btnOrderSummaryDetails;

  @NonNull
  public final SelectView btnOrderSummaryLocker;

  @NonNull
  public final UnderlineTextView btnOrderSummaryMoreDropOff;

  @NonNull
  public final SelectView btnOrderSummaryParcelshop;

  /**
   * A custom parcel-shop layout type; bind only checks that a view with this id exists and has
   * this class, not what it contains.
   */
  @NonNull
  public final MercuryParcelShopLayout layoutOrderSummaryDropOff;

  @NonNull
  public final ProgressView pvOrderSummary;

  @NonNull
  public final Toolbar toolbarOrderSummary;

  @NonNull
  public final TextView tvOrderSummaryCollectingFromInfo;

  @NonNull
  public final TextView tvOrderSummaryCollectingOnInfo;

  @NonNull
  public final TextView tvOrderSummaryDropOffTitle;

  @NonNull
  public final TextView tvOrderSummaryParcelInfo;

  @NonNull
  public final TextView tvOrderSummaryParcelName;

  @NonNull
  public final TextView tvOrderSummarySubtitle;

  @NonNull
  public final TextView tvOrderSummaryTitle;

  @NonNull
  public final ScrollView vgOrderSummary;

  @NonNull
  public final LinearLayout vgOrderSummaryCollecting;

  @NonNull
  public final LinearLayout vgOrderSummaryDropOffError;

  /**
   * Private, so bind is the only code that creates an instance, and every argument has already
   * passed a null check before it is stored.
   */
  private ActivityOrderConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOrderSummaryClose, @NonNull SelectView btnOrderSummaryCollection,
      @NonNull UnderlineTextView btnOrderSummaryDetails, @NonNull SelectView btnOrderSummaryLocker,
      @NonNull UnderlineTextView btnOrderSummaryMoreDropOff,
      @NonNull SelectView btnOrderSummaryParcelshop,
      @NonNull MercuryParcelShopLayout layoutOrderSummaryDropOff, @NonNull ProgressView pvOrderSummary,
      @NonNull Toolbar toolbarOrderSummary, @NonNull TextView tvOrderSummaryCollectingFromInfo,
      @NonNull TextView tvOrderSummaryCollectingOnInfo, @NonNull TextView tvOrderSummaryDropOffTitle,
      @NonNull TextView tvOrderSummaryParcelInfo, @NonNull TextView tvOrderSummaryParcelName,
      @NonNull TextView tvOrderSummarySubtitle, @NonNull TextView tvOrderSummaryTitle,
      @NonNull ScrollView vgOrderSummary, @NonNull LinearLayout vgOrderSummaryCollecting,
      @NonNull LinearLayout vgOrderSummaryDropOffError) {
    this.rootView = rootView;
    this.btnOrderSummaryClose = btnOrderSummaryClose;
    this.btnOrderSummaryCollection = btnOrderSummaryCollection;
    this.btnOrderSummaryDetails = btnOrderSummaryDetails;
    this.btnOrderSummaryLocker = btnOrderSummaryLocker;
    this.btnOrderSummaryMoreDropOff = btnOrderSummaryMoreDropOff;
    this.btnOrderSummaryParcelshop = btnOrderSummaryParcelshop;
    this.layoutOrderSummaryDropOff = layoutOrderSummaryDropOff;
    this.pvOrderSummary = pvOrderSummary;
    this.toolbarOrderSummary = toolbarOrderSummary;
    this.tvOrderSummaryCollectingFromInfo = tvOrderSummaryCollectingFromInfo;
    this.tvOrderSummaryCollectingOnInfo = tvOrderSummaryCollectingOnInfo;
    this.tvOrderSummaryDropOffTitle = tvOrderSummaryDropOffTitle;
    this.tvOrderSummaryParcelInfo = tvOrderSummaryParcelInfo;
    this.tvOrderSummaryParcelName = tvOrderSummaryParcelName;
    this.tvOrderSummarySubtitle = tvOrderSummarySubtitle;
    this.tvOrderSummaryTitle = tvOrderSummaryTitle;
    this.vgOrderSummary = vgOrderSummary;
    this.vgOrderSummaryCollecting = vgOrderSummaryCollecting;
    this.vgOrderSummaryDropOffError = vgOrderSummaryDropOffError;
  }

  /**
   * Returns the same FrameLayout passed to bind; the narrowed return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-specific
   * layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true;
   * parent must be non-null in that case, since addView is called on it directly.
   */
  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view, so the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout that lacks any required id makes inflate throw as
    // well.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView and stops at the first one that is absent; on
   * success it returns a fully populated binding, otherwise it throws NullPointerException naming
   * the missing id.
   */
  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order and only the first gap is reported: if both
      // btn_order_summary_close and tv_order_summary_title are missing, the message names
      // btn_order_summary_close.
      id = R.id.btn_order_summary_close;
      Button btnOrderSummaryClose = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryClose == null) {
        break missingId;
      }

      id = R.id.btn_order_summary_collection;
      SelectView btnOrderSummaryCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryCollection == null) {
        break missingId;
      }

      id = R.id.btn_order_summary_details;
      UnderlineTextView btnOrderSummaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryDetails == null) {
        break missingId;
      }

      id = R.id.btn_order_summary_locker;
      SelectView btnOrderSummaryLocker = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryLocker == null) {
        break missingId;
      }

      id = R.id.btn_order_summary_more_drop_off;
      UnderlineTextView btnOrderSummaryMoreDropOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryMoreDropOff == null) {
        break missingId;
      }

      id = R.id.btn_order_summary_parcelshop;
      SelectView btnOrderSummaryParcelshop = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSummaryParcelshop == null) {
        break missingId;
      }

      id = R.id.layout_order_summary_drop_off;
      // The lookup is generic, so a view that has this id but a different class fails at this
      // assignment with ClassCastException, before the null check is reached.
      MercuryParcelShopLayout layoutOrderSummaryDropOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderSummaryDropOff == null) {
        break missingId;
      }

      id = R.id.pv_order_summary;
      ProgressView pvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (pvOrderSummary == null) {
        break missingId;
      }

      id = R.id.toolbar_order_summary;
      Toolbar toolbarOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_collecting_from_info;
      TextView tvOrderSummaryCollectingFromInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryCollectingFromInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_collecting_on_info;
      TextView tvOrderSummaryCollectingOnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryCollectingOnInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_drop_off_title;
      TextView tvOrderSummaryDropOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryDropOffTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_parcel_info;
      TextView tvOrderSummaryParcelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryParcelInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_parcel_name;
      TextView tvOrderSummaryParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryParcelName == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_subtitle;
      TextView tvOrderSummarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummarySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_order_summary_title;
      TextView tvOrderSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummaryTitle == null) {
        break missingId;
      }

      id = R.id.vg_order_summary;
      ScrollView vgOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderSummary == null) {
        break missingId;
      }

      id = R.id.vg_order_summary_collecting;
      LinearLayout vgOrderSummaryCollecting = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderSummaryCollecting == null) {
        break missingId;
      }

      id = R.id.vg_order_summary_drop_off_error;
      LinearLayout vgOrderSummaryDropOffError = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderSummaryDropOffError == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast assumes the layout's top
      // view is a FrameLayout.
      return new ActivityOrderConfirmationBinding((FrameLayout) rootView, btnOrderSummaryClose,
          btnOrderSummaryCollection, btnOrderSummaryDetails, btnOrderSummaryLocker,
          btnOrderSummaryMoreDropOff, btnOrderSummaryParcelshop, layoutOrderSummaryDropOff,
          pvOrderSummary, toolbarOrderSummary, tvOrderSummaryCollectingFromInfo,
          tvOrderSummaryCollectingOnInfo, tvOrderSummaryDropOffTitle, tvOrderSummaryParcelInfo,
          tvOrderSummaryParcelName, tvOrderSummarySubtitle, tvOrderSummaryTitle, vgOrderSummary,
          vgOrderSummaryCollecting, vgOrderSummaryDropOffError);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry string, for example one ending in id/vg_order_summary_drop_off_error when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than an inflation exception, so a catch for inflation
    // errors does not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
