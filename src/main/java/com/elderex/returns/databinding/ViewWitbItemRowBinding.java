/*
 * Holds typed references to the views in one item row of the witb list layout, including a nested
 * binding for the row's reason error block and the root panel itself. inflate builds
 * R.layout.view_witb_item_row, attaches it to the parent only when asked, and delegates to bind,
 * which also works on a row view inflated elsewhere. bind resolves the child ids one after another
 * and stops at the first missing one, throwing a NullPointerException that names it. The binding
 * is built only when every lookup succeeds, and it keeps no state beyond its final references.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.views.ProductImageView;
import com.elderex.returns.R;

public final class ViewWitbItemRowBinding implements ViewBinding {
  /**
   * Holds the same object as witbItemPanel: bind casts the root once for the panel and again for
   * this field, so both point at the row's top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child binding rather than a view. bind finds the error block's root by id and lets
   * ReturnsErrorLayoutBinding.bind map that block's own children, so code reaches the block
   * through this binding.
   */
  @NonNull
  public final ReturnsErrorLayoutBinding returnReasonError;

  @NonNull
  public final TextView witbImageNotAvailableText;

  @NonNull
  public final TextView witbItemCannotBeReturnedLabel;

  @NonNull
  public final LinearLayout witbItemCannotBeReturnedLabelExpandedContainer;

  @NonNull
  public final LinearLayout witbItemContainer;

  @NonNull
  public final ImageView witbItemDefaultImage;

  @NonNull
  public final ImageView witbItemDetailsCheckbox;

  @NonNull
  public final TextView witbItemDetailsCode;

  @NonNull
  public final TextView witbItemDetailsDescription;

  @NonNull
  public final TextView witbItemDetailsPrice;

  @NonNull
  public final TextView witbItemDetailsQuantity;

  @NonNull
  public final TextView witbItemDetailsSize;

  @NonNull
  public final FrameLayout witbItemDisabled;

  @NonNull
  public final ProductImageView witbItemImage;

  @NonNull
  public final TextView witbItemLink;

  /**
   * Not looked up by id: this is the root view itself, so changes made through the panel, such as
   * visibility or padding, apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout witbItemPanel;

  @NonNull
  public final TextView witbItemPreviouslySelected;

  @NonNull
  public final TextView witbItemReasonsText;

  @NonNull
  public final TextView witbItemReturnLabelText;

  /**
   * Typed as plain View, so only View methods are available without a cast, and the layout may put
   * any view class under this id.
   */
  @NonNull
  public final View witbItemReturnsButtonMinus;

  @NonNull
  public final FrameLayout witbItemReturnsButtonMinusBorder;

  @NonNull
  public final View witbItemReturnsButtonPlus;

  @NonNull
  public final FrameLayout witbItemReturnsButtonPlusBorder;

  @NonNull
  public final TextView witbItemReturnsButtonQuantity;

  @NonNull
  public final FrameLayout witbItemReturnsButtonReason;

  @NonNull
  public final LinearLayout witbItemReturnsButtonsContainer;

  @NonNull
  public final LinearLayout witbItemReturnsContainer;

  @NonNull
  public final TextView witbItemReturnsHeader;

  @NonNull
  public final LinearLayout witbItemReturnsLabelContainer;

  @NonNull
  public final LinearLayout witbItemReturnsLabelExpandedContainer;

  @NonNull
  public final LinearLayout witbItemReturnsQuantityContainer;

  @NonNull
  public final TextView witbItemReturnsReasonText;

  @NonNull
  public final ConstraintLayout witbItemTextContainer;

  /**
   * Private, so instances come only from bind. Swapping two arguments of the same type still
   * compiles, so when a view is added, keep the parameter, assignment and call-site order aligned.
   */
  private ViewWitbItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReturnsErrorLayoutBinding returnReasonError,
      @NonNull TextView witbImageNotAvailableText,
      @NonNull TextView witbItemCannotBeReturnedLabel,
      @NonNull LinearLayout witbItemCannotBeReturnedLabelExpandedContainer,
      @NonNull LinearLayout witbItemContainer, @NonNull ImageView witbItemDefaultImage,
      @NonNull ImageView witbItemDetailsCheckbox, @NonNull TextView witbItemDetailsCode,
      @NonNull TextView witbItemDetailsDescription, @NonNull TextView witbItemDetailsPrice,
      @NonNull TextView witbItemDetailsQuantity, @NonNull TextView witbItemDetailsSize,
      @NonNull FrameLayout witbItemDisabled, @NonNull ProductImageView witbItemImage,
      @NonNull TextView witbItemLink, @NonNull ConstraintLayout witbItemPanel,
      @NonNull TextView witbItemPreviouslySelected, @NonNull TextView witbItemReasonsText,
      @NonNull TextView witbItemReturnLabelText, @NonNull View witbItemReturnsButtonMinus,
      @NonNull FrameLayout witbItemReturnsButtonMinusBorder,
      @NonNull View witbItemReturnsButtonPlus,
      @NonNull FrameLayout witbItemReturnsButtonPlusBorder,
      @NonNull TextView witbItemReturnsButtonQuantity,
      @NonNull FrameLayout witbItemReturnsButtonReason,
      @NonNull LinearLayout witbItemReturnsButtonsContainer,
      @NonNull LinearLayout witbItemReturnsContainer, @NonNull TextView witbItemReturnsHeader,
      @NonNull LinearLayout witbItemReturnsLabelContainer,
      @NonNull LinearLayout witbItemReturnsLabelExpandedContainer,
      @NonNull LinearLayout witbItemReturnsQuantityContainer,
      @NonNull TextView witbItemReturnsReasonText,
      @NonNull ConstraintLayout witbItemTextContainer) {
    // Plain field copies; no view is read or changed, so building the binding has no effect on the
    // layout.
    this.rootView = rootView;
    this.returnReasonError = returnReasonError;
    this.witbImageNotAvailableText = witbImageNotAvailableText;
    this.witbItemCannotBeReturnedLabel = witbItemCannotBeReturnedLabel;
    this.witbItemCannotBeReturnedLabelExpandedContainer = witbItemCannotBeReturnedLabelExpandedContainer;
    this.witbItemContainer = witbItemContainer;
    this.witbItemDefaultImage = witbItemDefaultImage;
    this.witbItemDetailsCheckbox = witbItemDetailsCheckbox;
    this.witbItemDetailsCode = witbItemDetailsCode;
    this.witbItemDetailsDescription = witbItemDetailsDescription;
    this.witbItemDetailsPrice = witbItemDetailsPrice;
    this.witbItemDetailsQuantity = witbItemDetailsQuantity;
    this.witbItemDetailsSize = witbItemDetailsSize;
    this.witbItemDisabled = witbItemDisabled;
    this.witbItemImage = witbItemImage;
    this.witbItemLink = witbItemLink;
    this.witbItemPanel = witbItemPanel;
    this.witbItemPreviouslySelected = witbItemPreviouslySelected;
    this.witbItemReasonsText = witbItemReasonsText;
    this.witbItemReturnLabelText = witbItemReturnLabelText;
    this.witbItemReturnsButtonMinus = witbItemReturnsButtonMinus;
    this.witbItemReturnsButtonMinusBorder = witbItemReturnsButtonMinusBorder;
    this.witbItemReturnsButtonPlus = witbItemReturnsButtonPlus;
    this.witbItemReturnsButtonPlusBorder = witbItemReturnsButtonPlusBorder;
    this.witbItemReturnsButtonQuantity = witbItemReturnsButtonQuantity;
    this.witbItemReturnsButtonReason = witbItemReturnsButtonReason;
    this.witbItemReturnsButtonsContainer = witbItemReturnsButtonsContainer;
    this.witbItemReturnsContainer = witbItemReturnsContainer;
    this.witbItemReturnsHeader = witbItemReturnsHeader;
    this.witbItemReturnsLabelContainer = witbItemReturnsLabelContainer;
    this.witbItemReturnsLabelExpandedContainer = witbItemReturnsLabelExpandedContainer;
    this.witbItemReturnsQuantityContainer = witbItemReturnsQuantityContainer;
    this.witbItemReturnsReasonText = witbItemReturnsReasonText;
    this.witbItemTextContainer = witbItemTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWitbItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params taken from the parent and
    // returns the row root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.view_witb_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below the root it receives, so attaching to parent first does not bring
    // the parent's other children into the lookups.
    return bind(root);
  }

  @NonNull
  public static ViewWitbItemRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The error block is checked first. If its id is absent, the message names
      // return_reason_error and none of the row's other ids are searched.
      id = R.id.return_reason_error;
      View returnReasonError = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonError == null) {
        break missingId;
      }
      // Only the child binding is kept, not the raw view. Whatever the nested bind does with the
      // block's own children happens here, before any further row ids are looked up.
      ReturnsErrorLayoutBinding binding_returnReasonError = ReturnsErrorLayoutBinding.bind(returnReasonError);

      // From here on the lookups follow field order. For example, a layout lacking both
      // witb_item_link and witb_item_returns_header fails naming witb_item_link.
      id = R.id.witb_image_not_available_text;
      TextView witbImageNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (witbImageNotAvailableText == null) {
        break missingId;
      }

      id = R.id.witb_item_cannot_be_returned_label;
      TextView witbItemCannotBeReturnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (witbItemCannotBeReturnedLabel == null) {
        break missingId;
      }

      id = R.id.witb_item_cannot_be_returned_label_expanded_container;
      LinearLayout witbItemCannotBeReturnedLabelExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemCannotBeReturnedLabelExpandedContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_container;
      LinearLayout witbItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_default_image;
      ImageView witbItemDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDefaultImage == null) {
        break missingId;
      }

      id = R.id.witb_item_details_checkbox;
      ImageView witbItemDetailsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsCheckbox == null) {
        break missingId;
      }

      id = R.id.witb_item_details_code;
      TextView witbItemDetailsCode = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsCode == null) {
        break missingId;
      }

      id = R.id.witb_item_details_description;
      TextView witbItemDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsDescription == null) {
        break missingId;
      }

      id = R.id.witb_item_details_price;
      TextView witbItemDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsPrice == null) {
        break missingId;
      }

      id = R.id.witb_item_details_quantity;
      TextView witbItemDetailsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsQuantity == null) {
        break missingId;
      }

      id = R.id.witb_item_details_size;
      TextView witbItemDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDetailsSize == null) {
        break missingId;
      }

      id = R.id.witb_item_disabled;
      FrameLayout witbItemDisabled = ViewBindings.findChildViewById(rootView, id);
      if (witbItemDisabled == null) {
        break missingId;
      }

      id = R.id.witb_item_image;
      ProductImageView witbItemImage = ViewBindings.findChildViewById(rootView, id);
      if (witbItemImage == null) {
        break missingId;
      }

      id = R.id.witb_item_link;
      TextView witbItemLink = ViewBindings.findChildViewById(rootView, id);
      if (witbItemLink == null) {
        break missingId;
      }

      // The panel needs no lookup and cannot be missing. This cast runs once the earlier ids are
      // found, so a root that is not a ConstraintLayout throws ClassCastException here instead of
      // the NullPointerException below.
      ConstraintLayout witbItemPanel = (ConstraintLayout) rootView;

      id = R.id.witb_item_previously_selected;
      TextView witbItemPreviouslySelected = ViewBindings.findChildViewById(rootView, id);
      if (witbItemPreviouslySelected == null) {
        break missingId;
      }

      id = R.id.witb_item_reasons_text;
      TextView witbItemReasonsText = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReasonsText == null) {
        break missingId;
      }

      id = R.id.witb_item_return_label_text;
      TextView witbItemReturnLabelText = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnLabelText == null) {
        break missingId;
      }

      // Assigned to View, so this lookup succeeds whatever view class carries the id; only an
      // absent id breaks out. The plus control below follows the same rule.
      id = R.id.witb_item_returns_button_minus;
      View witbItemReturnsButtonMinus = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonMinus == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_button_minus_border;
      FrameLayout witbItemReturnsButtonMinusBorder = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonMinusBorder == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_button_plus;
      View witbItemReturnsButtonPlus = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonPlus == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_button_plus_border;
      FrameLayout witbItemReturnsButtonPlusBorder = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonPlusBorder == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_button_quantity;
      TextView witbItemReturnsButtonQuantity = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonQuantity == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_button_reason;
      FrameLayout witbItemReturnsButtonReason = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonReason == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_buttons_container;
      LinearLayout witbItemReturnsButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsButtonsContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_container;
      LinearLayout witbItemReturnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_header;
      TextView witbItemReturnsHeader = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsHeader == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_label_container;
      LinearLayout witbItemReturnsLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsLabelContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_label_expanded_container;
      LinearLayout witbItemReturnsLabelExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsLabelExpandedContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_quantity_container;
      LinearLayout witbItemReturnsQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsQuantityContainer == null) {
        break missingId;
      }

      id = R.id.witb_item_returns_reason_text;
      TextView witbItemReturnsReasonText = ViewBindings.findChildViewById(rootView, id);
      if (witbItemReturnsReasonText == null) {
        break missingId;
      }

      // Unlike witbItemPanel, this inner ConstraintLayout is found by id. It is the last lookup,
      // so passing this check means all children and the nested error binding were resolved.
      id = R.id.witb_item_text_container;
      ConstraintLayout witbItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (witbItemTextContainer == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and witbItemPanel refer to the same
      // ConstraintLayout.
      return new ViewWitbItemRowBinding((ConstraintLayout) rootView, binding_returnReasonError,
          witbImageNotAvailableText, witbItemCannotBeReturnedLabel,
          witbItemCannotBeReturnedLabelExpandedContainer, witbItemContainer, witbItemDefaultImage,
          witbItemDetailsCheckbox, witbItemDetailsCode, witbItemDetailsDescription,
          witbItemDetailsPrice, witbItemDetailsQuantity, witbItemDetailsSize, witbItemDisabled,
          witbItemImage, witbItemLink, witbItemPanel, witbItemPreviouslySelected,
          witbItemReasonsText, witbItemReturnLabelText, witbItemReturnsButtonMinus,
          witbItemReturnsButtonMinusBorder, witbItemReturnsButtonPlus,
          witbItemReturnsButtonPlusBorder, witbItemReturnsButtonQuantity, witbItemReturnsButtonReason,
          witbItemReturnsButtonsContainer, witbItemReturnsContainer, witbItemReturnsHeader,
          witbItemReturnsLabelContainer, witbItemReturnsLabelExpandedContainer,
          witbItemReturnsQuantityContainer, witbItemReturnsReasonText, witbItemTextContainer);
    }
    // Reached only through a break, so id is the one just searched and not found. getResourceName
    // expands it to package:type/name, for example ending in witb_item_link when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout that drops a required id
    // fails here at bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
