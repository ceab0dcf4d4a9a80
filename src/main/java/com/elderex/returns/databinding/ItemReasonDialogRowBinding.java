/*
 * Binds one row of a reason dialog: a RadioButton, an EditText with a character-count TextView,
 * and a ConstraintLayout Group. The row's ConstraintLayout root is also exposed as the item field.
 * inflate creates the row from item_reason_dialog_row and passes the root to bind, which looks up
 * four children by id. Either all fields are set or bind throws, naming the first missing id in
 * lookup order.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ItemReasonDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView witbReasonCharacterCount;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout witbReasonDialogItem;

  @NonNull
  public final RadioButton witbReasonDialogReason;

  @NonNull
  public final EditText witbReasonOtherText;

  @NonNull
  public final Group witbReasonOtherTextGroup;

  private ItemReasonDialogRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView witbReasonCharacterCount,
      @NonNull ConstraintLayout witbReasonDialogItem,
      @NonNull RadioButton witbReasonDialogReason, @NonNull EditText witbReasonOtherText,
      @NonNull Group witbReasonOtherTextGroup) {
    this.rootView = rootView;
    this.witbReasonCharacterCount = witbReasonCharacterCount;
    this.witbReasonDialogItem = witbReasonDialogItem;
    this.witbReasonDialogReason = witbReasonDialogReason;
    this.witbReasonOtherText = witbReasonOtherText;
    this.witbReasonOtherTextGroup = witbReasonOtherTextGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then adds the view only when
    // attachToParent is true, so the row is never added twice.
    View root = inflater.inflate(R.layout.item_reason_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonDialogRowBinding bind(@NonNull View rootView) {
    int id;
    // For example, if witbReasonOtherText is absent, the first two lookups succeed, id is set to
    // R.id.witbReasonOtherText, the null check breaks, and the message names that id rather than
    // the Group checked after it.
    missingId: {
      id = R.id.witbReasonCharacterCount;
      TextView witbReasonCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (witbReasonCharacterCount == null) {
        break missingId;
      }

      // This step uses the root instead of a lookup, so it leaves id unchanged and cannot break
      // out. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout witbReasonDialogItem = (ConstraintLayout) rootView;

      id = R.id.witbReasonDialogReason;
      RadioButton witbReasonDialogReason = ViewBindings.findChildViewById(rootView, id);
      if (witbReasonDialogReason == null) {
        break missingId;
      }

      id = R.id.witbReasonOtherText;
      EditText witbReasonOtherText = ViewBindings.findChildViewById(rootView, id);
      if (witbReasonOtherText == null) {
        break missingId;
      }

      id = R.id.witbReasonOtherTextGroup;
      Group witbReasonOtherTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (witbReasonOtherTextGroup == null) {
        break missingId;
      }

      return new ItemReasonDialogRowBinding((ConstraintLayout) rootView, witbReasonCharacterCount,
          witbReasonDialogItem, witbReasonDialogReason, witbReasonOtherText,
          witbReasonOtherTextGroup);
    }
    // Only a break reaches this line, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
