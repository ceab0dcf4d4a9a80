/*
 * Binds the new-return screen's layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds each required child by id and stops at the first one absent. On
 * success bind returns a holder whose fields never change after construction.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.returns.R;

public final class FragmentNewReturnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included tab layout in its own binding, so callers reach its children through this
   * object rather than through a raw view.
   */
  @NonNull
  public final ViewReturnsLandingTabsBinding returnsLandingTabs;

  @NonNull
  public final ViewPager2 returnsPager;

  /**
   * The same object as rootView: bind casts the root itself instead of looking it up, and this
   * field exposes it publicly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentNewReturnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewReturnsLandingTabsBinding returnsLandingTabs,
      @NonNull ViewPager2 returnsPager, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.returnsLandingTabs = returnsLandingTabs;
    this.returnsPager = returnsPager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params; attaching is done by hand below. With attachToParent true and
    // a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_new_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.returnsLandingTabs;
      View returnsLandingTabs = ViewBindings.findChildViewById(rootView, id);
      if (returnsLandingTabs == null) {
        break missingId;
      }
      ViewReturnsLandingTabsBinding binding_returnsLandingTabs = ViewReturnsLandingTabsBinding.bind(returnsLandingTabs);

      id = R.id.returns_pager;
      ViewPager2 returnsPager = ViewBindings.findChildViewById(rootView, id);
      if (returnsPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after both
      // children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentNewReturnBinding((ConstraintLayout) rootView, binding_returnsLandingTabs,
          returnsPager, rootLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing pager yields a message
    // ending in "id/returns_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
