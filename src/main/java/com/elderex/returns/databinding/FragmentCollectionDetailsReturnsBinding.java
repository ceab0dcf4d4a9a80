/*
 * Gives typed, ready-made access to every child view of the collection-details returns layout, so
 * callers need no lookups of their own. A caller either uses inflate, which builds the layout from
 * its resource and passes the new root to bind, or calls bind on a root it already holds. bind
 * looks up each required child by id in a fixed order and creates the object only when all of them
 * are found. Otherwise it throws, naming the first id that failed. Once built, the object's
 * references never change, though the views they point to stay live and can be changed.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.ui.views.collectioninformation.CollectionInformationView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

/**
 * Implementing ViewBinding lets generic hosting code get the root through getRoot without knowing
 * which layout this is.
 */
public final class FragmentCollectionDetailsReturnsBinding implements ViewBinding {
  /**
   * Kept private because getRoot is its accessor; it is typed ConstraintLayout because bind casts
   * the bound root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCollectParcel;

  @NonNull
  public final UnderlineTextView buttonHelp;

  /**
   * collectionAddress and collectionDate share one view type, so only the ids they were found by
   * tell them apart; swapping them anywhere would still compile.
   */
  @NonNull
  public final CollectionInformationView collectionAddress;

  @NonNull
  public final CollectionInformationView collectionDate;

  @NonNull
  public final InputLayout collectionInstructions;

  @NonNull
  public final TextView courierInstructionsLabel;

  @NonNull
  public final TextView detailsInformationDescriptionText;

  /**
   * Dividers and containers bound as plain View expose only View methods; any subclass behaviour
   * would need a cast at the call site.
   */
  @NonNull
  public final View detailsInformationDivider;

  @NonNull
  public final ImageView detailsInformationImg;

  @NonNull
  public final View detailsSpinnerDivider;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final UnderlineTextView pickDifferentAddress;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final NestedScrollView returnDetailsScrollView;

  @NonNull
  public final ConstraintLayout returnDetailsView;

  @NonNull
  public final TextView returnsCollectionDetails;

  @NonNull
  public final View returnsDetailsContainerView;

  @NonNull
  public final StepTextView returnsDetailsProgress;

  @NonNull
  public final View returnsDetailsSafeplacesView;

  @NonNull
  public final ReturnsToolbarView returnsDetailsToolbar;

  @NonNull
  public final TextView safePlaceInstructions;

  @NonNull
  public final Spinner safePlaceSpinner;

  @NonNull
  public final InputLayout telephoneNumber;

  @NonNull
  public final ConstraintLayout yourDetailsContainer;

  @NonNull
  public final View yourDetailsDateDivider;

  @NonNull
  public final View yourDetailsHelpDivider;

  private FragmentCollectionDetailsReturnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCollectParcel, @NonNull UnderlineTextView buttonHelp,
      @NonNull CollectionInformationView collectionAddress,
      @NonNull CollectionInformationView collectionDate,
      @NonNull InputLayout collectionInstructions, @NonNull TextView courierInstructionsLabel,
      @NonNull TextView detailsInformationDescriptionText, @NonNull View detailsInformationDivider,
      @NonNull ImageView detailsInformationImg, @NonNull View detailsSpinnerDivider,
      @NonNull TextView orderNumber, @NonNull TextView phoneNumberError,
      @NonNull TextView phoneNumberLabel, @NonNull UnderlineTextView pickDifferentAddress,
      @NonNull ProgressView progressView, @NonNull NestedScrollView returnDetailsScrollView,
      @NonNull ConstraintLayout returnDetailsView, @NonNull TextView returnsCollectionDetails,
      @NonNull View returnsDetailsContainerView, @NonNull StepTextView returnsDetailsProgress,
      @NonNull View returnsDetailsSafeplacesView,
      @NonNull ReturnsToolbarView returnsDetailsToolbar,
      @NonNull TextView safePlaceInstructions, @NonNull Spinner safePlaceSpinner,
      @NonNull InputLayout telephoneNumber, @NonNull ConstraintLayout yourDetailsContainer,
      @NonNull View yourDetailsDateDivider, @NonNull View yourDetailsHelpDivider) {
    this.rootView = rootView;
    this.buttonCollectParcel = buttonCollectParcel;
    this.buttonHelp = buttonHelp;
    this.collectionAddress = collectionAddress;
    this.collectionDate = collectionDate;
    this.collectionInstructions = collectionInstructions;
    this.courierInstructionsLabel = courierInstructionsLabel;
    this.detailsInformationDescriptionText = detailsInformationDescriptionText;
    this.detailsInformationDivider = detailsInformationDivider;
    this.detailsInformationImg = detailsInformationImg;
    this.detailsSpinnerDivider = detailsSpinnerDivider;
    this.orderNumber = orderNumber;
    this.phoneNumberError = phoneNumberError;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pickDifferentAddress = pickDifferentAddress;
    this.progressView = progressView;
    this.returnDetailsScrollView = returnDetailsScrollView;
    this.returnDetailsView = returnDetailsView;
    this.returnsCollectionDetails = returnsCollectionDetails;
    this.returnsDetailsContainerView = returnsDetailsContainerView;
    this.returnsDetailsProgress = returnsDetailsProgress;
    this.returnsDetailsSafeplacesView = returnsDetailsSafeplacesView;
    this.returnsDetailsToolbar = returnsDetailsToolbar;
    this.safePlaceInstructions = safePlaceInstructions;
    this.safePlaceSpinner = safePlaceSpinner;
    this.telephoneNumber = telephoneNumber;
    this.yourDetailsContainer = yourDetailsContainer;
    this.yourDetailsDateDivider = yourDetailsDateDivider;
    this.yourDetailsHelpDivider = yourDetailsHelpDivider;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to ConstraintLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionDetailsReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach is false, so layout params come from parent while the
    // actual attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_collection_details_returns, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it. When
    // it is false, parent may be null and the root comes back unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. The views are looked up below
   * rootView, not on it.
   */
  @NonNull
  public static FragmentCollectionDetailsReturnsBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // A break from this labelled block skips the return and lands on the error path below, with id
    // still set to the lookup that failed; the block itself can only end by returning.
    missingId: {
      // id is reassigned before each lookup so that at any break it names exactly the lookup in
      // progress.
      id = R.id.button_collect_parcel;
      // findChildViewById searches rootView's children and returns null when the id is absent. Its
      // generic result is cast to the declared type at this assignment, so a view of the wrong
      // class throws ClassCastException here rather than breaking.
      Button buttonCollectParcel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollectParcel == null) {
        break missingId;
      }

      // Example: if button_collect_parcel is found but button_help is absent, the break leaves id
      // equal to R.id.button_help, so the error names that id and no later lookup runs.
      id = R.id.button_help;
      UnderlineTextView buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.collection_address;
      CollectionInformationView collectionAddress = ViewBindings.findChildViewById(rootView, id);
      if (collectionAddress == null) {
        break missingId;
      }

      id = R.id.collection_date;
      CollectionInformationView collectionDate = ViewBindings.findChildViewById(rootView, id);
      if (collectionDate == null) {
        break missingId;
      }

      id = R.id.collection_instructions;
      InputLayout collectionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (collectionInstructions == null) {
        break missingId;
      }

      id = R.id.courier_instructions_label;
      TextView courierInstructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (courierInstructionsLabel == null) {
        break missingId;
      }

      id = R.id.details_information_description_text;
      TextView detailsInformationDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (detailsInformationDescriptionText == null) {
        break missingId;
      }

      id = R.id.details_information_divider;
      View detailsInformationDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsInformationDivider == null) {
        break missingId;
      }

      id = R.id.details_information_img;
      ImageView detailsInformationImg = ViewBindings.findChildViewById(rootView, id);
      if (detailsInformationImg == null) {
        break missingId;
      }

      id = R.id.details_spinner_divider;
      View detailsSpinnerDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsSpinnerDivider == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_error;
      TextView phoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.pick_different_address;
      UnderlineTextView pickDifferentAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickDifferentAddress == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.return_details_scrollView;
      NestedScrollView returnDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnDetailsScrollView == null) {
        break missingId;
      }

      // This ConstraintLayout is a separate descendant found by id; the root itself is never
      // looked up and is taken from the argument.
      id = R.id.return_details_view;
      ConstraintLayout returnDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (returnDetailsView == null) {
        break missingId;
      }

      id = R.id.returns_collection_details;
      TextView returnsCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (returnsCollectionDetails == null) {
        break missingId;
      }

      id = R.id.returns_details_container_view;
      View returnsDetailsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (returnsDetailsContainerView == null) {
        break missingId;
      }

      id = R.id.returns_details_progress;
      StepTextView returnsDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsDetailsProgress == null) {
        break missingId;
      }

      id = R.id.returns_details_safeplaces_view;
      View returnsDetailsSafeplacesView = ViewBindings.findChildViewById(rootView, id);
      if (returnsDetailsSafeplacesView == null) {
        break missingId;
      }

      id = R.id.returns_details_toolbar;
      ReturnsToolbarView returnsDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.safe_place_instructions;
      TextView safePlaceInstructions = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceInstructions == null) {
        break missingId;
      }

      id = R.id.safe_place_spinner;
      Spinner safePlaceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceSpinner == null) {
        break missingId;
      }

      id = R.id.telephone_number;
      InputLayout telephoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (telephoneNumber == null) {
        break missingId;
      }

      id = R.id.your_details_container;
      ConstraintLayout yourDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsContainer == null) {
        break missingId;
      }

      id = R.id.your_details_date_divider;
      View yourDetailsDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsDateDivider == null) {
        break missingId;
      }

      id = R.id.your_details_help_divider;
      View yourDetailsHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsHelpDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the one check the null
      // tests do not cover, and if the root is not a ConstraintLayout it throws ClassCastException
      // instead of the exception below.
      return new FragmentCollectionDetailsReturnsBinding((ConstraintLayout) rootView,
          buttonCollectParcel, buttonHelp, collectionAddress, collectionDate, collectionInstructions,
          courierInstructionsLabel, detailsInformationDescriptionText, detailsInformationDivider,
          detailsInformationImg, detailsSpinnerDivider, orderNumber, phoneNumberError,
          phoneNumberLabel, pickDifferentAddress, progressView, returnDetailsScrollView,
          returnDetailsView, returnsCollectionDetails, returnsDetailsContainerView,
          returnsDetailsProgress, returnsDetailsSafeplacesView, returnsDetailsToolbar,
          safePlaceInstructions, safePlaceSpinner, telephoneNumber, yourDetailsContainer,
          yourDetailsDateDivider, yourDetailsHelpDivider);
    }
    // getResourceName turns the numeric id into a package:type/entry string; in the example above
    // it ends in :id/button_help. The lookup uses the resources reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
