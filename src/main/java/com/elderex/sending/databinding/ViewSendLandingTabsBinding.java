/*
 * Binds a tab strip whose root is itself a TabLayout holding two TabCellView children,
 * tabNewParcel and tabYourParcels. Only bind is offered, so the caller supplies an already
 * inflated view.
 */
package com.elderex.sending.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.TabCellView;
import com.elderex.design.view.TabLayout;
import com.elderex.sending.R;

public final class ViewSendLandingTabsBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout sendTabs;

  @NonNull
  public final TabCellView tabNewParcel;

  @NonNull
  public final TabCellView tabYourParcels;

  private ViewSendLandingTabsBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout sendTabs, @NonNull TabCellView tabNewParcel,
      @NonNull TabCellView tabYourParcels) {
    this.rootView = rootView;
    this.sendTabs = sendTabs;
    this.tabNewParcel = tabNewParcel;
    this.tabYourParcels = tabYourParcels;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendLandingTabsBinding bind(@NonNull View rootView) {
    // The root doubles as sendTabs, so rootView and sendTabs are the same object; this cast runs
    // before any lookup, so a root of another type throws ClassCastException before a missing tab
    // could be reported.
    TabLayout sendTabs = (TabLayout) rootView;

    int id;
    // Lookups search only below the root, and id keeps the last one tried, so the first absent tab
    // is the one named in the exception.
    missingId: {
      id = R.id.tabNewParcel;
      TabCellView tabNewParcel = ViewBindings.findChildViewById(rootView, id);
      if (tabNewParcel == null) {
        break missingId;
      }

      id = R.id.tabYourParcels;
      TabCellView tabYourParcels = ViewBindings.findChildViewById(rootView, id);
      if (tabYourParcels == null) {
        break missingId;
      }

      return new ViewSendLandingTabsBinding((TabLayout) rootView, sendTabs, tabNewParcel,
          tabYourParcels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
