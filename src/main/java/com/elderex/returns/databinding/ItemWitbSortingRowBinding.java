/*
 * Binds a sorting-option row: one RadioButton inside a ConstraintLayout root. inflate builds the
 * row from item_witb_sorting_row and passes it to bind, which checks the single child lookup
 * before wrapping the root.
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

import com.elderex.returns.R;

public final class ItemWitbSortingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton witbSortingItem;

  private ItemWitbSortingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton witbSortingItem) {
    this.rootView = rootView;
    this.witbSortingItem = witbSortingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWitbSortingRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with parent's layout params, then added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_witb_sorting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWitbSortingRowBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a null result leaves id at R.id.witb_sorting_item, and the break reports
    // that name.
    missingId: {
      id = R.id.witb_sorting_item;
      RadioButton witbSortingItem = ViewBindings.findChildViewById(rootView, id);
      if (witbSortingItem == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWitbSortingRowBinding((ConstraintLayout) rootView, witbSortingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
