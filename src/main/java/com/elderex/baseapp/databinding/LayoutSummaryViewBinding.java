/*
 * Gives typed access to the 54 child views of the summary layout, so callers never look views up
 * by ID themselves. A caller either inflates the layout into an existing parent through inflate,
 * which then binds against that parent, or passes an already built view tree to bind. bind looks
 * up every required ID in a fixed order. Only when all of them are found does it call the private
 * constructor, which copies the views into public final fields; the first absent ID instead ends
 * in an exception naming it. The object holds no mutable state afterwards, and getRoot returns the
 * view the lookups were run against.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.ErrorView;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;

public final class LayoutSummaryViewBinding implements ViewBinding {
  /**
   * The exact view given to bind. When the binding comes from inflate this is the caller's parent
   * ViewGroup, not a view created from the layout itself.
   */
  @NonNull
  private final View rootView;

  /**
   * This and the other edit controls are typed UnderlineTextView, so the view at each ID must be
   * that class or a subclass; a different widget there makes the assignment in bind fail with a
   * ClassCastException, not the missing-ID error.
   */
  @NonNull
  public final UnderlineTextView btnSummaryAddonEdit;

  @NonNull
  public final UnderlineTextView btnSummaryCollectingOnEdit;

  @NonNull
  public final UnderlineTextView btnSummaryCollectionAddressEdit;

  /**
   * A plain Button, unlike the four UnderlineTextView edit controls; changing the widget class at
   * this ID in the layout needs the matching change here, in the constructor and in bind.
   */
  @NonNull
  public final Button btnSummaryContinuePayment;

  @NonNull
  public final UnderlineTextView btnSummaryRecipientAddressEdit;

  /**
   * CheckBox is itself a TextView subclass, but this field demands CheckBox, so a plain TextView
   * or Button at this ID would fail the cast in bind.
   */
  @NonNull
  public final CheckBox cbSummaryTerms;

  /**
   * The eight divider fields are typed as plain View, so any widget class at those IDs binds
   * without a cast failure; bind only requires that each exists.
   */
  @NonNull
  public final View dividerSummaryCollectingOn;

  @NonNull
  public final View dividerSummaryCollectionAddress;

  @NonNull
  public final View dividerSummaryDeliveryOption;

  @NonNull
  public final View dividerSummaryParcelPackageless;

  @NonNull
  public final View dividerSummaryParcelWeight;

  @NonNull
  public final View dividerSummaryRecipientAddress;

  @NonNull
  public final View dividerSummaryReturnAddress;

  @NonNull
  public final View dividerSummarySendMethod;

  /**
   * Both ErrorView fields are required like every other field: a layout that drops either one
   * cannot be bound at all, even if a screen only ever shows one of them.
   */
  @NonNull
  public final ErrorView evSummary;

  @NonNull
  public final ErrorView evSummaryVideo;

  /**
   * The four image fields accept any ImageView subclass; bind checks only that each view exists
   * and has a compatible type, never its content such as a drawable.
   */
  @NonNull
  public final ImageView ivSummaryCollectionAddressSafePlace;

  @NonNull
  public final ImageView ivSummaryMastercard;

  @NonNull
  public final ImageView ivSummaryRecipientAddressSafePlace;

  @NonNull
  public final ImageView ivSummaryVisa;

  /**
   * Despite sharing the pv prefix with pvSummaryView, this field is a framework ProgressBar while
   * pvSummaryView is the app's own ProgressView, so the two are not interchangeable at their IDs.
   */
  @NonNull
  public final ProgressBar pvSummaryTerms;

  @NonNull
  public final ProgressView pvSummaryView;

  /**
   * Text fields from here to tvSummaryWeAccept are plain TextView except tvSummaryStep, which must
   * be a StepTextView; a TextView field also accepts subclasses such as Button or CheckBox in the
   * layout.
   */
  @NonNull
  public final TextView tvSummaryAddonTitle;

  @NonNull
  public final TextView tvSummaryCollectingOn;

  @NonNull
  public final TextView tvSummaryCollectingOnInfo;

  @NonNull
  public final TextView tvSummaryCollectingOnTitle;

  @NonNull
  public final TextView tvSummaryCollectionAddress;

  @NonNull
  public final TextView tvSummaryCollectionAddressPickDifferentAddress;

  @NonNull
  public final TextView tvSummaryCollectionAddressSafePlace;

  @NonNull
  public final TextView tvSummaryCollectionAddressTitle;

  @NonNull
  public final TextView tvSummaryDeliveryOption;

  @NonNull
  public final TextView tvSummaryDeliveryOptionTitle;

  @NonNull
  public final TextView tvSummaryOrderTotal;

  @NonNull
  public final TextView tvSummaryOrderTotalExtra;

  @NonNull
  public final TextView tvSummaryOrderTotalPrice;

  @NonNull
  public final TextView tvSummaryParcelPackageless;

  @NonNull
  public final TextView tvSummaryParcelPackagelessTitle;

  @NonNull
  public final TextView tvSummaryParcelWeight;

  @NonNull
  public final TextView tvSummaryParcelWeightTitle;

  @NonNull
  public final TextView tvSummaryRecipientAddress;

  @NonNull
  public final TextView tvSummaryRecipientAddressEmail;

  @NonNull
  public final TextView tvSummaryRecipientAddressPhone;

  @NonNull
  public final TextView tvSummaryRecipientAddressSafePlace;

  @NonNull
  public final TextView tvSummaryRecipientAddressSafePlaceTitle;

  @NonNull
  public final TextView tvSummaryRecipientAddressTitle;

  @NonNull
  public final TextView tvSummaryReturnAddress;

  @NonNull
  public final TextView tvSummaryReturnAddressTitle;

  @NonNull
  public final TextView tvSummarySendMethod;

  @NonNull
  public final TextView tvSummarySendMethodTitle;

  @NonNull
  public final StepTextView tvSummaryStep;

  @NonNull
  public final TextView tvSummaryTerms;

  @NonNull
  public final TextView tvSummaryWeAccept;

  /**
   * Declared as ScrollView, so the layout must use ScrollView or a subclass at this ID;
   * NestedScrollView extends FrameLayout, not ScrollView, and would fail the cast in bind.
   */
  @NonNull
  public final ScrollView vgSummary;

  /**
   * Typed LinearLayout, so a ConstraintLayout or FrameLayout at this ID would not bind even though
   * both are ViewGroups.
   */
  @NonNull
  public final LinearLayout vgSummaryAddon;

  /**
   * Only stores references and performs no lookup or null check of its own, relying on bind having
   * verified every argument. The parameter order matches the field order and the argument order in
   * bind's return statement, so adding or removing a view means editing all three places in step.
   */
  private LayoutSummaryViewBinding(@NonNull View rootView,
      @NonNull UnderlineTextView btnSummaryAddonEdit,
      @NonNull UnderlineTextView btnSummaryCollectingOnEdit,
      @NonNull UnderlineTextView btnSummaryCollectionAddressEdit,
      @NonNull Button btnSummaryContinuePayment,
      @NonNull UnderlineTextView btnSummaryRecipientAddressEdit, @NonNull CheckBox cbSummaryTerms,
      @NonNull View dividerSummaryCollectingOn, @NonNull View dividerSummaryCollectionAddress,
      @NonNull View dividerSummaryDeliveryOption, @NonNull View dividerSummaryParcelPackageless,
      @NonNull View dividerSummaryParcelWeight, @NonNull View dividerSummaryRecipientAddress,
      @NonNull View dividerSummaryReturnAddress, @NonNull View dividerSummarySendMethod,
      @NonNull ErrorView evSummary, @NonNull ErrorView evSummaryVideo,
      @NonNull ImageView ivSummaryCollectionAddressSafePlace,
      @NonNull ImageView ivSummaryMastercard, @NonNull ImageView ivSummaryRecipientAddressSafePlace,
      @NonNull ImageView ivSummaryVisa, @NonNull ProgressBar pvSummaryTerms,
      @NonNull ProgressView pvSummaryView, @NonNull TextView tvSummaryAddonTitle,
      @NonNull TextView tvSummaryCollectingOn, @NonNull TextView tvSummaryCollectingOnInfo,
      @NonNull TextView tvSummaryCollectingOnTitle, @NonNull TextView tvSummaryCollectionAddress,
      @NonNull TextView tvSummaryCollectionAddressPickDifferentAddress,
      @NonNull TextView tvSummaryCollectionAddressSafePlace,
      @NonNull TextView tvSummaryCollectionAddressTitle, @NonNull TextView tvSummaryDeliveryOption,
      @NonNull TextView tvSummaryDeliveryOptionTitle, @NonNull TextView tvSummaryOrderTotal,
      @NonNull TextView tvSummaryOrderTotalExtra, @NonNull TextView tvSummaryOrderTotalPrice,
      @NonNull TextView tvSummaryParcelPackageless,
      @NonNull TextView tvSummaryParcelPackagelessTitle, @NonNull TextView tvSummaryParcelWeight,
      @NonNull TextView tvSummaryParcelWeightTitle, @NonNull TextView tvSummaryRecipientAddress,
      @NonNull TextView tvSummaryRecipientAddressEmail,
      @NonNull TextView tvSummaryRecipientAddressPhone,
      @NonNull TextView tvSummaryRecipientAddressSafePlace,
      @NonNull TextView tvSummaryRecipientAddressSafePlaceTitle,
      @NonNull TextView tvSummaryRecipientAddressTitle, @NonNull TextView tvSummaryReturnAddress,
      @NonNull TextView tvSummaryReturnAddressTitle, @NonNull TextView tvSummarySendMethod,
      @NonNull TextView tvSummarySendMethodTitle, @NonNull StepTextView tvSummaryStep,
      @NonNull TextView tvSummaryTerms, @NonNull TextView tvSummaryWeAccept,
      @NonNull ScrollView vgSummary, @NonNull LinearLayout vgSummaryAddon) {
    this.rootView = rootView;
    this.btnSummaryAddonEdit = btnSummaryAddonEdit;
    this.btnSummaryCollectingOnEdit = btnSummaryCollectingOnEdit;
    this.btnSummaryCollectionAddressEdit = btnSummaryCollectionAddressEdit;
    this.btnSummaryContinuePayment = btnSummaryContinuePayment;
    this.btnSummaryRecipientAddressEdit = btnSummaryRecipientAddressEdit;
    this.cbSummaryTerms = cbSummaryTerms;
    this.dividerSummaryCollectingOn = dividerSummaryCollectingOn;
    this.dividerSummaryCollectionAddress = dividerSummaryCollectionAddress;
    this.dividerSummaryDeliveryOption = dividerSummaryDeliveryOption;
    this.dividerSummaryParcelPackageless = dividerSummaryParcelPackageless;
    this.dividerSummaryParcelWeight = dividerSummaryParcelWeight;
    this.dividerSummaryRecipientAddress = dividerSummaryRecipientAddress;
    this.dividerSummaryReturnAddress = dividerSummaryReturnAddress;
    this.dividerSummarySendMethod = dividerSummarySendMethod;
    this.evSummary = evSummary;
    this.evSummaryVideo = evSummaryVideo;
    this.ivSummaryCollectionAddressSafePlace = ivSummaryCollectionAddressSafePlace;
    this.ivSummaryMastercard = ivSummaryMastercard;
    this.ivSummaryRecipientAddressSafePlace = ivSummaryRecipientAddressSafePlace;
    this.ivSummaryVisa = ivSummaryVisa;
    this.pvSummaryTerms = pvSummaryTerms;
    this.pvSummaryView = pvSummaryView;
    this.tvSummaryAddonTitle = tvSummaryAddonTitle;
    this.tvSummaryCollectingOn = tvSummaryCollectingOn;
    this.tvSummaryCollectingOnInfo = tvSummaryCollectingOnInfo;
    this.tvSummaryCollectingOnTitle = tvSummaryCollectingOnTitle;
    this.tvSummaryCollectionAddress = tvSummaryCollectionAddress;
    this.tvSummaryCollectionAddressPickDifferentAddress = tvSummaryCollectionAddressPickDifferentAddress;
    this.tvSummaryCollectionAddressSafePlace = tvSummaryCollectionAddressSafePlace;
    this.tvSummaryCollectionAddressTitle = tvSummaryCollectionAddressTitle;
    this.tvSummaryDeliveryOption = tvSummaryDeliveryOption;
    this.tvSummaryDeliveryOptionTitle = tvSummaryDeliveryOptionTitle;
    this.tvSummaryOrderTotal = tvSummaryOrderTotal;
    this.tvSummaryOrderTotalExtra = tvSummaryOrderTotalExtra;
    this.tvSummaryOrderTotalPrice = tvSummaryOrderTotalPrice;
    this.tvSummaryParcelPackageless = tvSummaryParcelPackageless;
    this.tvSummaryParcelPackagelessTitle = tvSummaryParcelPackagelessTitle;
    this.tvSummaryParcelWeight = tvSummaryParcelWeight;
    this.tvSummaryParcelWeightTitle = tvSummaryParcelWeightTitle;
    this.tvSummaryRecipientAddress = tvSummaryRecipientAddress;
    this.tvSummaryRecipientAddressEmail = tvSummaryRecipientAddressEmail;
    this.tvSummaryRecipientAddressPhone = tvSummaryRecipientAddressPhone;
    this.tvSummaryRecipientAddressSafePlace = tvSummaryRecipientAddressSafePlace;
    this.tvSummaryRecipientAddressSafePlaceTitle = tvSummaryRecipientAddressSafePlaceTitle;
    this.tvSummaryRecipientAddressTitle = tvSummaryRecipientAddressTitle;
    this.tvSummaryReturnAddress = tvSummaryReturnAddress;
    this.tvSummaryReturnAddressTitle = tvSummaryReturnAddressTitle;
    this.tvSummarySendMethod = tvSummarySendMethod;
    this.tvSummarySendMethodTitle = tvSummarySendMethodTitle;
    this.tvSummaryStep = tvSummaryStep;
    this.tvSummaryTerms = tvSummaryTerms;
    this.tvSummaryWeAccept = tvSummaryWeAccept;
    this.vgSummary = vgSummary;
    this.vgSummaryAddon = vgSummaryAddon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the layout's views directly into parent and binds against parent, so bind searches the
   * parent's whole subtree. The parent should hold no other views with these IDs: the lookup
   * returns the first match in child order, and existing children come before the newly added
   * ones.
   */
  @NonNull
  public static LayoutSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here before
    // inflation. Without this check, inflate with a null root would build detached views, and
    // bind(null) would fail later with a less clear error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to a non-null root, so they
    // become children of parent. The returned view is ignored because bind runs on parent
    // directly.
    inflater.inflate(R.layout.layout_summary_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSummaryViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when the labeled block is left early it
    // still names the view that was not found.
    int id;
    // The labeled block is a single failure exit: each null lookup breaks out of it, skips the
    // constructor call and falls through to the exception after the block. Lookups run in the
    // fixed order below and stop at the first miss, so when several IDs are absent only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.btn_summary_addon_edit;
      // findChildViewById returns null if rootView is not a ViewGroup or if nothing beneath it has
      // the ID. It never matches rootView itself, so the summary views must be descendants. Its
      // generic result is cast to the declared type at this assignment.
      UnderlineTextView btnSummaryAddonEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryAddonEdit == null) {
        break missingId;
      }

      id = R.id.btn_summary_collecting_on_edit;
      UnderlineTextView btnSummaryCollectingOnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryCollectingOnEdit == null) {
        break missingId;
      }

      id = R.id.btn_summary_collection_address_edit;
      UnderlineTextView btnSummaryCollectionAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryCollectionAddressEdit == null) {
        break missingId;
      }

      id = R.id.btn_summary_continue_payment;
      Button btnSummaryContinuePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryContinuePayment == null) {
        break missingId;
      }

      id = R.id.btn_summary_recipient_address_edit;
      UnderlineTextView btnSummaryRecipientAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryRecipientAddressEdit == null) {
        break missingId;
      }

      id = R.id.cb_summary_terms;
      CheckBox cbSummaryTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbSummaryTerms == null) {
        break missingId;
      }

      id = R.id.divider_summary_collecting_on;
      View dividerSummaryCollectingOn = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryCollectingOn == null) {
        break missingId;
      }

      id = R.id.divider_summary_collection_address;
      View dividerSummaryCollectionAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryCollectionAddress == null) {
        break missingId;
      }

      id = R.id.divider_summary_delivery_option;
      View dividerSummaryDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryDeliveryOption == null) {
        break missingId;
      }

      id = R.id.divider_summary_parcel_packageless;
      View dividerSummaryParcelPackageless = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryParcelPackageless == null) {
        break missingId;
      }

      id = R.id.divider_summary_parcel_weight;
      View dividerSummaryParcelWeight = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryParcelWeight == null) {
        break missingId;
      }

      id = R.id.divider_summary_recipient_address;
      View dividerSummaryRecipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryRecipientAddress == null) {
        break missingId;
      }

      id = R.id.divider_summary_return_address;
      View dividerSummaryReturnAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummaryReturnAddress == null) {
        break missingId;
      }

      id = R.id.divider_summary_send_method;
      View dividerSummarySendMethod = ViewBindings.findChildViewById(rootView, id);
      if (dividerSummarySendMethod == null) {
        break missingId;
      }

      id = R.id.ev_summary;
      ErrorView evSummary = ViewBindings.findChildViewById(rootView, id);
      if (evSummary == null) {
        break missingId;
      }

      id = R.id.ev_summary_video;
      ErrorView evSummaryVideo = ViewBindings.findChildViewById(rootView, id);
      if (evSummaryVideo == null) {
        break missingId;
      }

      id = R.id.iv_summary_collection_address_safe_place;
      ImageView ivSummaryCollectionAddressSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryCollectionAddressSafePlace == null) {
        break missingId;
      }

      id = R.id.iv_summary_mastercard;
      ImageView ivSummaryMastercard = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryMastercard == null) {
        break missingId;
      }

      id = R.id.iv_summary_recipient_address_safe_place;
      ImageView ivSummaryRecipientAddressSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryRecipientAddressSafePlace == null) {
        break missingId;
      }

      id = R.id.iv_summary_visa;
      ImageView ivSummaryVisa = ViewBindings.findChildViewById(rootView, id);
      if (ivSummaryVisa == null) {
        break missingId;
      }

      id = R.id.pv_summary_terms;
      ProgressBar pvSummaryTerms = ViewBindings.findChildViewById(rootView, id);
      if (pvSummaryTerms == null) {
        break missingId;
      }

      id = R.id.pv_summary_view;
      ProgressView pvSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (pvSummaryView == null) {
        break missingId;
      }

      id = R.id.tv_summary_addon_title;
      TextView tvSummaryAddonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAddonTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_collecting_on;
      TextView tvSummaryCollectingOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectingOn == null) {
        break missingId;
      }

      id = R.id.tv_summary_collecting_on_info;
      TextView tvSummaryCollectingOnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectingOnInfo == null) {
        break missingId;
      }

      id = R.id.tv_summary_collecting_on_title;
      TextView tvSummaryCollectingOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectingOnTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_collection_address;
      TextView tvSummaryCollectionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectionAddress == null) {
        break missingId;
      }

      id = R.id.tv_summary_collection_address_pick_different_address;
      TextView tvSummaryCollectionAddressPickDifferentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectionAddressPickDifferentAddress == null) {
        break missingId;
      }

      id = R.id.tv_summary_collection_address_safe_place;
      TextView tvSummaryCollectionAddressSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectionAddressSafePlace == null) {
        break missingId;
      }

      id = R.id.tv_summary_collection_address_title;
      TextView tvSummaryCollectionAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCollectionAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_delivery_option;
      TextView tvSummaryDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDeliveryOption == null) {
        break missingId;
      }

      id = R.id.tv_summary_delivery_option_title;
      TextView tvSummaryDeliveryOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDeliveryOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_order_total;
      TextView tvSummaryOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_summary_order_total_extra;
      TextView tvSummaryOrderTotalExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOrderTotalExtra == null) {
        break missingId;
      }

      id = R.id.tv_summary_order_total_price;
      TextView tvSummaryOrderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryOrderTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_summary_parcel_packageless;
      TextView tvSummaryParcelPackageless = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryParcelPackageless == null) {
        break missingId;
      }

      id = R.id.tv_summary_parcel_packageless_title;
      TextView tvSummaryParcelPackagelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryParcelPackagelessTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_parcel_weight;
      TextView tvSummaryParcelWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryParcelWeight == null) {
        break missingId;
      }

      id = R.id.tv_summary_parcel_weight_title;
      TextView tvSummaryParcelWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryParcelWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address;
      TextView tvSummaryRecipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddress == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address_email;
      TextView tvSummaryRecipientAddressEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddressEmail == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address_phone;
      TextView tvSummaryRecipientAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddressPhone == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address_safe_place;
      TextView tvSummaryRecipientAddressSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddressSafePlace == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address_safe_place_title;
      TextView tvSummaryRecipientAddressSafePlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddressSafePlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_recipient_address_title;
      TextView tvSummaryRecipientAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryRecipientAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_return_address;
      TextView tvSummaryReturnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryReturnAddress == null) {
        break missingId;
      }

      id = R.id.tv_summary_return_address_title;
      TextView tvSummaryReturnAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryReturnAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_send_method;
      TextView tvSummarySendMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySendMethod == null) {
        break missingId;
      }

      id = R.id.tv_summary_send_method_title;
      TextView tvSummarySendMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySendMethodTitle == null) {
        break missingId;
      }

      // The only text entry that requires StepTextView; a plain TextView with this ID would throw
      // ClassCastException here instead of reaching the missing-ID path.
      id = R.id.tv_summary_step;
      StepTextView tvSummaryStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryStep == null) {
        break missingId;
      }

      id = R.id.tv_summary_terms;
      TextView tvSummaryTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTerms == null) {
        break missingId;
      }

      id = R.id.tv_summary_we_accept;
      TextView tvSummaryWeAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryWeAccept == null) {
        break missingId;
      }

      // The scroll container and the add-on group are looked up like any other child; bind never
      // checks that they actually contain the views found above.
      id = R.id.vg_summary;
      ScrollView vgSummary = ViewBindings.findChildViewById(rootView, id);
      if (vgSummary == null) {
        break missingId;
      }

      id = R.id.vg_summary_addon;
      LinearLayout vgSummaryAddon = ViewBindings.findChildViewById(rootView, id);
      if (vgSummaryAddon == null) {
        break missingId;
      }

      // Reached only when all 54 lookups returned a view, so the new binding never holds a null
      // field.
      return new LayoutSummaryViewBinding(rootView, btnSummaryAddonEdit, btnSummaryCollectingOnEdit,
          btnSummaryCollectionAddressEdit, btnSummaryContinuePayment,
          btnSummaryRecipientAddressEdit, cbSummaryTerms, dividerSummaryCollectingOn,
          dividerSummaryCollectionAddress, dividerSummaryDeliveryOption,
          dividerSummaryParcelPackageless, dividerSummaryParcelWeight, dividerSummaryRecipientAddress,
          dividerSummaryReturnAddress, dividerSummarySendMethod, evSummary, evSummaryVideo,
          ivSummaryCollectionAddressSafePlace, ivSummaryMastercard, ivSummaryRecipientAddressSafePlace,
          ivSummaryVisa, pvSummaryTerms, pvSummaryView, tvSummaryAddonTitle, tvSummaryCollectingOn,
          tvSummaryCollectingOnInfo, tvSummaryCollectingOnTitle, tvSummaryCollectionAddress,
          tvSummaryCollectionAddressPickDifferentAddress, tvSummaryCollectionAddressSafePlace,
          tvSummaryCollectionAddressTitle, tvSummaryDeliveryOption, tvSummaryDeliveryOptionTitle,
          tvSummaryOrderTotal, tvSummaryOrderTotalExtra, tvSummaryOrderTotalPrice,
          tvSummaryParcelPackageless, tvSummaryParcelPackagelessTitle, tvSummaryParcelWeight,
          tvSummaryParcelWeightTitle, tvSummaryRecipientAddress, tvSummaryRecipientAddressEmail,
          tvSummaryRecipientAddressPhone, tvSummaryRecipientAddressSafePlace,
          tvSummaryRecipientAddressSafePlaceTitle, tvSummaryRecipientAddressTitle,
          tvSummaryReturnAddress, tvSummaryReturnAddressTitle, tvSummarySendMethod,
          tvSummarySendMethodTitle, tvSummaryStep, tvSummaryTerms, tvSummaryWeAccept, vgSummary,
          vgSummaryAddon);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // resolved through rootView's own Resources. If the ID had no resource entry, this call would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object; a
    // layout variant lacking any one of the 54 IDs cannot be bound by this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
