/*
 * Holds direct references to the views of a parcel list element so callers can update them without
 * repeated lookups. The static bind method is the only entry point: it searches the given root for
 * seventeen child views by resource id in a fixed order. It either passes all of them to the
 * private constructor or stops at the first one missing and throws. Each resulting field is final
 * and non-null, and getRoot hands back the same root view that was bound, so the instance stays
 * tied to that one view tree.
 */
package com.elderex.tracking.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.SwipeToDelete;
import com.elderex.tracking.R;

public final class ElementParcelBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a specific layout type, so bind accepts any root and never
   * needs to cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivParcelArrowIcon;

  @NonNull
  public final ImageView ivParcelSenderLogo;

  @NonNull
  public final LinearLayoutCompat lytParcelAddedRecentlyContainer;

  @NonNull
  public final ConstraintLayout lytParcelContentContainer;

  @NonNull
  public final FrameLayout lytParcelRemoveContainer;

  @NonNull
  public final FrameLayout lytParcelSenderLogo;

  @NonNull
  public final LinearLayout lytParcelVideoContainer;

  /**
   * Found among the root's descendants like the other fields, so the swipe layout is a child of
   * the root rather than the root itself.
   */
  @NonNull
  public final SwipeToDelete swipeLayoutParcel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParcelAddedRecently;

  @NonNull
  public final TextView tvParcelDeliveryDate;

  @NonNull
  public final TextView tvParcelDeliveryType;

  @NonNull
  public final TextView tvParcelRecipient;

  @NonNull
  public final TextView tvParcelStatus;

  @NonNull
  public final TextView tvParcelTrackingNumber;

  @NonNull
  public final TextView tvParcelVideoReceived;

  @NonNull
  public final View viewParcelDivider;

  /**
   * Private so that instances only come from bind, which makes sure every argument was found
   * before any field is set.
   */
  private ElementParcelBinding(@NonNull View rootView, @NonNull ImageView ivParcelArrowIcon,
      @NonNull ImageView ivParcelSenderLogo,
      @NonNull LinearLayoutCompat lytParcelAddedRecentlyContainer,
      @NonNull ConstraintLayout lytParcelContentContainer,
      @NonNull FrameLayout lytParcelRemoveContainer, @NonNull FrameLayout lytParcelSenderLogo,
      @NonNull LinearLayout lytParcelVideoContainer, @NonNull SwipeToDelete swipeLayoutParcel,
      @NonNull TextView tvName, @NonNull TextView tvParcelAddedRecently,
      @NonNull TextView tvParcelDeliveryDate, @NonNull TextView tvParcelDeliveryType,
      @NonNull TextView tvParcelRecipient, @NonNull TextView tvParcelStatus,
      @NonNull TextView tvParcelTrackingNumber, @NonNull TextView tvParcelVideoReceived,
      @NonNull View viewParcelDivider) {
    this.rootView = rootView;
    this.ivParcelArrowIcon = ivParcelArrowIcon;
    this.ivParcelSenderLogo = ivParcelSenderLogo;
    this.lytParcelAddedRecentlyContainer = lytParcelAddedRecentlyContainer;
    this.lytParcelContentContainer = lytParcelContentContainer;
    this.lytParcelRemoveContainer = lytParcelRemoveContainer;
    this.lytParcelSenderLogo = lytParcelSenderLogo;
    this.lytParcelVideoContainer = lytParcelVideoContainer;
    this.swipeLayoutParcel = swipeLayoutParcel;
    this.tvName = tvName;
    this.tvParcelAddedRecently = tvParcelAddedRecently;
    this.tvParcelDeliveryDate = tvParcelDeliveryDate;
    this.tvParcelDeliveryType = tvParcelDeliveryType;
    this.tvParcelRecipient = tvParcelRecipient;
    this.tvParcelStatus = tvParcelStatus;
    this.tvParcelTrackingNumber = tvParcelTrackingNumber;
    this.tvParcelVideoReceived = tvParcelVideoReceived;
    this.viewParcelDivider = viewParcelDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before searching, so when a lookup fails, id still holds the view
   * that was not found. The order of lookups therefore decides which id is reported when several
   * are absent: if both tv_name and tv_parcel_status are missing, only tv_name is named in the
   * exception.
   */
  @NonNull
  public static ElementParcelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // Any break out of this block skips the return and falls through to the error path below,
    // while a successful run returns from inside the block.
    missingId: {
      id = R.id.iv_parcel_arrow_icon;
      // findChildViewById searches only the descendants of rootView, so a root that itself carries
      // this id does not count as a match.
      ImageView ivParcelArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_parcel_sender_logo;
      ImageView ivParcelSenderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelSenderLogo == null) {
        break missingId;
      }

      id = R.id.lyt_parcel_added_recently_container;
      LinearLayoutCompat lytParcelAddedRecentlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytParcelAddedRecentlyContainer == null) {
        break missingId;
      }

      id = R.id.lyt_parcel_content_container;
      ConstraintLayout lytParcelContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytParcelContentContainer == null) {
        break missingId;
      }

      id = R.id.lyt_parcel_remove_container;
      FrameLayout lytParcelRemoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytParcelRemoveContainer == null) {
        break missingId;
      }

      id = R.id.lyt_parcel_sender_logo;
      FrameLayout lytParcelSenderLogo = ViewBindings.findChildViewById(rootView, id);
      if (lytParcelSenderLogo == null) {
        break missingId;
      }

      id = R.id.lyt_parcel_video_container;
      LinearLayout lytParcelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytParcelVideoContainer == null) {
        break missingId;
      }

      id = R.id.swipe_layout_parcel;
      SwipeToDelete swipeLayoutParcel = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutParcel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_parcel_added_recently;
      TextView tvParcelAddedRecently = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelAddedRecently == null) {
        break missingId;
      }

      id = R.id.tv_parcel_delivery_date;
      TextView tvParcelDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_parcel_delivery_type;
      TextView tvParcelDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_parcel_recipient;
      TextView tvParcelRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelRecipient == null) {
        break missingId;
      }

      id = R.id.tv_parcel_status;
      TextView tvParcelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelStatus == null) {
        break missingId;
      }

      id = R.id.tv_parcel_tracking_number;
      TextView tvParcelTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_parcel_video_received;
      TextView tvParcelVideoReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelVideoReceived == null) {
        break missingId;
      }

      id = R.id.view_parcel_divider;
      View viewParcelDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewParcelDivider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views, which is what lets every
      // field be declared non-null.
      return new ElementParcelBinding(rootView, ivParcelArrowIcon, ivParcelSenderLogo,
          lytParcelAddedRecentlyContainer, lytParcelContentContainer, lytParcelRemoveContainer,
          lytParcelSenderLogo, lytParcelVideoContainer, swipeLayoutParcel, tvName,
          tvParcelAddedRecently, tvParcelDeliveryDate, tvParcelDeliveryType, tvParcelRecipient,
          tvParcelStatus, tvParcelTrackingNumber, tvParcelVideoReceived, viewParcelDivider);
    }
    // Turns the numeric id into its full resource name for the message, and this only runs after a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lacks any required id fails at bind time
    // instead of later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
