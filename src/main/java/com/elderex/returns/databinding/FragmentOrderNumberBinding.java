/*
 * Binds the order-number screen's layout to typed fields for its buttons, inputs, containers,
 * progress and toolbar views. inflate builds the tree from the layout resource and passes its root
 * to bind. bind looks up fifteen children in a fixed order and aliases the root as a sixteenth
 * field. It then passes all of them to the private constructor. A single absent view aborts the
 * whole binding with a NullPointerException naming that id, so no partially filled holder ever
 * exists.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentOrderNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Typed as the design library's UnderlineTextView; bind checks only that the id exists, and a
   * view of another class under this id fails with a ClassCastException instead.
   */
  @NonNull
  public final UnderlineTextView buttonHelp;

  @NonNull
  public final InputLayout editTextRetailerEmail;

  @NonNull
  public final InputLayout editTextRetailerNumber;

  /**
   * The same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentOrderNumberRoot;

  @NonNull
  public final NestedScrollView orderDetailsScrollView;

  @NonNull
  public final ConstraintLayout orderNumberContainer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ConstraintLayout returnDetailsContainer;

  @NonNull
  public final StepTextView returnsDetailsProgress;

  @NonNull
  public final ReturnsToolbarView returnsToolbar;

  @NonNull
  public final TextView textViewAsking;

  @NonNull
  public final TextView yourDetails;

  @NonNull
  public final ConstraintLayout yourDetailsContainer;

  /**
   * Held as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View yourDetailsHelpDivider;

  @NonNull
  public final TextView yourOrderDetails;

  /**
   * Parameters are stored one-to-one in the public fields; bind passes them positionally, so
   * adding a view means keeping the field, parameter and argument orders aligned.
   */
  private FragmentOrderNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull UnderlineTextView buttonHelp,
      @NonNull InputLayout editTextRetailerEmail, @NonNull InputLayout editTextRetailerNumber,
      @NonNull ConstraintLayout fragmentOrderNumberRoot,
      @NonNull NestedScrollView orderDetailsScrollView,
      @NonNull ConstraintLayout orderNumberContainer, @NonNull ProgressView progressView,
      @NonNull ConstraintLayout returnDetailsContainer, @NonNull StepTextView returnsDetailsProgress,
      @NonNull ReturnsToolbarView returnsToolbar, @NonNull TextView textViewAsking,
      @NonNull TextView yourDetails, @NonNull ConstraintLayout yourDetailsContainer,
      @NonNull View yourDetailsHelpDivider, @NonNull TextView yourOrderDetails) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.editTextRetailerEmail = editTextRetailerEmail;
    this.editTextRetailerNumber = editTextRetailerNumber;
    this.fragmentOrderNumberRoot = fragmentOrderNumberRoot;
    this.orderDetailsScrollView = orderDetailsScrollView;
    this.orderNumberContainer = orderNumberContainer;
    this.progressView = progressView;
    this.returnDetailsContainer = returnDetailsContainer;
    this.returnsDetailsProgress = returnsDetailsProgress;
    this.returnsToolbar = returnsToolbar;
    this.textViewAsking = textViewAsking;
    this.yourDetails = yourDetails;
    this.yourDetailsContainer = yourDetailsContainer;
    this.yourDetailsHelpDivider = yourDetailsHelpDivider;
    this.yourOrderDetails = yourOrderDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the layout root itself, which bind
    // needs; attaching happens only when the caller asks. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_order_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_continue;
      // The generic lookup infers the target type from the assignment, so a view of the wrong
      // class throws ClassCastException on this line rather than reaching the missing-view path.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_help;
      UnderlineTextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.edit_text_retailer_email;
      InputLayout editTextRetailerEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextRetailerEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_retailer_number;
      InputLayout editTextRetailerNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextRetailerNumber == null) {
        break missingId;
      }

      // This cast sits between lookups: if the four views above exist but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before the remaining ids are checked.
      ConstraintLayout fragmentOrderNumberRoot = (ConstraintLayout) rootView;

      id = R.id.order_details_scrollView;
      NestedScrollView orderDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.order_number_container;
      ConstraintLayout orderNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberContainer == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent only the earliest is reported.
      // For example, if both progressView and returns_toolbar are missing, the error names
      // progressView.
      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.return_details_container;
      ConstraintLayout returnDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnDetailsContainer == null) {
        break missingId;
      }

      id = R.id.returns_details_progress;
      StepTextView returnsDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsDetailsProgress == null) {
        break missingId;
      }

      id = R.id.returns_toolbar;
      ReturnsToolbarView returnsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsToolbar == null) {
        break missingId;
      }

      id = R.id.text_view_asking;
      TextView textViewAsking = ViewBindings.findChildViewById(rootView, id);
      if (textViewAsking == null) {
        break missingId;
      }

      id = R.id.your_details;
      TextView yourDetails = ViewBindings.findChildViewById(rootView, id);
      if (yourDetails == null) {
        break missingId;
      }

      id = R.id.your_details_container;
      ConstraintLayout yourDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsContainer == null) {
        break missingId;
      }

      id = R.id.your_details_help_divider;
      View yourDetailsHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsHelpDivider == null) {
        break missingId;
      }

      // The last required child; reaching the return below means all fifteen lookups succeeded.
      id = R.id.your_order_details;
      TextView yourOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (yourOrderDetails == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and fragmentOrderNumberRoot hold
      // the same view.
      return new FragmentOrderNumberBinding((ConstraintLayout) rootView, buttonContinue, buttonHelp,
          editTextRetailerEmail, editTextRetailerNumber, fragmentOrderNumberRoot,
          orderDetailsScrollView, orderNumberContainer, progressView, returnDetailsContainer,
          returnsDetailsProgress, returnsToolbar, textViewAsking, yourDetails, yourDetailsContainer,
          yourDetailsHelpDivider, yourOrderDetails);
    }
    // Reached only by a break, with id still holding the failed lookup's value. getResourceName
    // turns that into the package:type/entry form, so the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
