/*
 * Holds the label and the courier info text of the layout_collection_info_for_courier_view layout,
 * whose root is a ConstraintLayout. inflate builds the tree and always routes it through bind, the
 * only place instances are created, so both fields are non-null in every instance. Lookups run
 * label first, then courier info.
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

public final class LayoutCollectionInfoForCourierViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectingLabel;

  @NonNull
  public final TextView collectionCourierInfo;

  private LayoutCollectionInfoForCourierViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectingLabel, @NonNull TextView collectionCourierInfo) {
    this.rootView = rootView;
    this.collectingLabel = collectingLabel;
    this.collectionCourierInfo = collectionCourierInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionInfoForCourierViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only decides layout params; the root is not attached to it during
    // inflation.
    View root = inflater.inflate(R.layout.layout_collection_info_for_courier_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since parent is dereferenced only on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionInfoForCourierViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error, with id
    // still set to the lookup that returned null.
    missingId: {
      id = R.id.collecting_label;
      TextView collectingLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectingLabel == null) {
        break missingId;
      }

      id = R.id.collection_courier_info;
      TextView collectionCourierInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectionCourierInfo == null) {
        break missingId;
      }

      return new LayoutCollectionInfoForCourierViewBinding((ConstraintLayout) rootView,
          collectingLabel, collectionCourierInfo);
    }
    // The message carries the full resource name rather than the raw int, so the absent view can
    // be told apart from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
