/*
 * Binds the address tabs view, whose root is itself a design-package TabLayout, to typed
 * references for its two TabCellView children. Only bind is provided, so the tree must be inflated
 * elsewhere and passed in. The root is exposed twice, through getRoot and as sendAddressTabs, and
 * both refer to the same object.
 */
package com.elderex.address.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.address.search.R;
import com.elderex.design.view.TabCellView;
import com.elderex.design.view.TabLayout;

public final class ViewAddressTabsModuleBinding implements ViewBinding {
  @NonNull
  private final com.elderex.design.view.TabLayout rootView;

  @NonNull
  public final com.elderex.design.view.TabLayout sendAddressTabs;

  @NonNull
  public final com.elderex.design.view.TabCellView tabNewAddresses;

  @NonNull
  public final com.elderex.design.view.TabCellView tabRecentAddresses;

  private ViewAddressTabsModuleBinding(@NonNull com.elderex.design.view.TabLayout rootView,
      @NonNull com.elderex.design.view.TabLayout sendAddressTabs,
      @NonNull com.elderex.design.view.TabCellView tabNewAddresses,
      @NonNull com.elderex.design.view.TabCellView tabRecentAddresses) {
    this.rootView = rootView;
    this.sendAddressTabs = sendAddressTabs;
    this.tabNewAddresses = tabNewAddresses;
    this.tabRecentAddresses = tabRecentAddresses;
  }

  @Override
  @NonNull
  public com.elderex.design.view.TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressTabsModuleBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, because findChildViewById searches only descendants;
    // a root that is not a TabLayout fails here with ClassCastException before any child is
    // checked.
    TabLayout sendAddressTabs = (TabLayout) rootView;

    // Set before each lookup so that after an early break it names the tab cell that was not
    // found.
    int id;
    missingId: {
      id = R.id.tabNewAddresses;
      TabCellView tabNewAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tabNewAddresses == null) {
        break missingId;
      }

      id = R.id.tabRecentAddresses;
      TabCellView tabRecentAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tabRecentAddresses == null) {
        break missingId;
      }

      // The one cast root is passed as both rootView and sendAddressTabs, so getRoot() and that
      // field always return the same view.
      return new ViewAddressTabsModuleBinding((TabLayout) rootView, sendAddressTabs,
          tabNewAddresses, tabRecentAddresses);
    }
    // Raises a NullPointerException naming the missing tab, for example one ending in
    // id/tabRecentAddresses when only the first cell exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
