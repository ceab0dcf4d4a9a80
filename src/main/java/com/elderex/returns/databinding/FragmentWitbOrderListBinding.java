/*
 * Binds the order-list layout, R.layout.fragment_witb_order_list, including a header view that
 * gets its own HeaderWitbOrderListBinding. inflate creates the layout and calls bind, which can
 * also be called on an existing view. bind looks up nine children by id in order, and for the
 * header it first finds the view, then hands it to HeaderWitbOrderListBinding.bind and keeps that
 * binding instead of the raw view. If any of the nine is missing, it throws a NullPointerException
 * naming that id; otherwise the private constructor stores them all.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentWitbOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout continueButtonLayout;

  /**
   * Holds the binding built from the view with id header, not the view itself.
   */
  @NonNull
  public final HeaderWitbOrderListBinding header;

  @NonNull
  public final NestedScrollView orderListNestedView;

  @NonNull
  public final RecyclerView orderListRecyclerview;

  @NonNull
  public final ProgressView returnOrderListProgress;

  @NonNull
  public final ReturnsToolbarView returnsToolbar;

  private FragmentWitbOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull Button buttonHelp,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout continueButtonLayout,
      @NonNull HeaderWitbOrderListBinding header, @NonNull NestedScrollView orderListNestedView,
      @NonNull RecyclerView orderListRecyclerview, @NonNull ProgressView returnOrderListProgress,
      @NonNull ReturnsToolbarView returnsToolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.constraintLayout = constraintLayout;
    this.continueButtonLayout = continueButtonLayout;
    this.header = header;
    this.orderListNestedView = orderListNestedView;
    this.orderListRecyclerview = orderListRecyclerview;
    this.returnOrderListProgress = returnOrderListProgress;
    this.returnsToolbar = returnsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWitbOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the new layout, with parent used only for layout
    // parameters until the optional attach below.
    View root = inflater.inflate(R.layout.fragment_witb_order_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWitbOrderListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break skips the return below and falls through to the exception, so construction needs all
    // nine lookups to succeed.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.continue_button_layout;
      FrameLayout continueButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because it is handed to another binding rather than used directly
      // here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header binding is built even if a later view
      // such as returns_toolbar is then missing and bind throws.
      HeaderWitbOrderListBinding binding_header = HeaderWitbOrderListBinding.bind(header);

      id = R.id.order_list_nested_view;
      NestedScrollView orderListNestedView = ViewBindings.findChildViewById(rootView, id);
      if (orderListNestedView == null) {
        break missingId;
      }

      id = R.id.order_list_recyclerview;
      RecyclerView orderListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (orderListRecyclerview == null) {
        break missingId;
      }

      id = R.id.return_order_list_progress;
      ProgressView returnOrderListProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnOrderListProgress == null) {
        break missingId;
      }

      id = R.id.returns_toolbar;
      ReturnsToolbarView returnsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsToolbar == null) {
        break missingId;
      }

      // binding_header goes where the header field is set, so callers reach the header's views
      // through header.
      return new FragmentWitbOrderListBinding((ConstraintLayout) rootView, buttonContinue,
          buttonHelp, constraintLayout, continueButtonLayout, binding_header, orderListNestedView,
          orderListRecyclerview, returnOrderListProgress, returnsToolbar);
    }
    // For example, if every view up to continue_button_layout is found but the header view is
    // absent, id is left at R.id.header and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
