/*
 * Holds typed references to the views of the retailer-search layout,
 * R.layout.fragment_search_by_retailer, so callers avoid repeated id lookups. A caller either
 * calls inflate, which builds the layout and then hands it to bind, or calls bind directly on a
 * view it already has. bind looks up sixteen required children by id in a fixed order and stops at
 * the first one it cannot find with an exception. Otherwise it passes every view to the private
 * constructor, whose fields are final. getRoot returns the top-level ConstraintLayout that the
 * other views sit under.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Instances come only from bind, since the constructor is private; every public field is marked
 * non-null, and bind keeps that promise by throwing rather than passing a null.
 */
public final class FragmentSearchByRetailerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as rootLayout, because bind
   * casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickableMessage;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView enterRetailerName;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final ImageView leftChevronBtn;

  @NonNull
  public final TextView message;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references rather
   * than containing them as children.
   */
  @NonNull
  public final Group popularRetailersGroup;

  @NonNull
  public final RecyclerView popularRetailersList;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FrameLayout progressViewWrapper;

  @NonNull
  public final RecyclerView retailerList;

  @NonNull
  public final SearchView returnsRetailerSearchBar;

  @NonNull
  public final ImageView rightChevronBtn;

  /**
   * Not found by id: bind assigns it the root view itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View searchBarBottomSpace;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Only stores what it is given; every check for missing views happens in bind, its sole caller.
   */
  private FragmentSearchByRetailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickableMessage, @NonNull Guideline endGuideline,
      @NonNull TextView enterRetailerName, @NonNull View headerBackground,
      @NonNull Guideline keyboardGuideline, @NonNull ImageView leftChevronBtn,
      @NonNull TextView message, @NonNull Group popularRetailersGroup,
      @NonNull RecyclerView popularRetailersList, @NonNull ProgressView progressView,
      @NonNull FrameLayout progressViewWrapper, @NonNull RecyclerView retailerList,
      @NonNull SearchView returnsRetailerSearchBar, @NonNull ImageView rightChevronBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull View searchBarBottomSpace,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.clickableMessage = clickableMessage;
    this.endGuideline = endGuideline;
    this.enterRetailerName = enterRetailerName;
    this.headerBackground = headerBackground;
    this.keyboardGuideline = keyboardGuideline;
    this.leftChevronBtn = leftChevronBtn;
    this.message = message;
    this.popularRetailersGroup = popularRetailersGroup;
    this.popularRetailersList = popularRetailersList;
    this.progressView = progressView;
    this.progressViewWrapper = progressViewWrapper;
    this.retailerList = retailerList;
    this.returnsRetailerSearchBar = returnsRetailerSearchBar;
    this.rightChevronBtn = rightChevronBtn;
    this.rootLayout = rootLayout;
    this.searchBarBottomSpace = searchBarBottomSpace;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that inflate created or that was handed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSearchByRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the new layout rather than at the
    // parent that LayoutInflater returns when it attaches, while parent still supplies layout
    // parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_by_retailer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required id is missing the exception is thrown
    // with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchByRetailerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Leaving this block by break skips the return at its end and falls through to the exception,
    // so only a full run of successful lookups reaches the constructor.
    missingId: {
      id = R.id.clickable_message;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null when none has the id; the target type comes from the variable, so a view of the wrong
      // class with this id causes a ClassCastException instead.
      TextView clickableMessage = ViewBindings.findChildViewById(rootView, id);
      if (clickableMessage == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.enter_retailer_name;
      TextView enterRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (enterRetailerName == null) {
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

      id = R.id.left_chevron_btn;
      ImageView leftChevronBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftChevronBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.popular_retailers_group;
      Group popularRetailersGroup = ViewBindings.findChildViewById(rootView, id);
      if (popularRetailersGroup == null) {
        break missingId;
      }

      id = R.id.popular_retailers_list;
      RecyclerView popularRetailersList = ViewBindings.findChildViewById(rootView, id);
      if (popularRetailersList == null) {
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

      id = R.id.retailer_list;
      RecyclerView retailerList = ViewBindings.findChildViewById(rootView, id);
      if (retailerList == null) {
        break missingId;
      }

      id = R.id.returns_retailer_search_bar;
      SearchView returnsRetailerSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (returnsRetailerSearchBar == null) {
        break missingId;
      }

      id = R.id.right_chevron_btn;
      ImageView rightChevronBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightChevronBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check here; a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_bar_bottom_space;
      View searchBarBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBottomSpace == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new FragmentSearchByRetailerBinding((ConstraintLayout) rootView, clickableMessage,
          endGuideline, enterRetailerName, headerBackground, keyboardGuideline, leftChevronBtn,
          message, popularRetailersGroup, popularRetailersList, progressView, progressViewWrapper,
          retailerList, returnsRetailerSearchBar, rightChevronBtn, rootLayout, searchBarBottomSpace,
          startGuideline);
    }
    // id holds the first id whose lookup failed: for example, if clickable_message and
    // end_guideline are found but enter_retailer_name is not, the break leaves id at
    // R.id.enter_retailer_name, and getResourceName turns it into a name of the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups stop at the first missing view, so one call reports at most one id even when
    // several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
