/*
 * Keeps direct references to the five required views of the item_mercury_addon_container layout: a
 * divider, an image, a text view, a LinearLayout and a ConstraintLayout Group. inflate builds the
 * layout and passes its root to bind, which looks up each id in turn. The first missing id stops
 * the lookup and is reported by name in the thrown exception.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.sending.R;

/**
 * Like the other bindings, it can only be obtained through inflate or bind.
 */
public final class ItemMercuryAddonContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerItemAddOn;

  @NonNull
  public final ImageView ivItemItemAddOnAdditionalImage;

  @NonNull
  public final TextView tvItemAddOnAdditional;

  @NonNull
  public final LinearLayout vgAddOnItemContainer;

  /**
   * A ConstraintLayout Group is a view that changes the visibility of the views it references, so
   * setting its visibility affects those views together.
   */
  @NonNull
  public final Group vgItemItemAddOnAdditional;

  /**
   * Called only by bind, after all five lookups have returned views.
   */
  private ItemMercuryAddonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerItemAddOn, @NonNull ImageView ivItemItemAddOnAdditionalImage,
      @NonNull TextView tvItemAddOnAdditional, @NonNull LinearLayout vgAddOnItemContainer,
      @NonNull Group vgItemItemAddOnAdditional) {
    this.rootView = rootView;
    this.dividerItemAddOn = dividerItemAddOn;
    this.ivItemItemAddOnAdditionalImage = ivItemItemAddOnAdditionalImage;
    this.tvItemAddOnAdditional = tvItemAddOnAdditional;
    this.vgAddOnItemContainer = vgAddOnItemContainer;
    this.vgItemItemAddOnAdditional = vgItemItemAddOnAdditional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because the row is added to it.
   */
  @NonNull
  public static ItemMercuryAddonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mercury_addon_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup leaves the row already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMercuryAddonContainerBinding bind(@NonNull View rootView) {
    // id holds the first required view that turns out to be missing.
    int id;
    // Breaking out of this labeled block skips the return and reaches the code that reports the
    // missing id.
    missingId: {
      id = R.id.divider_item_add_on;
      View dividerItemAddOn = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemAddOn == null) {
        break missingId;
      }

      id = R.id.iv_item_item_add_on_additional_image;
      ImageView ivItemItemAddOnAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemItemAddOnAdditionalImage == null) {
        break missingId;
      }

      id = R.id.tv_item_add_on_additional;
      TextView tvItemAddOnAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddOnAdditional == null) {
        break missingId;
      }

      id = R.id.vg_add_on_item_container;
      LinearLayout vgAddOnItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgAddOnItemContainer == null) {
        break missingId;
      }

      id = R.id.vg_item_item_add_on_additional;
      // The Group is found like any other child view, and the assignment throws ClassCastException
      // if the view with this id is of another class.
      Group vgItemItemAddOnAdditional = ViewBindings.findChildViewById(rootView, id);
      if (vgItemItemAddOnAdditional == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMercuryAddonContainerBinding((ConstraintLayout) rootView, dividerItemAddOn,
          ivItemItemAddOnAdditionalImage, tvItemAddOnAdditional, vgAddOnItemContainer,
          vgItemItemAddOnAdditional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
