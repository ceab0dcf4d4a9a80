/*
 * Binds the views of the return-confirmation layout to typed fields. It is used through inflate,
 * which creates the layout and attaches it if asked, or through bind on an existing root. bind
 * checks for each required child by id in a fixed sequence and builds the object only when none is
 * missing. On the first absence it throws, using that id's resource name. The bound references are
 * final and point at the live views.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InstructionsView;
import com.elderex.design.view.SelectView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.parcelshops.ui.view.parcelshop.MercuryParcelShopLayout;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

/**
 * As a ViewBinding implementation, its root is reachable through getRoot by code that only knows
 * the interface.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOrderConfirmationClose;

  @NonNull
  public final SelectView btnOrderConfirmationLabelPrint;

  @NonNull
  public final UnderlineTextView btnOrderConfirmationMoreDropOff;

  /**
   * The drop-off layout comes from the parcel-shop views; the binding only stores it and adds no
   * setup.
   */
  @NonNull
  public final MercuryParcelShopLayout layoutOrderConfirmationDropOff;

  @NonNull
  public final TextView orderConfirmationTag;

  @NonNull
  public final ProgressView returnConfirmationProgress;

  @NonNull
  public final NestedScrollView returnConfirmationScrollView;

  /**
   * A LinearLayout inside the root, found by id, not the root itself, which is held separately as
   * a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout returnConfirmationView;

  @NonNull
  public final InstructionsView returnsComformationInstructions;

  @NonNull
  public final ReturnsToolbarView returnsConfirmationToolbar;

  @NonNull
  public final TextView tvOrderConfirmationParcelshop;

  @NonNull
  public final TextView tvOrderConfirmationSubtitle;

  @NonNull
  public final TextView tvOrderConfirmationTitle;

  @NonNull
  public final TextView tvOrderConfirmationYourParcel;

  @NonNull
  public final TextView tvOrderConfirmationYourParcelSubtitle;

  /**
   * Both LinearLayout containers share a type with returnConfirmationView, so these three are
   * distinguished only by the id each was found under.
   */
  @NonNull
  public final LinearLayout vgOrderConfirmationDropOffError;

  @NonNull
  public final LinearLayout vgOrderConfirmationParcelshopContainer;

  private FragmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOrderConfirmationClose,
      @NonNull SelectView btnOrderConfirmationLabelPrint,
      @NonNull UnderlineTextView btnOrderConfirmationMoreDropOff,
      @NonNull MercuryParcelShopLayout layoutOrderConfirmationDropOff,
      @NonNull TextView orderConfirmationTag, @NonNull ProgressView returnConfirmationProgress,
      @NonNull NestedScrollView returnConfirmationScrollView, @NonNull LinearLayout returnConfirmationView,
      @NonNull InstructionsView returnsComformationInstructions,
      @NonNull ReturnsToolbarView returnsConfirmationToolbar,
      @NonNull TextView tvOrderConfirmationParcelshop,
      @NonNull TextView tvOrderConfirmationSubtitle, @NonNull TextView tvOrderConfirmationTitle,
      @NonNull TextView tvOrderConfirmationYourParcel,
      @NonNull TextView tvOrderConfirmationYourParcelSubtitle,
      @NonNull LinearLayout vgOrderConfirmationDropOffError,
      @NonNull LinearLayout vgOrderConfirmationParcelshopContainer) {
    this.rootView = rootView;
    this.btnOrderConfirmationClose = btnOrderConfirmationClose;
    this.btnOrderConfirmationLabelPrint = btnOrderConfirmationLabelPrint;
    this.btnOrderConfirmationMoreDropOff = btnOrderConfirmationMoreDropOff;
    this.layoutOrderConfirmationDropOff = layoutOrderConfirmationDropOff;
    this.orderConfirmationTag = orderConfirmationTag;
    this.returnConfirmationProgress = returnConfirmationProgress;
    this.returnConfirmationScrollView = returnConfirmationScrollView;
    this.returnConfirmationView = returnConfirmationView;
    this.returnsComformationInstructions = returnsComformationInstructions;
    this.returnsConfirmationToolbar = returnsConfirmationToolbar;
    this.tvOrderConfirmationParcelshop = tvOrderConfirmationParcelshop;
    this.tvOrderConfirmationSubtitle = tvOrderConfirmationSubtitle;
    this.tvOrderConfirmationTitle = tvOrderConfirmationTitle;
    this.tvOrderConfirmationYourParcel = tvOrderConfirmationYourParcel;
    this.tvOrderConfirmationYourParcelSubtitle = tvOrderConfirmationYourParcelSubtitle;
    this.vgOrderConfirmationDropOffError = vgOrderConfirmationDropOffError;
    this.vgOrderConfirmationParcelshopContainer = vgOrderConfirmationParcelshopContainer;
  }

  /**
   * Hands back the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only uses parent for layout params; the attaching
    // decision is made just below.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it. With
    // false, a null parent is fine and the root is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is added before binding, a failed bind still leaves the root in parent.
    return bind(root);
  }

  /**
   * The required views are searched for among rootView's children. The root must also be a
   * ConstraintLayout for the final cast to pass.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // A break lands after this block, past the return, so control reaches the error path only when
    // a lookup failed and id still holds that lookup.
    missingId: {
      // id is updated before each lookup so it always matches the view being searched for when a
      // break occurs.
      id = R.id.btn_order_confirmation_close;
      // A null result means the id is absent from the subtree. A match of the wrong class fails
      // earlier, with ClassCastException at this typed assignment.
      Button btnOrderConfirmationClose = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderConfirmationClose == null) {
        break missingId;
      }

      // Example: if the close button is found but btn_order_confirmation_label_print is not, id
      // stays R.id.btn_order_confirmation_label_print, that id is reported, and the later lookups
      // are skipped.
      id = R.id.btn_order_confirmation_label_print;
      SelectView btnOrderConfirmationLabelPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderConfirmationLabelPrint == null) {
        break missingId;
      }

      id = R.id.btn_order_confirmation_more_drop_off;
      UnderlineTextView btnOrderConfirmationMoreDropOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderConfirmationMoreDropOff == null) {
        break missingId;
      }

      id = R.id.layout_order_confirmation_drop_off;
      MercuryParcelShopLayout layoutOrderConfirmationDropOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderConfirmationDropOff == null) {
        break missingId;
      }

      id = R.id.order_confirmation_tag;
      TextView orderConfirmationTag = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmationTag == null) {
        break missingId;
      }

      id = R.id.return_confirmation_progress;
      ProgressView returnConfirmationProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnConfirmationProgress == null) {
        break missingId;
      }

      id = R.id.return_confirmation_scrollView;
      NestedScrollView returnConfirmationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnConfirmationScrollView == null) {
        break missingId;
      }

      id = R.id.return_confirmation_view;
      LinearLayout returnConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (returnConfirmationView == null) {
        break missingId;
      }

      id = R.id.returns_comformation_instructions;
      InstructionsView returnsComformationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (returnsComformationInstructions == null) {
        break missingId;
      }

      id = R.id.returns_confirmation_toolbar;
      ReturnsToolbarView returnsConfirmationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsConfirmationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_order_confirmation_parcelshop;
      TextView tvOrderConfirmationParcelshop = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmationParcelshop == null) {
        break missingId;
      }

      id = R.id.tv_order_confirmation_subtitle;
      TextView tvOrderConfirmationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmationSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_order_confirmation_title;
      TextView tvOrderConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_confirmation_your_parcel;
      TextView tvOrderConfirmationYourParcel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmationYourParcel == null) {
        break missingId;
      }

      id = R.id.tv_order_confirmation_your_parcel_subtitle;
      TextView tvOrderConfirmationYourParcelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmationYourParcelSubtitle == null) {
        break missingId;
      }

      id = R.id.vg_order_confirmation_drop_off_error;
      LinearLayout vgOrderConfirmationDropOffError = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderConfirmationDropOffError == null) {
        break missingId;
      }

      id = R.id.vg_order_confirmation_parcelshop_container;
      LinearLayout vgOrderConfirmationParcelshopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgOrderConfirmationParcelshopContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView is checked only here and
      // throws ClassCastException if the root has another class.
      return new FragmentConfirmationBinding((ConstraintLayout) rootView, btnOrderConfirmationClose,
          btnOrderConfirmationLabelPrint, btnOrderConfirmationMoreDropOff,
          layoutOrderConfirmationDropOff, orderConfirmationTag, returnConfirmationProgress,
          returnConfirmationScrollView, returnConfirmationView, returnsComformationInstructions,
          returnsConfirmationToolbar, tvOrderConfirmationParcelshop, tvOrderConfirmationSubtitle,
          tvOrderConfirmationTitle, tvOrderConfirmationYourParcel,
          tvOrderConfirmationYourParcelSubtitle, vgOrderConfirmationDropOffError,
          vgOrderConfirmationParcelshopContainer);
    }
    // getResourceName maps the failed numeric id to a package:type/entry string, such as one
    // ending in :id/btn_order_confirmation_label_print in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures a caller never gets a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
