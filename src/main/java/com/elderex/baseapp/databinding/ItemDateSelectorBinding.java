/*
 * Wraps the item_date_selector layout: a FrameLayout root containing a single DaySelectionView.
 * There is no overload without a parent, so inflate always takes a parent argument, which may be
 * null when attachToParent is false. bind looks up the day view once and fails at once if it is
 * absent.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;
import com.elderex.design.view.DaySelectionView;

public final class ItemDateSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DaySelectionView dsvItemCollectionDate;

  private ItemDateSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull DaySelectionView dsvItemCollectionDate) {
    this.rootView = rootView;
    this.dsvItemCollectionDate = dsvItemCollectionDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens through addView on the next lines.
    View root = inflater.inflate(R.layout.item_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // With one required child there is one break path. A missing dsv_item_collection_date throws
    // NullPointerException naming that id.
    missingId: {
      id = R.id.dsv_item_collection_date;
      DaySelectionView dsvItemCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (dsvItemCollectionDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemDateSelectorBinding((FrameLayout) rootView, dsvItemCollectionDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
