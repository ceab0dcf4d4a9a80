/*
 * Binds the address search screen layout, rooted in a ConstraintLayout, to typed references for
 * its twelve named children: an EditText input, a LinearLayout panel, an ImageView, a RecyclerView
 * list, a Button, a ProgressView, and title and message TextView pairs for initial, empty and
 * invalid postcode states. inflate creates the tree from the layout resource and hands it to bind,
 * while bind alone serves trees inflated elsewhere. bind resolves every view before it constructs
 * the object, so a layout lacking any of them fails at bind time instead of leaving a null field
 * to be hit later.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.address.search.R;
import com.elderex.baseapp.ui.views.ProgressView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class FragmentAddressSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressSearchEmptyMessage;

  @NonNull
  public final TextView addressSearchEmptyTitle;

  @NonNull
  public final ImageView addressSearchGps;

  @NonNull
  public final TextView addressSearchInitialMessage;

  @NonNull
  public final TextView addressSearchInitialTitle;

  @NonNull
  public final EditText addressSearchInput;

  @NonNull
  public final TextView addressSearchInvalidPostcodeMessage;

  @NonNull
  public final TextView addressSearchInvalidPostcodeTitle;

  @NonNull
  public final RecyclerView addressSearchList;

  @NonNull
  public final Button addressSearchManual;

  @NonNull
  public final LinearLayout addressSearchPanel;

  @NonNull
  public final ProgressView addressSearchProgress;

  /**
   * Private; the only caller is bind, which has already checked that every argument is non-null
   * and of the declared type.
   */
  private FragmentAddressSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressSearchEmptyMessage, @NonNull TextView addressSearchEmptyTitle,
      @NonNull ImageView addressSearchGps, @NonNull TextView addressSearchInitialMessage,
      @NonNull TextView addressSearchInitialTitle, @NonNull EditText addressSearchInput,
      @NonNull TextView addressSearchInvalidPostcodeMessage,
      @NonNull TextView addressSearchInvalidPostcodeTitle, @NonNull RecyclerView addressSearchList,
      @NonNull Button addressSearchManual, @NonNull LinearLayout addressSearchPanel,
      @NonNull ProgressView addressSearchProgress) {
    this.rootView = rootView;
    this.addressSearchEmptyMessage = addressSearchEmptyMessage;
    this.addressSearchEmptyTitle = addressSearchEmptyTitle;
    this.addressSearchGps = addressSearchGps;
    this.addressSearchInitialMessage = addressSearchInitialMessage;
    this.addressSearchInitialTitle = addressSearchInitialTitle;
    this.addressSearchInput = addressSearchInput;
    this.addressSearchInvalidPostcodeMessage = addressSearchInvalidPostcodeMessage;
    this.addressSearchInvalidPostcodeTitle = addressSearchInvalidPostcodeTitle;
    this.addressSearchList = addressSearchList;
    this.addressSearchManual = addressSearchManual;
    this.addressSearchPanel = addressSearchPanel;
    this.addressSearchProgress = addressSearchProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can create matching layout params;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_address_search_layout, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of the labeled block it
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.address_search_empty_message;
      // findChildViewById casts its result to the variable's type without checking, so a view at
      // this ID of an unrelated class fails with ClassCastException on this assignment rather than
      // with the missing-ID message.
      TextView addressSearchEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchEmptyMessage == null) {
        break missingId;
      }

      id = R.id.address_search_empty_title;
      TextView addressSearchEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchEmptyTitle == null) {
        break missingId;
      }

      id = R.id.address_search_gps;
      ImageView addressSearchGps = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchGps == null) {
        break missingId;
      }

      id = R.id.address_search_initial_message;
      TextView addressSearchInitialMessage = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchInitialMessage == null) {
        break missingId;
      }

      id = R.id.address_search_initial_title;
      TextView addressSearchInitialTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchInitialTitle == null) {
        break missingId;
      }

      id = R.id.address_search_input;
      // Lookups run in a fixed order, and only the first absent view is reported; with both the
      // input and the list missing, the error names address_search_input because its check comes
      // earlier.
      EditText addressSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchInput == null) {
        break missingId;
      }

      id = R.id.address_search_invalid_postcode_message;
      TextView addressSearchInvalidPostcodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchInvalidPostcodeMessage == null) {
        break missingId;
      }

      id = R.id.address_search_invalid_postcode_title;
      TextView addressSearchInvalidPostcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchInvalidPostcodeTitle == null) {
        break missingId;
      }

      id = R.id.address_search_list;
      RecyclerView addressSearchList = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchList == null) {
        break missingId;
      }

      id = R.id.address_search_manual;
      Button addressSearchManual = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchManual == null) {
        break missingId;
      }

      id = R.id.address_search_panel;
      LinearLayout addressSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPanel == null) {
        break missingId;
      }

      id = R.id.address_search_progress;
      // ProgressView belongs to a shared base UI package, so the layout must declare that class or
      // a subclass at this ID.
      ProgressView addressSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchProgress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentAddressSearchLayoutBinding((ConstraintLayout) rootView,
          addressSearchEmptyMessage, addressSearchEmptyTitle, addressSearchGps,
          addressSearchInitialMessage, addressSearchInitialTitle, addressSearchInput,
          addressSearchInvalidPostcodeMessage, addressSearchInvalidPostcodeTitle, addressSearchList,
          addressSearchManual, addressSearchPanel, addressSearchProgress);
    }
    // Turns the failed ID into its resource name, for example one ending in
    // id/address_search_panel, and raises it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
