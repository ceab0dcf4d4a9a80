/*
 * Binds the recent addresses layout, rooted in a ConstraintLayout, to typed references for a
 * RecyclerView list and an empty-state title and message. inflate creates the tree and delegates
 * to bind, which finds all three children before it constructs the object, so a returned binding
 * holds no null field.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.address.search.R;

public final class FragmentRecentAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView savedAddressesEmptyMessage;

  @NonNull
  public final TextView savedAddressesEmptyTitle;

  @NonNull
  public final RecyclerView savedAddressesList;

  /**
   * Private; bind is the only caller and passes views it has checked to be non-null.
   */
  private FragmentRecentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView savedAddressesEmptyMessage, @NonNull TextView savedAddressesEmptyTitle,
      @NonNull RecyclerView savedAddressesList) {
    this.rootView = rootView;
    this.savedAddressesEmptyMessage = savedAddressesEmptyMessage;
    this.savedAddressesEmptyTitle = savedAddressesEmptyTitle;
    this.savedAddressesList = savedAddressesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, while attach false keeps the
    // view detached until the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentAddressBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it still identifies the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.saved_addresses_empty_message;
      TextView savedAddressesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.saved_addresses_empty_title;
      TextView savedAddressesEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesEmptyTitle == null) {
        break missingId;
      }

      // If the two text views exist but this list does not, id holds R.id.saved_addresses_list
      // when the block is left, and the error names it.
      id = R.id.saved_addresses_list;
      RecyclerView savedAddressesList = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentRecentAddressBinding((ConstraintLayout) rootView,
          savedAddressesEmptyMessage, savedAddressesEmptyTitle, savedAddressesList);
    }
    // Converts the failed ID into a readable resource name, such as one ending in
    // id/saved_addresses_empty_title, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
