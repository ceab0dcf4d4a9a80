/*
 * Binds the layout_collection_date_view layout: a ConstraintLayout with a label, an edit icon, a
 * date text and a working-hours text. inflate produces the view tree and passes it to bind, which
 * resolves the four children in a fixed order and stops at the first one absent. The label id
 * collecting_label is the same constant the address and courier bindings use, but each binding
 * looks it up only inside its own root.
 */
package com.elderex.baseapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.R;

public final class LayoutCollectionDateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectingLabel;

  @NonNull
  public final ImageView collectionDateEditIcon;

  @NonNull
  public final TextView collectionDateInfo;

  @NonNull
  public final TextView collectionWorkingHoursInfo;

  private LayoutCollectionDateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectingLabel, @NonNull ImageView collectionDateEditIcon,
      @NonNull TextView collectionDateInfo, @NonNull TextView collectionWorkingHoursInfo) {
    this.rootView = rootView;
    this.collectingLabel = collectingLabel;
    this.collectionDateEditIcon = collectionDateEditIcon;
    this.collectionDateInfo = collectionDateInfo;
    this.collectionWorkingHoursInfo = collectionWorkingHoursInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here whatever attachToParent says. The conditional addView below
    // attaches the root when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_collection_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionDateViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Four checks run in sequence and share one failure exit. If, say, collection_date_info and
    // collection_working_hours_info are both absent, id stops at collection_date_info and that is
    // the name reported.
    missingId: {
      id = R.id.collecting_label;
      TextView collectingLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectingLabel == null) {
        break missingId;
      }

      id = R.id.collection_date_edit_icon;
      ImageView collectionDateEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionDateEditIcon == null) {
        break missingId;
      }

      id = R.id.collection_date_info;
      TextView collectionDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectionDateInfo == null) {
        break missingId;
      }

      id = R.id.collection_working_hours_info;
      TextView collectionWorkingHoursInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectionWorkingHoursInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCollectionDateViewBinding((ConstraintLayout) rootView, collectingLabel,
          collectionDateEditIcon, collectionDateInfo, collectionWorkingHoursInfo);
    }
    // The NullPointerException carries the resource name. For example, the name ends in
    // id/collection_working_hours_info when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
