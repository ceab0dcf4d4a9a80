/*
 * Binds the order-details layout, R.layout.fragment_witb_order_details, whose top view is a
 * LinearLayout. inflate creates the layout and calls bind, and bind may also be used directly on a
 * view inflated elsewhere. bind resolves sixteen children by id, stops with a NullPointerException
 * naming the first one it cannot find, and otherwise builds the binding through the private
 * constructor. withOrderDetails is not looked up but is the root itself, so it and getRoot return
 * the same object.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsEditView;
import com.elderex.returns.ui.views.ReturnsToolbarView;

/**
 * Built only by bind; every public field is final and holds a view from one inflated layout, so a
 * new layout instance needs a new binding.
 */
public final class FragmentWitbOrderDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; the same object is also
   * exposed as withOrderDetails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FrameLayout progressViewWrapper;

  @NonNull
  public final ReturnsToolbarView returnsToolbar;

  @NonNull
  public final Button witbDetailsButtonContinue;

  @NonNull
  public final Button witbDetailsButtonHelp;

  @NonNull
  public final ReturnsEditView witbEmail;

  @NonNull
  public final LinearLayout witbOrderDetailsFindOutMoreContainer;

  @NonNull
  public final ScrollView witbOrderDetailsScrollView;

  @NonNull
  public final TextView witbOrderDetailsTitle;

  @NonNull
  public final ReturnsEditView witbOrderNumber;

  @NonNull
  public final LinearLayout witbOrderNumberContainer;

  @NonNull
  public final TextView witbRef1Information;

  /**
   * The two RadioButtons are found separately by their own ids; this binding does not group them,
   * so it sets no rule on how many can be checked.
   */
  @NonNull
  public final RadioButton witbRef1Name;

  @NonNull
  public final TextView witbRef2Information;

  @NonNull
  public final RadioButton witbRef2Name;

  @NonNull
  public final LinearLayout witbRefNumberContainer;

  /**
   * Not a separate child: bind assigns it the root view, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout withOrderDetails;

  /**
   * Receives the root twice, once as rootView and once as withOrderDetails, matching the two uses
   * bind makes of it.
   */
  private FragmentWitbOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressView progressView, @NonNull FrameLayout progressViewWrapper,
      @NonNull ReturnsToolbarView returnsToolbar, @NonNull Button witbDetailsButtonContinue,
      @NonNull Button witbDetailsButtonHelp, @NonNull ReturnsEditView witbEmail,
      @NonNull LinearLayout witbOrderDetailsFindOutMoreContainer,
      @NonNull ScrollView witbOrderDetailsScrollView, @NonNull TextView witbOrderDetailsTitle,
      @NonNull ReturnsEditView witbOrderNumber, @NonNull LinearLayout witbOrderNumberContainer,
      @NonNull TextView witbRef1Information, @NonNull RadioButton witbRef1Name,
      @NonNull TextView witbRef2Information, @NonNull RadioButton witbRef2Name,
      @NonNull LinearLayout witbRefNumberContainer, @NonNull LinearLayout withOrderDetails) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.progressViewWrapper = progressViewWrapper;
    this.returnsToolbar = returnsToolbar;
    this.witbDetailsButtonContinue = witbDetailsButtonContinue;
    this.witbDetailsButtonHelp = witbDetailsButtonHelp;
    this.witbEmail = witbEmail;
    this.witbOrderDetailsFindOutMoreContainer = witbOrderDetailsFindOutMoreContainer;
    this.witbOrderDetailsScrollView = witbOrderDetailsScrollView;
    this.witbOrderDetailsTitle = witbOrderDetailsTitle;
    this.witbOrderNumber = witbOrderNumber;
    this.witbOrderNumberContainer = witbOrderNumberContainer;
    this.witbRef1Information = witbRef1Information;
    this.witbRef1Name = witbRef1Name;
    this.witbRef2Information = witbRef2Information;
    this.witbRef2Name = witbRef2Name;
    this.witbRefNumberContainer = witbRefNumberContainer;
    this.withOrderDetails = withOrderDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWitbOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout instead of the parent, while parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_witb_order_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWitbOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Every break exits to the exception after this block; the return at its end runs only when
    // all sixteen lookups succeeded.
    missingId: {
      id = R.id.progress_view;
      // Lookups run in this order, so if both progress_view and witb_email were missing, only
      // progress_view would be reported because it is checked first.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progress_view_wrapper;
      FrameLayout progressViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressViewWrapper == null) {
        break missingId;
      }

      id = R.id.returns_toolbar;
      ReturnsToolbarView returnsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsToolbar == null) {
        break missingId;
      }

      id = R.id.witb_details_button_continue;
      Button witbDetailsButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (witbDetailsButtonContinue == null) {
        break missingId;
      }

      id = R.id.witb_details_button_help;
      Button witbDetailsButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (witbDetailsButtonHelp == null) {
        break missingId;
      }

      id = R.id.witb_email;
      ReturnsEditView witbEmail = ViewBindings.findChildViewById(rootView, id);
      if (witbEmail == null) {
        break missingId;
      }

      id = R.id.witb_order_details_find_out_more_container;
      LinearLayout witbOrderDetailsFindOutMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbOrderDetailsFindOutMoreContainer == null) {
        break missingId;
      }

      // The R.id field keeps the casing of the layout id, witb_order_details_scrollView, exactly
      // as written in the resource.
      id = R.id.witb_order_details_scrollView;
      ScrollView witbOrderDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (witbOrderDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.witb_order_details_title;
      TextView witbOrderDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (witbOrderDetailsTitle == null) {
        break missingId;
      }

      id = R.id.witb_order_number;
      ReturnsEditView witbOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (witbOrderNumber == null) {
        break missingId;
      }

      id = R.id.witb_order_number_container;
      LinearLayout witbOrderNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbOrderNumberContainer == null) {
        break missingId;
      }

      id = R.id.witb_ref1Information;
      TextView witbRef1Information = ViewBindings.findChildViewById(rootView, id);
      if (witbRef1Information == null) {
        break missingId;
      }

      id = R.id.witb_ref1Name;
      RadioButton witbRef1Name = ViewBindings.findChildViewById(rootView, id);
      if (witbRef1Name == null) {
        break missingId;
      }

      id = R.id.witb_ref2Information;
      TextView witbRef2Information = ViewBindings.findChildViewById(rootView, id);
      if (witbRef2Information == null) {
        break missingId;
      }

      id = R.id.witb_ref2Name;
      RadioButton witbRef2Name = ViewBindings.findChildViewById(rootView, id);
      if (witbRef2Name == null) {
        break missingId;
      }

      id = R.id.witb_ref_number_container;
      LinearLayout witbRefNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbRefNumberContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, and a root that is not a LinearLayout throws
      // ClassCastException after all sixteen children were already found.
      LinearLayout withOrderDetails = (LinearLayout) rootView;

      // The root is cast again for rootView, so rootView and withOrderDetails always refer to the
      // same LinearLayout.
      return new FragmentWitbOrderDetailsBinding((LinearLayout) rootView, progressView,
          progressViewWrapper, returnsToolbar, witbDetailsButtonContinue, witbDetailsButtonHelp,
          witbEmail, witbOrderDetailsFindOutMoreContainer, witbOrderDetailsScrollView,
          witbOrderDetailsTitle, witbOrderNumber, witbOrderNumberContainer, witbRef1Information,
          witbRef1Name, witbRef2Information, witbRef2Name, witbRefNumberContainer,
          withOrderDetails);
    }
    // For example, if everything through witb_ref1Name is found but witb_ref2Information is not,
    // id stays at R.id.witb_ref2Information and getResourceName returns its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, since the block is left at that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
