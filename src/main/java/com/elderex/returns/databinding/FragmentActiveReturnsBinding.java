/*
 * Binds the active-returns layout to public final fields, so callers reach its twelve child views
 * and the root without repeated lookups. inflate creates the tree unattached, optionally adds it
 * to parent, and then passes the root to bind. bind looks up each required child in a fixed order
 * inside one labeled block and leaves on the first null. It then reports that child's resource
 * name in a NullPointerException. Only when every lookup succeeds does it call the private
 * constructor, so every child field of a built instance is non-null.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.returns.R;

public final class FragmentActiveReturnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeReturnsList;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView enterRetailerName;

  @NonNull
  public final Group groupActiveReturns;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final TextView notFoundMessage;

  @NonNull
  public final Guideline notFoundMessageGuideline;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FrameLayout progressViewWrapper;

  @NonNull
  public final SearchView retailerSearchBar;

  /**
   * This is the same object as rootView, exposed publicly under its own name; bind fills it by a
   * cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View searchBarBottomSpace;

  /**
   * The constructor is private, so bind is the only path to an instance. It stores each argument
   * as given, in the order bind gathers them, with no checks of its own.
   */
  private FragmentActiveReturnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeReturnsList, @NonNull TextView emptyMessage,
      @NonNull TextView enterRetailerName, @NonNull Group groupActiveReturns,
      @NonNull View headerBackground, @NonNull Guideline keyboardGuideline,
      @NonNull TextView notFoundMessage, @NonNull Guideline notFoundMessageGuideline,
      @NonNull ProgressView progressView, @NonNull FrameLayout progressViewWrapper,
      @NonNull SearchView retailerSearchBar, @NonNull ConstraintLayout rootLayout,
      @NonNull View searchBarBottomSpace) {
    this.rootView = rootView;
    this.activeReturnsList = activeReturnsList;
    this.emptyMessage = emptyMessage;
    this.enterRetailerName = enterRetailerName;
    this.groupActiveReturns = groupActiveReturns;
    this.headerBackground = headerBackground;
    this.keyboardGuideline = keyboardGuideline;
    this.notFoundMessage = notFoundMessage;
    this.notFoundMessageGuideline = notFoundMessageGuideline;
    this.progressView = progressView;
    this.progressViewWrapper = progressViewWrapper;
    this.retailerSearchBar = retailerSearchBar;
    this.rootLayout = rootLayout;
    this.searchBarBottomSpace = searchBarBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveReturnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree and makes it return the layout root
    // itself; parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_active_returns, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because parent is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any root that carries these IDs, not only one made by inflate. The root must
   * itself be a ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentActiveReturnsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. Every
    // failure jumps to the single error path after the block.
    missingId: {
      id = R.id.active_returns_list;
      RecyclerView activeReturnsList = ViewBindings.findChildViewById(rootView, id);
      if (activeReturnsList == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.enter_retailer_name;
      TextView enterRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (enterRetailerName == null) {
        break missingId;
      }

      id = R.id.group_active_returns;
      Group groupActiveReturns = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveReturns == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.keyboard_guideline;
      Guideline keyboardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.id.not_found_message;
      TextView notFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessage == null) {
        break missingId;
      }

      id = R.id.not_found_message_guideline;
      Guideline notFoundMessageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessageGuideline == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progress_view_wrapper;
      FrameLayout progressViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressViewWrapper == null) {
        break missingId;
      }

      id = R.id.retailer_search_bar;
      SearchView retailerSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (retailerSearchBar == null) {
        break missingId;
      }

      // rootLayout is the root itself and is cast rather than looked up, so it can never raise the
      // missing-view error. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before the last lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Because this lookup comes after the cast, a missing search_bar_bottom_space is reported
      // only for a root that passed the cast.
      id = R.id.search_bar_bottom_space;
      View searchBarBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBottomSpace == null) {
        break missingId;
      }

      return new FragmentActiveReturnsBinding((ConstraintLayout) rootView, activeReturnsList,
          emptyMessage, enterRetailerName, groupActiveReturns, headerBackground,
          keyboardGuideline, notFoundMessage, notFoundMessageGuideline, progressView,
          progressViewWrapper, retailerSearchBar, rootLayout, searchBarBottomSpace);
    }
    // Example: if every lookup through keyboard_guideline succeeds but not_found_message is
    // absent, id holds R.id.not_found_message and the message ends with its full resource name.
    // Later IDs are not checked, so several missing views surface one run at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
