/*
 * Wraps a view that must itself be a TabLayout. The root and vgTabs refer to the same object, and
 * the class offers only bind, with no inflate method.
 */
package com.elderex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elderex.design.view.TabLayout;

public final class ViewTabsTestBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout vgTabs;

  private ViewTabsTestBinding(@NonNull TabLayout rootView, @NonNull TabLayout vgTabs) {
    this.rootView = rootView;
    this.vgTabs = vgTabs;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabsTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, and a root of any other type fails at this cast with a
    // ClassCastException.
    TabLayout vgTabs = (TabLayout) rootView;

    return new ViewTabsTestBinding((TabLayout) rootView, vgTabs);
  }
}
