/*
 * Binds a second address search layout, rooted in a ConstraintLayout, to typed references for
 * fifteen named children. Compared with FragmentAddressSearchLayoutBinding it has no EditText
 * input, declares the GPS view as a Button, the panel as a CustomSearchView and the manual view as
 * an UnderlineTextView, and adds a divider, top and bottom padding views and a postcode TextView.
 * inflate creates the tree and passes it to bind; bind looks up every child before it constructs
 * the object, so a returned binding never holds a missing view, and any absent ID stops binding
 * with an exception naming it.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.address.search.R;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.CustomSearchView;
import com.elderex.design.view.UnderlineTextView;

/**
 * Exposes the root through getRoot as a ConstraintLayout, matching the cast done in bind.
 */
public final class FragmentAddressSearchModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressSearchDivider;

  @NonNull
  public final TextView addressSearchEmptyMessage;

  @NonNull
  public final TextView addressSearchEmptyTitle;

  @NonNull
  public final Button addressSearchGps;

  @NonNull
  public final TextView addressSearchInitialMessage;

  @NonNull
  public final TextView addressSearchInitialTitle;

  @NonNull
  public final TextView addressSearchInvalidPostcodeMessage;

  @NonNull
  public final TextView addressSearchInvalidPostcodeTitle;

  @NonNull
  public final RecyclerView addressSearchList;

  @NonNull
  public final UnderlineTextView addressSearchManual;

  @NonNull
  public final View addressSearchPaddingBottom;

  @NonNull
  public final View addressSearchPaddingTop;

  @NonNull
  public final CustomSearchView addressSearchPanel;

  @NonNull
  public final TextView addressSearchPostcode;

  @NonNull
  public final ProgressView addressSearchProgress;

  /**
   * Private, so the only instances are those produced by bind after all fifteen views were found.
   */
  private FragmentAddressSearchModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressSearchDivider, @NonNull TextView addressSearchEmptyMessage,
      @NonNull TextView addressSearchEmptyTitle, @NonNull Button addressSearchGps,
      @NonNull TextView addressSearchInitialMessage, @NonNull TextView addressSearchInitialTitle,
      @NonNull TextView addressSearchInvalidPostcodeMessage,
      @NonNull TextView addressSearchInvalidPostcodeTitle, @NonNull RecyclerView addressSearchList,
      @NonNull UnderlineTextView addressSearchManual, @NonNull View addressSearchPaddingBottom,
      @NonNull View addressSearchPaddingTop, @NonNull CustomSearchView addressSearchPanel,
      @NonNull TextView addressSearchPostcode, @NonNull ProgressView addressSearchProgress) {
    this.rootView = rootView;
    this.addressSearchDivider = addressSearchDivider;
    this.addressSearchEmptyMessage = addressSearchEmptyMessage;
    this.addressSearchEmptyTitle = addressSearchEmptyTitle;
    this.addressSearchGps = addressSearchGps;
    this.addressSearchInitialMessage = addressSearchInitialMessage;
    this.addressSearchInitialTitle = addressSearchInitialTitle;
    this.addressSearchInvalidPostcodeMessage = addressSearchInvalidPostcodeMessage;
    this.addressSearchInvalidPostcodeTitle = addressSearchInvalidPostcodeTitle;
    this.addressSearchList = addressSearchList;
    this.addressSearchManual = addressSearchManual;
    this.addressSearchPaddingBottom = addressSearchPaddingBottom;
    this.addressSearchPaddingTop = addressSearchPaddingTop;
    this.addressSearchPanel = addressSearchPanel;
    this.addressSearchPostcode = addressSearchPostcode;
    this.addressSearchProgress = addressSearchProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSearchModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent gives the root layout params
    // that fit parent; whether it is added is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_address_search_module, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchModuleBinding bind(@NonNull View rootView) {
    // Each lookup first writes its ID here; when a lookup returns null, the break leaves this
    // value pointing at the missing view for the error after the block.
    int id;
    missingId: {
      id = R.id.address_search_divider;
      // The divider and padding views are typed as plain View, so any view class declared at these
      // IDs is accepted.
      View addressSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchDivider == null) {
        break missingId;
      }

      id = R.id.address_search_empty_message;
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
      // findChildViewById returns its result through an unchecked generic cast, so if the layout
      // puts a non-Button view at this ID, this assignment throws ClassCastException before any
      // null check.
      Button addressSearchGps = ViewBindings.findChildViewById(rootView, id);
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
      // UnderlineTextView and CustomSearchView come from a shared design package; the layout must
      // declare these classes, or subclasses, at their IDs for the assignments to succeed.
      UnderlineTextView addressSearchManual = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchManual == null) {
        break missingId;
      }

      id = R.id.address_search_padding_bottom;
      View addressSearchPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPaddingBottom == null) {
        break missingId;
      }

      // The checks run in a fixed order and stop at the first null, so if both padding views are
      // missing, only address_search_padding_bottom is reported because its check comes first.
      id = R.id.address_search_padding_top;
      View addressSearchPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPaddingTop == null) {
        break missingId;
      }

      id = R.id.address_search_panel;
      CustomSearchView addressSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPanel == null) {
        break missingId;
      }

      id = R.id.address_search_postcode;
      TextView addressSearchPostcode = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPostcode == null) {
        break missingId;
      }

      id = R.id.address_search_progress;
      ProgressView addressSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchProgress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentAddressSearchModuleBinding((ConstraintLayout) rootView,
          addressSearchDivider, addressSearchEmptyMessage, addressSearchEmptyTitle,
          addressSearchGps, addressSearchInitialMessage, addressSearchInitialTitle,
          addressSearchInvalidPostcodeMessage, addressSearchInvalidPostcodeTitle,
          addressSearchList, addressSearchManual, addressSearchPaddingBottom,
          addressSearchPaddingTop, addressSearchPanel, addressSearchPostcode,
          addressSearchProgress);
    }
    // Resolves the failed ID to its resource name, for example one ending in
    // id/address_search_postcode, and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
