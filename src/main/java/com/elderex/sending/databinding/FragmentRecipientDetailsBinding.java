/*
 * Binds the recipient details screen's layout to typed view references, so callers can reach its
 * views without doing their own ID lookups. A caller either calls inflate, which inflates the
 * layout and hands the new tree to bind, or calls bind directly on a tree already inflated from
 * that layout. bind looks up each required child by ID in a fixed order. It stops at the first one
 * absent and throws with that view's resource name, and it builds an instance only when all of
 * them are found. After construction, every view field points at a view inside the tree returned
 * by getRoot, and since the fields are final none of them is ever reassigned.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InputLayout;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.sending.R;

/**
 * Holds one final reference per required view of the layout. Instances come only from bind because
 * the constructor is private, so a caller can never obtain a half-filled binding.
 */
public final class FragmentRecipientDetailsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * FrameLayout, so the layout's root element must be a FrameLayout or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerSaveRecipientDetails;

  @NonNull
  public final ImageView ivSaveRecipientDetailsIcon;

  @NonNull
  public final TextView recipientDetailsAddress;

  @NonNull
  public final UnderlineTextView recipientDetailsAddressEdit;

  /**
   * The four InputLayout fields (email, first name, last name, phone) get their type from an
   * unchecked generic lookup in bind. A view that has the same ID but a different class fails with
   * a ClassCastException at that lookup rather than at first use.
   */
  @NonNull
  public final InputLayout recipientDetailsEmail;

  @NonNull
  public final InputLayout recipientDetailsFirstName;

  @NonNull
  public final ImageView recipientDetailsInstructions;

  @NonNull
  public final ConstraintLayout recipientDetailsInstructionsCompleted;

  @NonNull
  public final TextView recipientDetailsInstructionsCompletedDetails;

  @NonNull
  public final TextView recipientDetailsInstructionsCompletedTitle;

  @NonNull
  public final ImageView recipientDetailsInstructionsEdit;

  @NonNull
  public final InputLayout recipientDetailsLastName;

  @NonNull
  public final InputLayout recipientDetailsPhone;

  @NonNull
  public final ToggleButton recipientDetailsSave;

  @NonNull
  public final UnderlineTextView recipientDetailsSaveHelp;

  @NonNull
  public final NestedScrollView recipientDetailsScroll;

  @NonNull
  public final Button recipientDetailsSubmit;

  @NonNull
  public final ProgressView recipientProgress;

  @NonNull
  public final TextView tvAddDeliveryInstructionsDetails;

  @NonNull
  public final TextView tvAddDeliveryInstructionsTitle;

  @NonNull
  public final TextView tvDeliveryInstructionsTitle;

  @NonNull
  public final TextView tvRecipientAddressTitle;

  @NonNull
  public final TextView tvRecipientDetailsTitle;

  @NonNull
  public final TextView tvSaveRecipientDetails;

  @NonNull
  public final TextView tvSaveRecipientDetailsTitle;

  @NonNull
  public final TextView tvShareTrackingTitle;

  @NonNull
  public final TextView tvShareTrackingTitleDetails;

  @NonNull
  public final TextView tvShareTrackingTitleDetailsVideo;

  @NonNull
  public final TextView tvStepNumber;

  /**
   * Each of these seven ConstraintLayout references must exist in the layout whatever its
   * visibility, because bind treats every field as required. A view set to GONE is still found by
   * ID, so hiding a group does not break binding, but removing it from the layout does.
   */
  @NonNull
  public final ConstraintLayout vgDeliveryInstructions;

  @NonNull
  public final ConstraintLayout vgDeliveryInstructionsContainer;

  @NonNull
  public final ConstraintLayout vgRecipientAddressContainer;

  @NonNull
  public final ConstraintLayout vgRecipientDetailsContainer;

  @NonNull
  public final ConstraintLayout vgSaveRecipientDetails;

  @NonNull
  public final ConstraintLayout vgShareTrackingContainer;

  @NonNull
  public final ConstraintLayout vgShareTrackingTitleConstraint;

  private FragmentRecipientDetailsBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull View dividerSaveRecipientDetails, @NonNull ImageView ivSaveRecipientDetailsIcon,
      @NonNull TextView recipientDetailsAddress,
      @NonNull UnderlineTextView recipientDetailsAddressEdit,
      @NonNull InputLayout recipientDetailsEmail, @NonNull InputLayout recipientDetailsFirstName,
      @NonNull ImageView recipientDetailsInstructions,
      @NonNull ConstraintLayout recipientDetailsInstructionsCompleted,
      @NonNull TextView recipientDetailsInstructionsCompletedDetails,
      @NonNull TextView recipientDetailsInstructionsCompletedTitle,
      @NonNull ImageView recipientDetailsInstructionsEdit,
      @NonNull InputLayout recipientDetailsLastName, @NonNull InputLayout recipientDetailsPhone,
      @NonNull ToggleButton recipientDetailsSave,
      @NonNull UnderlineTextView recipientDetailsSaveHelp,
      @NonNull NestedScrollView recipientDetailsScroll, @NonNull Button recipientDetailsSubmit,
      @NonNull ProgressView recipientProgress, @NonNull TextView tvAddDeliveryInstructionsDetails,
      @NonNull TextView tvAddDeliveryInstructionsTitle,
      @NonNull TextView tvDeliveryInstructionsTitle, @NonNull TextView tvRecipientAddressTitle,
      @NonNull TextView tvRecipientDetailsTitle, @NonNull TextView tvSaveRecipientDetails,
      @NonNull TextView tvSaveRecipientDetailsTitle, @NonNull TextView tvShareTrackingTitle,
      @NonNull TextView tvShareTrackingTitleDetails,
      @NonNull TextView tvShareTrackingTitleDetailsVideo, @NonNull TextView tvStepNumber,
      @NonNull ConstraintLayout vgDeliveryInstructions,
      @NonNull ConstraintLayout vgDeliveryInstructionsContainer,
      @NonNull ConstraintLayout vgRecipientAddressContainer,
      @NonNull ConstraintLayout vgRecipientDetailsContainer,
      @NonNull ConstraintLayout vgSaveRecipientDetails,
      @NonNull ConstraintLayout vgShareTrackingContainer,
      @NonNull ConstraintLayout vgShareTrackingTitleConstraint) {
    // Plain assignment with no checks: the views stay owned by the inflated tree, and the binding
    // only keeps references to them.
    this.rootView = rootView;
    this.divider = divider;
    this.dividerSaveRecipientDetails = dividerSaveRecipientDetails;
    this.ivSaveRecipientDetailsIcon = ivSaveRecipientDetailsIcon;
    this.recipientDetailsAddress = recipientDetailsAddress;
    this.recipientDetailsAddressEdit = recipientDetailsAddressEdit;
    this.recipientDetailsEmail = recipientDetailsEmail;
    this.recipientDetailsFirstName = recipientDetailsFirstName;
    this.recipientDetailsInstructions = recipientDetailsInstructions;
    this.recipientDetailsInstructionsCompleted = recipientDetailsInstructionsCompleted;
    this.recipientDetailsInstructionsCompletedDetails = recipientDetailsInstructionsCompletedDetails;
    this.recipientDetailsInstructionsCompletedTitle = recipientDetailsInstructionsCompletedTitle;
    this.recipientDetailsInstructionsEdit = recipientDetailsInstructionsEdit;
    this.recipientDetailsLastName = recipientDetailsLastName;
    this.recipientDetailsPhone = recipientDetailsPhone;
    this.recipientDetailsSave = recipientDetailsSave;
    this.recipientDetailsSaveHelp = recipientDetailsSaveHelp;
    this.recipientDetailsScroll = recipientDetailsScroll;
    this.recipientDetailsSubmit = recipientDetailsSubmit;
    this.recipientProgress = recipientProgress;
    this.tvAddDeliveryInstructionsDetails = tvAddDeliveryInstructionsDetails;
    this.tvAddDeliveryInstructionsTitle = tvAddDeliveryInstructionsTitle;
    this.tvDeliveryInstructionsTitle = tvDeliveryInstructionsTitle;
    this.tvRecipientAddressTitle = tvRecipientAddressTitle;
    this.tvRecipientDetailsTitle = tvRecipientDetailsTitle;
    this.tvSaveRecipientDetails = tvSaveRecipientDetails;
    this.tvSaveRecipientDetailsTitle = tvSaveRecipientDetailsTitle;
    this.tvShareTrackingTitle = tvShareTrackingTitle;
    this.tvShareTrackingTitleDetails = tvShareTrackingTitleDetails;
    this.tvShareTrackingTitleDetailsVideo = tvShareTrackingTitleDetailsVideo;
    this.tvStepNumber = tvStepNumber;
    this.vgDeliveryInstructions = vgDeliveryInstructions;
    this.vgDeliveryInstructionsContainer = vgDeliveryInstructionsContainer;
    this.vgRecipientAddressContainer = vgRecipientAddressContainer;
    this.vgRecipientDetailsContainer = vgRecipientDetailsContainer;
    this.vgSaveRecipientDetails = vgSaveRecipientDetails;
    this.vgShareTrackingContainer = vgShareTrackingContainer;
    this.vgShareTrackingTitleConstraint = vgShareTrackingTitleConstraint;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root's layout type
   * without a cast; it is the same object bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience entry point that combines inflation with bind. The returned binding's root is
   * either standalone or already a child of parent, depending on attachToParent.
   */
  @NonNull
  public static FragmentRecipientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent,
    // which is the object bind must cast to FrameLayout. A non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_recipient_details, parent, false);
    // Attaching happens here by hand instead of inside the inflater. When attachToParent is true
    // the caller must pass a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, whatever created it. It performs no
   * inflation itself and keeps no state between calls.
   */
  @NonNull
  public static FragmentRecipientDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, for the error path after the block to report.
    int id;
    // Any break jumps past the return straight to the exception below. Control cannot fall off the
    // end of the block, because the block ends in a return.
    missingId: {
      id = R.id.divider;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. It returns null when nothing has the ID or when the root is not a ViewGroup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_save_recipient_details;
      View dividerSaveRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerSaveRecipientDetails == null) {
        break missingId;
      }

      id = R.id.iv_save_recipient_details_icon;
      ImageView ivSaveRecipientDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveRecipientDetailsIcon == null) {
        break missingId;
      }

      id = R.id.recipient_details_address;
      TextView recipientDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsAddress == null) {
        break missingId;
      }

      id = R.id.recipient_details_address_edit;
      UnderlineTextView recipientDetailsAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsAddressEdit == null) {
        break missingId;
      }

      // id is set before each lookup, which is what the error message relies on. For example, if
      // only recipient_details_email is absent, the five lookups above succeed, id becomes
      // R.id.recipient_details_email, the null check breaks, and the message names that view. The
      // views already found are simply dropped.
      id = R.id.recipient_details_email;
      InputLayout recipientDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsEmail == null) {
        break missingId;
      }

      id = R.id.recipient_details_first_name;
      InputLayout recipientDetailsFirstName = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsFirstName == null) {
        break missingId;
      }

      id = R.id.recipient_details_instructions;
      ImageView recipientDetailsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsInstructions == null) {
        break missingId;
      }

      id = R.id.recipient_details_instructions_completed;
      // The cast to ConstraintLayout is taken from this local's declared type. A view with this ID
      // but another class throws ClassCastException here instead of taking the missing-ID path.
      ConstraintLayout recipientDetailsInstructionsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsInstructionsCompleted == null) {
        break missingId;
      }

      id = R.id.recipient_details_instructions_completed_details;
      TextView recipientDetailsInstructionsCompletedDetails = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsInstructionsCompletedDetails == null) {
        break missingId;
      }

      id = R.id.recipient_details_instructions_completed_title;
      TextView recipientDetailsInstructionsCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsInstructionsCompletedTitle == null) {
        break missingId;
      }

      id = R.id.recipient_details_instructions_edit;
      ImageView recipientDetailsInstructionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsInstructionsEdit == null) {
        break missingId;
      }

      id = R.id.recipient_details_last_name;
      InputLayout recipientDetailsLastName = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsLastName == null) {
        break missingId;
      }

      id = R.id.recipient_details_phone;
      InputLayout recipientDetailsPhone = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsPhone == null) {
        break missingId;
      }

      id = R.id.recipient_details_save;
      // Same typed lookup as above: only a ToggleButton or one of its subclasses satisfies it. The
      // binding exposes the widget but neither reads nor sets its checked state.
      ToggleButton recipientDetailsSave = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsSave == null) {
        break missingId;
      }

      id = R.id.recipient_details_save_help;
      UnderlineTextView recipientDetailsSaveHelp = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsSaveHelp == null) {
        break missingId;
      }

      id = R.id.recipient_details_scroll;
      NestedScrollView recipientDetailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsScroll == null) {
        break missingId;
      }

      id = R.id.recipient_details_submit;
      Button recipientDetailsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (recipientDetailsSubmit == null) {
        break missingId;
      }

      id = R.id.recipient_progress;
      ProgressView recipientProgress = ViewBindings.findChildViewById(rootView, id);
      if (recipientProgress == null) {
        break missingId;
      }

      id = R.id.tv_add_delivery_instructions_details;
      TextView tvAddDeliveryInstructionsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeliveryInstructionsDetails == null) {
        break missingId;
      }

      id = R.id.tv_add_delivery_instructions_title;
      TextView tvAddDeliveryInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeliveryInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_instructions_title;
      TextView tvDeliveryInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_recipient_address_title;
      TextView tvRecipientAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_recipient_details_title;
      TextView tvRecipientDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_recipient_details;
      TextView tvSaveRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRecipientDetails == null) {
        break missingId;
      }

      id = R.id.tv_save_recipient_details_title;
      TextView tvSaveRecipientDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRecipientDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_tracking_title;
      TextView tvShareTrackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrackingTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_tracking_title_details;
      TextView tvShareTrackingTitleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrackingTitleDetails == null) {
        break missingId;
      }

      id = R.id.tv_share_tracking_title_details_video;
      TextView tvShareTrackingTitleDetailsVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrackingTitleDetailsVideo == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.vg_delivery_instructions;
      ConstraintLayout vgDeliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (vgDeliveryInstructions == null) {
        break missingId;
      }

      id = R.id.vg_delivery_instructions_container;
      ConstraintLayout vgDeliveryInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgDeliveryInstructionsContainer == null) {
        break missingId;
      }

      id = R.id.vg_recipient_address_container;
      ConstraintLayout vgRecipientAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgRecipientAddressContainer == null) {
        break missingId;
      }

      id = R.id.vg_recipient_details_container;
      ConstraintLayout vgRecipientDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgRecipientDetailsContainer == null) {
        break missingId;
      }

      id = R.id.vg_save_recipient_details;
      ConstraintLayout vgSaveRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgSaveRecipientDetails == null) {
        break missingId;
      }

      id = R.id.vg_share_tracking_container;
      ConstraintLayout vgShareTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgShareTrackingContainer == null) {
        break missingId;
      }

      // Last of the 37 lookups. Adding a required view means adding a step like these, a field, a
      // constructor parameter and an argument in the call below, all kept in matching order.
      id = R.id.vg_share_tracking_title_constraint;
      ConstraintLayout vgShareTrackingTitleConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vgShareTrackingTitleConstraint == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The cast of rootView to FrameLayout is
      // unchecked, so a tree whose root is another class fails with ClassCastException even though
      // every child was found.
      return new FragmentRecipientDetailsBinding((FrameLayout) rootView, divider,
          dividerSaveRecipientDetails, ivSaveRecipientDetailsIcon, recipientDetailsAddress,
          recipientDetailsAddressEdit, recipientDetailsEmail, recipientDetailsFirstName,
          recipientDetailsInstructions, recipientDetailsInstructionsCompleted,
          recipientDetailsInstructionsCompletedDetails, recipientDetailsInstructionsCompletedTitle,
          recipientDetailsInstructionsEdit, recipientDetailsLastName, recipientDetailsPhone,
          recipientDetailsSave, recipientDetailsSaveHelp, recipientDetailsScroll,
          recipientDetailsSubmit, recipientProgress, tvAddDeliveryInstructionsDetails,
          tvAddDeliveryInstructionsTitle, tvDeliveryInstructionsTitle, tvRecipientAddressTitle,
          tvRecipientDetailsTitle, tvSaveRecipientDetails, tvSaveRecipientDetailsTitle,
          tvShareTrackingTitle, tvShareTrackingTitleDetails, tvShareTrackingTitleDetailsVideo,
          tvStepNumber, vgDeliveryInstructions, vgDeliveryInstructionsContainer,
          vgRecipientAddressContainer, vgRecipientDetailsContainer, vgSaveRecipientDetails,
          vgShareTrackingContainer, vgShareTrackingTitleConstraint);
    }
    // getResourceName turns the numeric ID into the "package:type/entry" form, so the message
    // names the view (for example ending in id/recipient_details_email) rather than a raw integer.
    // It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views. The
    // @NonNull return contract of bind and inflate depends on this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
