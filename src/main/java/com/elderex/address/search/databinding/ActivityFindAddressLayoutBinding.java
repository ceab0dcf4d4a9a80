/*
 * Binds the activity_find_address_layout views into typed fields, following the same
 * inflate-then-bind flow and first-missing-view error as the other bindings. The difference is
 * that the tabs child is itself wrapped in a nested ViewAddressTabsModuleBinding. Callers reach
 * the pager, progress views, divider and toolbar directly, and the tab widgets through
 * findAddressTabs.
 */
package com.elderex.address.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.address.search.R;
import com.elderex.baseapp.ui.views.ProgressView;

public final class ActivityFindAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 findAddressFragmentPager;

  @NonNull
  public final ProgressView findAddressProgress;

  @NonNull
  public final FrameLayout findAddressProgressWrapper;

  /**
   * Holds a nested binding rather than a View, so the tab widgets are reached through this
   * object's own fields.
   */
  @NonNull
  public final ViewAddressTabsModuleBinding findAddressTabs;

  @NonNull
  public final View findAddressTabsDivider;

  @NonNull
  public final Toolbar findAddressToolbar;

  private ActivityFindAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 findAddressFragmentPager, @NonNull ProgressView findAddressProgress,
      @NonNull FrameLayout findAddressProgressWrapper,
      @NonNull ViewAddressTabsModuleBinding findAddressTabs, @NonNull View findAddressTabsDivider,
      @NonNull Toolbar findAddressToolbar) {
    this.rootView = rootView;
    this.findAddressFragmentPager = findAddressFragmentPager;
    this.findAddressProgress = findAddressProgress;
    this.findAddressProgressWrapper = findAddressProgressWrapper;
    this.findAddressTabs = findAddressTabs;
    this.findAddressTabsDivider = findAddressTabsDivider;
    this.findAddressToolbar = findAddressToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout parameters. If attachToParent is
    // true and the parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_find_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in the other bindings, id is set before every lookup so the error path after the block
      // can name whichever view was missing first.
      id = R.id.find_address_fragment_pager;
      ViewPager2 findAddressFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (findAddressFragmentPager == null) {
        break missingId;
      }

      id = R.id.find_address_progress;
      ProgressView findAddressProgress = ViewBindings.findChildViewById(rootView, id);
      if (findAddressProgress == null) {
        break missingId;
      }

      id = R.id.find_address_progress_wrapper;
      FrameLayout findAddressProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (findAddressProgressWrapper == null) {
        break missingId;
      }

      id = R.id.find_address_tabs;
      View findAddressTabs = ViewBindings.findChildViewById(rootView, id);
      if (findAddressTabs == null) {
        break missingId;
      }
      // The nested binding is created as soon as the tabs view is found, before the divider and
      // toolbar are checked. It is therefore built even when a later lookup breaks out and the
      // method throws.
      ViewAddressTabsModuleBinding binding_findAddressTabs = ViewAddressTabsModuleBinding.bind(findAddressTabs);

      id = R.id.find_address_tabs_divider;
      View findAddressTabsDivider = ViewBindings.findChildViewById(rootView, id);
      if (findAddressTabsDivider == null) {
        break missingId;
      }

      id = R.id.find_address_toolbar;
      Toolbar findAddressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (findAddressToolbar == null) {
        break missingId;
      }

      // Only reached when all six children were found. The cast to ConstraintLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivityFindAddressLayoutBinding((ConstraintLayout) rootView,
          findAddressFragmentPager, findAddressProgress, findAddressProgressWrapper,
          binding_findAddressTabs, findAddressTabsDivider, findAddressToolbar);
    }
    // For example, without find_address_toolbar every earlier lookup succeeds, id holds
    // R.id.find_address_toolbar, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
