/*
 * Holds typed references to the views of the fragment_send_parcel_details layout, so callers reach
 * them without repeated lookups. inflate builds the view tree and hands it to bind. bind finds
 * each of the fifteen child views by ID and only then calls the private constructor, so every
 * instance carries a full set of non-null views. A missing view ends binding with a
 * NullPointerException naming its ID, and the layout root must be a ConstraintLayout for the final
 * cast to succeed.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.ErrorView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.StepTextView;
import com.elderex.sending.R;

/**
 * A class used to get a reference to all the views that exist in
 * the fragment_send_parcel_details.xml layout file.
 */
public final class FragmentSendParcelDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which gives callers the root typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionSave;

  @NonNull
  public final ErrorView errorAlertView;

  @NonNull
  public final StepTextView journeyTextView;

  @NonNull
  public final ConstraintLayout parcelDetailsBlock;

  @NonNull
  public final ConstraintLayout parcelReferenceBlock;

  @NonNull
  public final InputLayout priceDetailsContents;

  @NonNull
  public final ProgressView priceDetailsProgress;

  @NonNull
  public final TextView priceDetailsProhibitedItems;

  @NonNull
  public final ToggleButton priceDetailsSave;

  @NonNull
  public final TextView priceDetailsSize;

  @NonNull
  public final Button priceDetailsSubmit;

  @NonNull
  public final InputLayout priceDetailsValueLayout;

  @NonNull
  public final TextView priceDetailsWeight;

  @NonNull
  public final NestedScrollView sendParcelDetailsScroll;

  @NonNull
  public final TextView titleSave;

  private FragmentSendParcelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionSave, @NonNull ErrorView errorAlertView,
      @NonNull StepTextView journeyTextView, @NonNull ConstraintLayout parcelDetailsBlock,
      @NonNull ConstraintLayout parcelReferenceBlock, @NonNull InputLayout priceDetailsContents,
      @NonNull ProgressView priceDetailsProgress, @NonNull TextView priceDetailsProhibitedItems,
      @NonNull ToggleButton priceDetailsSave, @NonNull TextView priceDetailsSize,
      @NonNull Button priceDetailsSubmit, @NonNull InputLayout priceDetailsValueLayout,
      @NonNull TextView priceDetailsWeight, @NonNull NestedScrollView sendParcelDetailsScroll,
      @NonNull TextView titleSave) {
    this.rootView = rootView;
    this.descriptionSave = descriptionSave;
    this.errorAlertView = errorAlertView;
    this.journeyTextView = journeyTextView;
    this.parcelDetailsBlock = parcelDetailsBlock;
    this.parcelReferenceBlock = parcelReferenceBlock;
    this.priceDetailsContents = priceDetailsContents;
    this.priceDetailsProgress = priceDetailsProgress;
    this.priceDetailsProhibitedItems = priceDetailsProhibitedItems;
    this.priceDetailsSave = priceDetailsSave;
    this.priceDetailsSize = priceDetailsSize;
    this.priceDetailsSubmit = priceDetailsSubmit;
    this.priceDetailsValueLayout = priceDetailsValueLayout;
    this.priceDetailsWeight = priceDetailsWeight;
    this.sendParcelDetailsScroll = sendParcelDetailsScroll;
    this.titleSave = titleSave;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendParcelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so the root gets layout parameters from parent
    // without being added to it; adding happens next, and only on request.
    View root = inflater.inflate(R.layout.fragment_send_parcel_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached path go through the same ID checks in bind.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their subtrees, but not
   * rootView itself; the method stops at the first view it cannot find.
   */
  @NonNull
  public static FragmentSendParcelDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // id is set before each search, and the lookups run in this fixed order. If both
      // price_details_save and title_save are absent, the error names price_details_save, the
      // earlier one.
      id = R.id.description_save;
      TextView descriptionSave = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSave == null) {
        break missingId;
      }

      id = R.id.error_alert_view;
      ErrorView errorAlertView = ViewBindings.findChildViewById(rootView, id);
      if (errorAlertView == null) {
        break missingId;
      }

      id = R.id.journey_text_view;
      StepTextView journeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (journeyTextView == null) {
        break missingId;
      }

      id = R.id.parcel_details_block;
      ConstraintLayout parcelDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (parcelDetailsBlock == null) {
        break missingId;
      }

      id = R.id.parcel_reference_block;
      ConstraintLayout parcelReferenceBlock = ViewBindings.findChildViewById(rootView, id);
      if (parcelReferenceBlock == null) {
        break missingId;
      }

      id = R.id.price_details_contents;
      InputLayout priceDetailsContents = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsContents == null) {
        break missingId;
      }

      id = R.id.price_details_progress;
      ProgressView priceDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsProgress == null) {
        break missingId;
      }

      id = R.id.price_details_prohibited_items;
      TextView priceDetailsProhibitedItems = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsProhibitedItems == null) {
        break missingId;
      }

      id = R.id.price_details_save;
      ToggleButton priceDetailsSave = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsSave == null) {
        break missingId;
      }

      id = R.id.price_details_size;
      TextView priceDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsSize == null) {
        break missingId;
      }

      id = R.id.price_details_submit;
      Button priceDetailsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsSubmit == null) {
        break missingId;
      }

      id = R.id.price_details_value_layout;
      InputLayout priceDetailsValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsValueLayout == null) {
        break missingId;
      }

      id = R.id.price_details_weight;
      TextView priceDetailsWeight = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsWeight == null) {
        break missingId;
      }

      id = R.id.send_parcel_details_scroll;
      NestedScrollView sendParcelDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (sendParcelDetailsScroll == null) {
        break missingId;
      }

      id = R.id.title_save;
      TextView titleSave = ViewBindings.findChildViewById(rootView, id);
      if (titleSave == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. If the layout root is not a
      // ConstraintLayout, this cast throws ClassCastException, even though every child was found.
      return new FragmentSendParcelDetailsBinding((ConstraintLayout) rootView, descriptionSave,
          errorAlertView, journeyTextView, parcelDetailsBlock, parcelReferenceBlock,
          priceDetailsContents, priceDetailsProgress, priceDetailsProhibitedItems, priceDetailsSave,
          priceDetailsSize, priceDetailsSubmit, priceDetailsValueLayout, priceDetailsWeight,
          sendParcelDetailsScroll, titleSave);
    }
    // Turns the failed numeric ID into its resource name of the form package:id/entry, so the
    // message reads like ...:id/title_save instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that must survive a layout that does not match has to catch NullPointerException,
    // since that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
