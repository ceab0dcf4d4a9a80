/*
 * Binds a return-reason row: a RadioButton and a TextAreaView, with the row's ConstraintLayout
 * root also exposed as the item field. inflate creates the row from item_return_reason_row, and
 * bind looks up the two children by id. It either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.TextAreaView;
import com.elderex.returns.R;

public final class ItemReturnReasonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton returnReason;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root instead of a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout returnReasonItem;

  @NonNull
  public final TextAreaView returnReasonOtherText;

  private ItemReturnReasonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton returnReason, @NonNull ConstraintLayout returnReasonItem,
      @NonNull TextAreaView returnReasonOtherText) {
    this.rootView = rootView;
    this.returnReason = returnReason;
    this.returnReasonItem = returnReasonItem;
    this.returnReasonOtherText = returnReasonOtherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnReasonRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_reason_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnReasonRowBinding bind(@NonNull View rootView) {
    int id;
    // If return_reason is found but return_reason_other_text is not, id ends as
    // R.id.return_reason_other_text and the message reports that name.
    missingId: {
      id = R.id.return_reason;
      RadioButton returnReason = ViewBindings.findChildViewById(rootView, id);
      if (returnReason == null) {
        break missingId;
      }

      // Uses the root instead of a lookup, so id is not updated and this step cannot break. A root
      // of another type fails here with ClassCastException.
      ConstraintLayout returnReasonItem = (ConstraintLayout) rootView;

      id = R.id.return_reason_other_text;
      TextAreaView returnReasonOtherText = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonOtherText == null) {
        break missingId;
      }

      return new ItemReturnReasonRowBinding((ConstraintLayout) rootView, returnReason,
          returnReasonItem, returnReasonOtherText);
    }
    // Only a break from the block above reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
