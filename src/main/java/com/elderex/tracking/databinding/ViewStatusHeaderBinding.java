/*
 * Holds typed references to the child views of the status header layout, so callers read fields
 * instead of repeating id lookups. inflate attaches the layout's views to a caller-supplied parent
 * and then binds against that parent. bind looks up a fixed sequence of ids under the given root
 * and stops at the first one it cannot find, throwing with that id's resource name. The private
 * constructor runs only after every lookup has succeeded, so each instance has all of its view
 * fields set to non-null views from one tree.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.UnderlineTextView;
import com.elderex.design.view.nick_name_views.NickNameView;
import com.elderex.tracking.R;
import com.elderex.tracking.ui.tracking.detail.views.DeliveryProgressView;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private; there is no way to build one with a partial set of views.
 */
public final class ViewStatusHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding comes from inflate, this is the parent passed to
   * inflate, and that parent may also contain views that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NickNameView addNickNameView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views rather than drawing anything;
   * the reference lets code adjust which views it tracks.
   */
  @NonNull
  public final Barrier barrierStatusHeaderDelivery;

  @NonNull
  public final Button btnStatusHeaderPrimaryButton;

  @NonNull
  public final Button btnStatusHeaderSecondaryButton;

  @NonNull
  public final UnderlineTextView btnStatusHeaderShare;

  /**
   * Dividers are typed as plain View, so only View methods such as visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View dividerStatusHeaderButtons;

  @NonNull
  public final View dividerStatusHeaderDelivery;

  @NonNull
  public final View dividerStatusHeaderNotInInfo;

  @NonNull
  public final DeliveryProgressView dpvStatusHeader;

  @NonNull
  public final ImageView ivStatusHeaderLogo;

  @NonNull
  public final ImageView ivStatusHeaderStatusWarning;

  @NonNull
  public final Space spaceStatusHeaderDelivery;

  @NonNull
  public final TextView tvStatusHeaderDeliveryAddress;

  @NonNull
  public final TextView tvStatusHeaderDeliveryAddressTitle;

  @NonNull
  public final TextView tvStatusHeaderDeliveryCollectionInformation;

  @NonNull
  public final TextView tvStatusHeaderDeliveryCollectionInformationTitle;

  @NonNull
  public final TextView tvStatusHeaderDeliveryDate;

  @NonNull
  public final TextView tvStatusHeaderDeliveryDateTitle;

  @NonNull
  public final TextView tvStatusHeaderDeliveryNotGoingToBeIn;

  @NonNull
  public final TextView tvStatusHeaderDeliveryTime;

  @NonNull
  public final TextView tvStatusHeaderDeliveryTimeTitle;

  @NonNull
  public final TextView tvStatusHeaderStatusDescription;

  @NonNull
  public final TextView tvStatusHeaderStatusTitle;

  @NonNull
  public final TextView tvStatusHeaderTitle;

  @NonNull
  public final TextView tvStatusHeaderTrackNumber;

  /**
   * This is a LinearLayout found inside the root, which is a different object from rootView;
   * getRoot never returns it.
   */
  @NonNull
  public final LinearLayout vgStatusHeader;

  @NonNull
  public final ConstraintLayout vgStatusHeaderDelivery;

  /**
   * Group is a ConstraintLayout helper, so setting its visibility applies to every view it
   * references at once; code that toggles the referenced views one by one can be overridden by the
   * group's state.
   */
  @NonNull
  public final Group vgStatusHeaderDeliveryDetails;

  @NonNull
  public final LinearLayout vgStatusHeaderNotInInfo;

  /**
   * Parameters are assigned to the fields of the same name. Many of them share the TextView type,
   * so the argument order in bind must match this list exactly; swapping two TextView arguments
   * would still compile but would bind the wrong views.
   */
  private ViewStatusHeaderBinding(@NonNull View rootView, @NonNull NickNameView addNickNameView,
      @NonNull Barrier barrierStatusHeaderDelivery,
      @NonNull Button btnStatusHeaderPrimaryButton, @NonNull Button btnStatusHeaderSecondaryButton,
      @NonNull UnderlineTextView btnStatusHeaderShare, @NonNull View dividerStatusHeaderButtons,
      @NonNull View dividerStatusHeaderDelivery, @NonNull View dividerStatusHeaderNotInInfo,
      @NonNull DeliveryProgressView dpvStatusHeader, @NonNull ImageView ivStatusHeaderLogo,
      @NonNull ImageView ivStatusHeaderStatusWarning, @NonNull Space spaceStatusHeaderDelivery,
      @NonNull TextView tvStatusHeaderDeliveryAddress,
      @NonNull TextView tvStatusHeaderDeliveryAddressTitle,
      @NonNull TextView tvStatusHeaderDeliveryCollectionInformation,
      @NonNull TextView tvStatusHeaderDeliveryCollectionInformationTitle,
      @NonNull TextView tvStatusHeaderDeliveryDate,
      @NonNull TextView tvStatusHeaderDeliveryDateTitle,
      @NonNull TextView tvStatusHeaderDeliveryNotGoingToBeIn,
      @NonNull TextView tvStatusHeaderDeliveryTime,
      @NonNull TextView tvStatusHeaderDeliveryTimeTitle,
      @NonNull TextView tvStatusHeaderStatusDescription,
      @NonNull TextView tvStatusHeaderStatusTitle, @NonNull TextView tvStatusHeaderTitle,
      @NonNull TextView tvStatusHeaderTrackNumber, @NonNull LinearLayout vgStatusHeader,
      @NonNull ConstraintLayout vgStatusHeaderDelivery,
      @NonNull Group vgStatusHeaderDeliveryDetails, @NonNull LinearLayout vgStatusHeaderNotInInfo) {
    this.rootView = rootView;
    this.addNickNameView = addNickNameView;
    this.barrierStatusHeaderDelivery = barrierStatusHeaderDelivery;
    this.btnStatusHeaderPrimaryButton = btnStatusHeaderPrimaryButton;
    this.btnStatusHeaderSecondaryButton = btnStatusHeaderSecondaryButton;
    this.btnStatusHeaderShare = btnStatusHeaderShare;
    this.dividerStatusHeaderButtons = dividerStatusHeaderButtons;
    this.dividerStatusHeaderDelivery = dividerStatusHeaderDelivery;
    this.dividerStatusHeaderNotInInfo = dividerStatusHeaderNotInInfo;
    this.dpvStatusHeader = dpvStatusHeader;
    this.ivStatusHeaderLogo = ivStatusHeaderLogo;
    this.ivStatusHeaderStatusWarning = ivStatusHeaderStatusWarning;
    this.spaceStatusHeaderDelivery = spaceStatusHeaderDelivery;
    this.tvStatusHeaderDeliveryAddress = tvStatusHeaderDeliveryAddress;
    this.tvStatusHeaderDeliveryAddressTitle = tvStatusHeaderDeliveryAddressTitle;
    this.tvStatusHeaderDeliveryCollectionInformation = tvStatusHeaderDeliveryCollectionInformation;
    this.tvStatusHeaderDeliveryCollectionInformationTitle = tvStatusHeaderDeliveryCollectionInformationTitle;
    this.tvStatusHeaderDeliveryDate = tvStatusHeaderDeliveryDate;
    this.tvStatusHeaderDeliveryDateTitle = tvStatusHeaderDeliveryDateTitle;
    this.tvStatusHeaderDeliveryNotGoingToBeIn = tvStatusHeaderDeliveryNotGoingToBeIn;
    this.tvStatusHeaderDeliveryTime = tvStatusHeaderDeliveryTime;
    this.tvStatusHeaderDeliveryTimeTitle = tvStatusHeaderDeliveryTimeTitle;
    this.tvStatusHeaderStatusDescription = tvStatusHeaderStatusDescription;
    this.tvStatusHeaderStatusTitle = tvStatusHeaderStatusTitle;
    this.tvStatusHeaderTitle = tvStatusHeaderTitle;
    this.tvStatusHeaderTrackNumber = tvStatusHeaderTrackNumber;
    this.vgStatusHeader = vgStatusHeader;
    this.vgStatusHeaderDelivery = vgStatusHeaderDelivery;
    this.vgStatusHeaderDeliveryDetails = vgStatusHeaderDeliveryDetails;
    this.vgStatusHeaderNotInInfo = vgStatusHeaderNotInInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was given to bind, not the vgStatusHeader layout found inside it.
    return rootView;
  }

  @NonNull
  public static ViewStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before any inflation work happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    // Inflation must come first, because bind searches parent and would throw on the first id if
    // the views were not there yet.
    inflater.inflate(R.layout.view_status_header, parent);
    // Binding against parent means the returned getRoot() is the parent itself, not a new root
    // created from the layout.
    return bind(parent);
  }

  @NonNull
  public static ViewStatusHeaderBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being attempted, so after a break it still names exactly
    // the view that was missing.
    int id;
    // break exits this labelled block and lands on the throw below. The block can only finish
    // normally through its return statement, so the throw runs only on a failed lookup. For
    // example, if every lookup up to vg_status_header_delivery succeeds and that one fails, id
    // equals R.id.vg_status_header_delivery, the later lookups and the constructor are skipped,
    // and the message names that id.
    missingId: {
      id = R.id.add_nick_name_view;
      // findChildViewById is generic, and its result is cast to the declared local type here. A
      // view that has this id but a different class fails with ClassCastException, not the
      // missing-id error.
      NickNameView addNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (addNickNameView == null) {
        break missingId;
      }

      id = R.id.barrier_status_header_delivery;
      Barrier barrierStatusHeaderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatusHeaderDelivery == null) {
        break missingId;
      }

      id = R.id.btn_status_header_primary_button;
      Button btnStatusHeaderPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusHeaderPrimaryButton == null) {
        break missingId;
      }

      id = R.id.btn_status_header_secondary_button;
      Button btnStatusHeaderSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusHeaderSecondaryButton == null) {
        break missingId;
      }

      id = R.id.btn_status_header_share;
      UnderlineTextView btnStatusHeaderShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusHeaderShare == null) {
        break missingId;
      }

      id = R.id.divider_status_header_buttons;
      View dividerStatusHeaderButtons = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatusHeaderButtons == null) {
        break missingId;
      }

      id = R.id.divider_status_header_delivery;
      View dividerStatusHeaderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatusHeaderDelivery == null) {
        break missingId;
      }

      id = R.id.divider_status_header_not_in_info;
      View dividerStatusHeaderNotInInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatusHeaderNotInInfo == null) {
        break missingId;
      }

      id = R.id.dpv_status_header;
      // DeliveryProgressView is a custom view class, so the layout must declare that exact class
      // or a subclass under this id for the cast to succeed.
      DeliveryProgressView dpvStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (dpvStatusHeader == null) {
        break missingId;
      }

      id = R.id.iv_status_header_logo;
      ImageView ivStatusHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusHeaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_status_header_status_warning;
      ImageView ivStatusHeaderStatusWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusHeaderStatusWarning == null) {
        break missingId;
      }

      id = R.id.space_status_header_delivery;
      Space spaceStatusHeaderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusHeaderDelivery == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_address;
      TextView tvStatusHeaderDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_address_title;
      TextView tvStatusHeaderDeliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_collection_information;
      TextView tvStatusHeaderDeliveryCollectionInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryCollectionInformation == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_collection_information_title;
      TextView tvStatusHeaderDeliveryCollectionInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryCollectionInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_date;
      TextView tvStatusHeaderDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_date_title;
      TextView tvStatusHeaderDeliveryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_not_going_to_be_in;
      TextView tvStatusHeaderDeliveryNotGoingToBeIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryNotGoingToBeIn == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_time;
      TextView tvStatusHeaderDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_status_header_delivery_time_title;
      TextView tvStatusHeaderDeliveryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderDeliveryTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_status_description;
      TextView tvStatusHeaderStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderStatusDescription == null) {
        break missingId;
      }

      id = R.id.tv_status_header_status_title;
      TextView tvStatusHeaderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_title;
      TextView tvStatusHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_header_track_number;
      TextView tvStatusHeaderTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHeaderTrackNumber == null) {
        break missingId;
      }

      id = R.id.vg_status_header;
      LinearLayout vgStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgStatusHeader == null) {
        break missingId;
      }

      id = R.id.vg_status_header_delivery;
      ConstraintLayout vgStatusHeaderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (vgStatusHeaderDelivery == null) {
        break missingId;
      }

      id = R.id.vg_status_header_delivery_details;
      // A Group is itself a view in the hierarchy, so it is looked up like any other child even
      // though it draws nothing.
      Group vgStatusHeaderDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgStatusHeaderDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.vg_status_header_not_in_info;
      // This is the last lookup. Adding a new view means adding a lookup block here, a field, and
      // a constructor parameter, all in matching order.
      LinearLayout vgStatusHeaderNotInInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgStatusHeaderNotInInfo == null) {
        break missingId;
      }

      // Reached only when every local above is non-null, which is how the @NonNull fields are
      // guaranteed. The argument order mirrors the constructor's parameter list one-for-one.
      return new ViewStatusHeaderBinding(rootView, addNickNameView, barrierStatusHeaderDelivery,
          btnStatusHeaderPrimaryButton, btnStatusHeaderSecondaryButton, btnStatusHeaderShare,
          dividerStatusHeaderButtons, dividerStatusHeaderDelivery, dividerStatusHeaderNotInInfo,
          dpvStatusHeader, ivStatusHeaderLogo, ivStatusHeaderStatusWarning,
          spaceStatusHeaderDelivery, tvStatusHeaderDeliveryAddress,
          tvStatusHeaderDeliveryAddressTitle, tvStatusHeaderDeliveryCollectionInformation,
          tvStatusHeaderDeliveryCollectionInformationTitle, tvStatusHeaderDeliveryDate,
          tvStatusHeaderDeliveryDateTitle, tvStatusHeaderDeliveryNotGoingToBeIn,
          tvStatusHeaderDeliveryTime, tvStatusHeaderDeliveryTimeTitle,
          tvStatusHeaderStatusDescription, tvStatusHeaderStatusTitle, tvStatusHeaderTitle,
          tvStatusHeaderTrackNumber, vgStatusHeader, vgStatusHeaderDelivery,
          vgStatusHeaderDeliveryDetails, vgStatusHeaderNotInInfo);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the error
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than a custom type, so callers that catch it cannot tell a
    // missing view apart from other null failures except by reading the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
