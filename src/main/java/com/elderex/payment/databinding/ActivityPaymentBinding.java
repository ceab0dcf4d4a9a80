/*
 * Binds the payment screen layout, whose root is a LinearLayout, to one final field per view, from
 * the card input fields and payment button to the price panels and progress views. Both inflate
 * overloads build the root from R.layout.activity_payment and pass it to bind. bind finds every
 * child by id in a fixed order and only then calls the private constructor, so an instance never
 * holds a null view. A missing id ends bind with a NullPointerException naming that resource.
 */
package com.elderex.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.StepTextView;
import com.elderex.payment.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputLayout cardNumber;

  @NonNull
  public final InputLayout cvv;

  @NonNull
  public final InputLayout expiryDate;

  @NonNull
  public final Button makePaymentButton;

  @NonNull
  public final TextView makePaymentHeading;

  @NonNull
  public final AppBarLayout paymentAppbar;

  /**
   * Typed as plain View, like the other panel and divider fields, so the lookup accepts whatever
   * view class carries that id.
   */
  @NonNull
  public final View paymentBottomPadding;

  @NonNull
  public final View paymentCardDetailPanel;

  @NonNull
  public final ImageView paymentCardMastercard;

  @NonNull
  public final ImageView paymentCardVisa;

  @NonNull
  public final ScrollView paymentContainer;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot always return the
   * same object.
   */
  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final View paymentPanelDivider;

  @NonNull
  public final TextView paymentPrice;

  @NonNull
  public final ConstraintLayout paymentPriceBar;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final Toolbar paymentToolbar;

  @NonNull
  public final TextView paymentWeAccept;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final StepTextView tvPaymentProgress;

  @NonNull
  public final View vgPricePanelContainer;

  @NonNull
  public final View vgPricePanelDivider;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull InputLayout cardNumber,
      @NonNull InputLayout cvv, @NonNull InputLayout expiryDate, @NonNull Button makePaymentButton,
      @NonNull TextView makePaymentHeading, @NonNull AppBarLayout paymentAppbar,
      @NonNull View paymentBottomPadding, @NonNull View paymentCardDetailPanel,
      @NonNull ImageView paymentCardMastercard, @NonNull ImageView paymentCardVisa,
      @NonNull ScrollView paymentContainer, @NonNull LinearLayout paymentLayout,
      @NonNull View paymentPanelDivider, @NonNull TextView paymentPrice,
      @NonNull ConstraintLayout paymentPriceBar, @NonNull TextView paymentTitle,
      @NonNull Toolbar paymentToolbar, @NonNull TextView paymentWeAccept,
      @NonNull ProgressView progressView, @NonNull StepTextView tvPaymentProgress,
      @NonNull View vgPricePanelContainer, @NonNull View vgPricePanelDivider) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cvv = cvv;
    this.expiryDate = expiryDate;
    this.makePaymentButton = makePaymentButton;
    this.makePaymentHeading = makePaymentHeading;
    this.paymentAppbar = paymentAppbar;
    this.paymentBottomPadding = paymentBottomPadding;
    this.paymentCardDetailPanel = paymentCardDetailPanel;
    this.paymentCardMastercard = paymentCardMastercard;
    this.paymentCardVisa = paymentCardVisa;
    this.paymentContainer = paymentContainer;
    this.paymentLayout = paymentLayout;
    this.paymentPanelDivider = paymentPanelDivider;
    this.paymentPrice = paymentPrice;
    this.paymentPriceBar = paymentPriceBar;
    this.paymentTitle = paymentTitle;
    this.paymentToolbar = paymentToolbar;
    this.paymentWeAccept = paymentWeAccept;
    this.progressView = progressView;
    this.tvPaymentProgress = tvPaymentProgress;
    this.vgPricePanelContainer = vgPricePanelContainer;
    this.vgPricePanelDivider = vgPricePanelDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout params, and attaching happens separately so inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, never the parent, so its root cast applies to the view
    // inflated from activity_payment.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids; rootView must be a LinearLayout, or the cast
   * throws ClassCastException once every lookup before it has succeeded.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so on break it holds the first view not found; with
    // cvv and payment_title both absent, the message reports cvv.
    missingId: {
      id = R.id.card_number;
      // Each result is assigned to a declared type, so a view with the right id but another class
      // throws ClassCastException here rather than the missing-view exception.
      InputLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cvv;
      InputLayout cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      InputLayout expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.make_payment_button;
      Button makePaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentButton == null) {
        break missingId;
      }

      id = R.id.make_payment_heading;
      TextView makePaymentHeading = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentHeading == null) {
        break missingId;
      }

      id = R.id.payment_appbar;
      AppBarLayout paymentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentAppbar == null) {
        break missingId;
      }

      id = R.id.payment_bottom_padding;
      View paymentBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomPadding == null) {
        break missingId;
      }

      id = R.id.payment_card_detail_panel;
      View paymentCardDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardDetailPanel == null) {
        break missingId;
      }

      id = R.id.payment_card_mastercard;
      ImageView paymentCardMastercard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardMastercard == null) {
        break missingId;
      }

      id = R.id.payment_card_visa;
      ImageView paymentCardVisa = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardVisa == null) {
        break missingId;
      }

      id = R.id.payment_container;
      ScrollView paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children and their descendants, so
      // the root is taken by cast instead; this runs after the first eleven lookups, so a missing
      // earlier view is reported before a root of the wrong type.
      LinearLayout paymentLayout = (LinearLayout) rootView;

      id = R.id.payment_panel_divider;
      View paymentPanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentPanelDivider == null) {
        break missingId;
      }

      id = R.id.payment_price;
      TextView paymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPrice == null) {
        break missingId;
      }

      id = R.id.payment_price_bar;
      ConstraintLayout paymentPriceBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentPriceBar == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.payment_toolbar;
      Toolbar paymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.payment_we_accept;
      TextView paymentWeAccept = ViewBindings.findChildViewById(rootView, id);
      if (paymentWeAccept == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_payment_progress;
      StepTextView tvPaymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentProgress == null) {
        break missingId;
      }

      id = R.id.vg_price_panel_container;
      View vgPricePanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePanelContainer == null) {
        break missingId;
      }

      id = R.id.vg_price_panel_divider;
      View vgPricePanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (vgPricePanelDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what lets the @NonNull fields
      // hold; rootView is cast again here and is the same object as paymentLayout.
      return new ActivityPaymentBinding((LinearLayout) rootView, cardNumber, cvv, expiryDate,
          makePaymentButton, makePaymentHeading, paymentAppbar, paymentBottomPadding,
          paymentCardDetailPanel, paymentCardMastercard, paymentCardVisa, paymentContainer,
          paymentLayout, paymentPanelDivider, paymentPrice, paymentPriceBar, paymentTitle,
          paymentToolbar, paymentWeAccept, progressView, tvPaymentProgress, vgPricePanelContainer,
          vgPricePanelDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
