/*
 * Binds the item_collection_date layout, a FrameLayout root holding one DaySelectionView. inflate
 * builds the tree and bind finds the single child; if that child is absent, bind throws a
 * NullPointerException naming dsv_item_collection_date.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.DaySelectionView;
import com.elderex.sending.R;

/**
 * A class used to get a reference to all the views that exist in
 * the item_collection_date.xml layout file.
 */
public final class ItemCollectionDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DaySelectionView dsvItemCollectionDate;

  private ItemCollectionDateBinding(@NonNull FrameLayout rootView,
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
  public static ItemCollectionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass false when the caller adds the view itself; true calls addView on parent and therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dsv_item_collection_date;
      DaySelectionView dsvItemCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (dsvItemCollectionDate == null) {
        break missingId;
      }

      // The only lookup has succeeded at this point. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ItemCollectionDateBinding((FrameLayout) rootView, dsvItemCollectionDate);
    }
    // With a single lookup, id can only be dsv_item_collection_date when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
