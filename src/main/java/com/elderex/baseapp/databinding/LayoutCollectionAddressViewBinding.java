/*
 * Exposes the three children of the layout_collection_address_view layout under a ConstraintLayout
 * root: a label, an edit icon and the address text. Control runs from inflate to bind, and bind
 * alone constructs instances, so every instance holds non-null references to all three views. The
 * lookup order is label, then icon, then info, and it decides which id an error names when several
 * are missing.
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

public final class LayoutCollectionAddressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectingLabel;

  @NonNull
  public final ImageView collectionAddressEditIcon;

  @NonNull
  public final TextView collectionAddressInfo;

  private LayoutCollectionAddressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectingLabel, @NonNull ImageView collectionAddressEditIcon,
      @NonNull TextView collectionAddressInfo) {
    this.rootView = rootView;
    this.collectingLabel = collectingLabel;
    this.collectionAddressEditIcon = collectionAddressEditIcon;
    this.collectionAddressInfo = collectionAddressInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the optional parent supply layout params while this
    // method controls attachment itself.
    View root = inflater.inflate(R.layout.layout_collection_address_view, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionAddressViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found. For a tree lacking both the icon and the info text, the message names
    // collection_address_edit_icon.
    missingId: {
      id = R.id.collecting_label;
      TextView collectingLabel = ViewBindings.findChildViewById(rootView, id);
      if (collectingLabel == null) {
        break missingId;
      }

      id = R.id.collection_address_edit_icon;
      ImageView collectionAddressEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionAddressEditIcon == null) {
        break missingId;
      }

      id = R.id.collection_address_info;
      TextView collectionAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectionAddressInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new LayoutCollectionAddressViewBinding((ConstraintLayout) rootView, collectingLabel,
          collectionAddressEditIcon, collectionAddressInfo);
    }
    // Resources.getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
