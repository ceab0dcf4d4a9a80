/*
 * Binds the item_quick_actions layout, a ConstraintLayout holding two images, a title and
 * description inside a LinearLayout, and a divider view. inflate creates the tree and passes it to
 * bind, which resolves each id in order and stops at the first missing one. The root serves twice:
 * as the private root returned by getRoot and as the public quickActionsContainer field, so both
 * refer to the same view.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ItemQuickActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTrackedParcelItem;

  @NonNull
  public final ImageView ivItemQuickActions;

  @NonNull
  public final ImageView ivItemQuickActionsImage;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout quickActionsContainer;

  @NonNull
  public final TextView tvItemQuickActionsDescription;

  @NonNull
  public final TextView tvItemQuickActionsTitle;

  @NonNull
  public final LinearLayout vgItemQuickActionsText;

  private ItemQuickActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTrackedParcelItem, @NonNull ImageView ivItemQuickActions,
      @NonNull ImageView ivItemQuickActionsImage,
      @NonNull ConstraintLayout quickActionsContainer,
      @NonNull TextView tvItemQuickActionsDescription,
      @NonNull TextView tvItemQuickActionsTitle,
      @NonNull LinearLayout vgItemQuickActionsText) {
    this.rootView = rootView;
    this.dividerTrackedParcelItem = dividerTrackedParcelItem;
    this.ivItemQuickActions = ivItemQuickActions;
    this.ivItemQuickActionsImage = ivItemQuickActionsImage;
    this.quickActionsContainer = quickActionsContainer;
    this.tvItemQuickActionsDescription = tvItemQuickActionsDescription;
    this.tvItemQuickActionsTitle = tvItemQuickActionsTitle;
    this.vgItemQuickActionsText = vgItemQuickActionsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With id updated before each search, a break leaves the first failing id in id; for example,
    // if only the title view is absent, the three earlier lookups succeed and
    // tv_item_quick_actions_title is reported.
    missingId: {
      id = R.id.divider_tracked_parcel_item;
      View dividerTrackedParcelItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrackedParcelItem == null) {
        break missingId;
      }

      id = R.id.iv_item_quick_actions;
      ImageView ivItemQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (ivItemQuickActions == null) {
        break missingId;
      }

      id = R.id.iv_item_quick_actions_image;
      ImageView ivItemQuickActionsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemQuickActionsImage == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup or null check is needed; the cast happens
      // here in the middle of the sequence, so a root of another type throws ClassCastException
      // before the description, title and text group are checked.
      ConstraintLayout quickActionsContainer = (ConstraintLayout) rootView;

      id = R.id.tv_item_quick_actions_description;
      TextView tvItemQuickActionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuickActionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_quick_actions_title;
      TextView tvItemQuickActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuickActionsTitle == null) {
        break missingId;
      }

      id = R.id.vg_item_quick_actions_text;
      LinearLayout vgItemQuickActionsText = ViewBindings.findChildViewById(rootView, id);
      if (vgItemQuickActionsText == null) {
        break missingId;
      }

      return new ItemQuickActionsBinding((ConstraintLayout) rootView, dividerTrackedParcelItem,
          ivItemQuickActions, ivItemQuickActionsImage, quickActionsContainer,
          tvItemQuickActionsDescription, tvItemQuickActionsTitle, vgItemQuickActionsText);
    }
    // Converts the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
