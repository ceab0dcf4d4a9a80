/*
 * Binds the item_addon layout, a ConstraintLayout holding two text views: an add-on summary and
 * its price, exposed as final fields. inflate creates the tree and forwards it to bind. bind
 * checks the summary text first and the price second, so when both are absent the error names the
 * summary.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;

public final class ItemAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSummaryAddon;

  @NonNull
  public final TextView tvSummaryAddonPrice;

  private ItemAddonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSummaryAddon,
      @NonNull TextView tvSummaryAddonPrice) {
    this.rootView = rootView;
    this.tvSummaryAddon = tvSummaryAddon;
    this.tvSummaryAddonPrice = tvSummaryAddonPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The view is added to parent afterwards, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_summary_addon;
      TextView tvSummaryAddon = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAddon == null) {
        break missingId;
      }

      id = R.id.tv_summary_addon_price;
      TextView tvSummaryAddonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAddonPrice == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout.
      return new ItemAddonBinding((ConstraintLayout) rootView, tvSummaryAddon, tvSummaryAddonPrice);
    }
    // This line is reached only after a break, and id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
