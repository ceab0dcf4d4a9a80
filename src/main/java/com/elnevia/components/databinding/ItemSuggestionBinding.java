/*
 * Turns the item_suggestion view tree into typed references for a flag icon, four text labels and
 * the holder. inflate creates the tree from the layout and hands the root to bind. bind resolves
 * five children by id, in field order, before constructing. The first absent child ends the search
 * and produces a NullPointerException naming that id. w3wSuggestionHolder is not a child at all
 * but the root itself, so the root must be a ConstraintLayout.
 */
package com.elnevia.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnevia.components.R;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView w3wAddressFlagIcon;

  @NonNull
  public final TextView w3wAddressLabel;

  @NonNull
  public final TextView w3wDistanceToFocus;

  @NonNull
  public final TextView w3wNearestPlaceLabel;

  @NonNull
  public final TextView w3wSlashesLabel;

  /**
   * Same object as rootView, available through a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout w3wSuggestionHolder;

  private ItemSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView w3wAddressFlagIcon, @NonNull TextView w3wAddressLabel,
      @NonNull TextView w3wDistanceToFocus, @NonNull TextView w3wNearestPlaceLabel,
      @NonNull TextView w3wSlashesLabel, @NonNull ConstraintLayout w3wSuggestionHolder) {
    this.rootView = rootView;
    this.w3wAddressFlagIcon = w3wAddressFlagIcon;
    this.w3wAddressLabel = w3wAddressLabel;
    this.w3wDistanceToFocus = w3wDistanceToFocus;
    this.w3wNearestPlaceLabel = w3wNearestPlaceLabel;
    this.w3wSlashesLabel = w3wSlashesLabel;
    this.w3wSuggestionHolder = w3wSuggestionHolder;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting; it is the same object as w3wSuggestionHolder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is only used to give the root its layout params at inflation. The view is added
   * separately, and only when asked, so attachToParent true requires a parent.
   */
  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Five lookups in the order flag icon, address, distance, nearest place, slashes. For example,
    // a tree lacking both w3wDistanceToFocus and w3wSlashesLabel reports only w3wDistanceToFocus,
    // because the block exits at the third check.
    missingId: {
      id = R.id.w3wAddressFlagIcon;
      ImageView w3wAddressFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (w3wAddressFlagIcon == null) {
        break missingId;
      }

      id = R.id.w3wAddressLabel;
      TextView w3wAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (w3wAddressLabel == null) {
        break missingId;
      }

      id = R.id.w3wDistanceToFocus;
      TextView w3wDistanceToFocus = ViewBindings.findChildViewById(rootView, id);
      if (w3wDistanceToFocus == null) {
        break missingId;
      }

      id = R.id.w3wNearestPlaceLabel;
      TextView w3wNearestPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (w3wNearestPlaceLabel == null) {
        break missingId;
      }

      id = R.id.w3wSlashesLabel;
      TextView w3wSlashesLabel = ViewBindings.findChildViewById(rootView, id);
      if (w3wSlashesLabel == null) {
        break missingId;
      }

      // Placed after every lookup has passed, so the cast runs only once all five children exist.
      // A non-ConstraintLayout root then fails with ClassCastException.
      ConstraintLayout w3wSuggestionHolder = (ConstraintLayout) rootView;

      return new ItemSuggestionBinding((ConstraintLayout) rootView, w3wAddressFlagIcon,
          w3wAddressLabel, w3wDistanceToFocus, w3wNearestPlaceLabel, w3wSlashesLabel,
          w3wSuggestionHolder);
    }
    // Reached only through a break, with id naming the lookup that returned null. getResourceName
    // expands it to the full "package:id/entry" string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
