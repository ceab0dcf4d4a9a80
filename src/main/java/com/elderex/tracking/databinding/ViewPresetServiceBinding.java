/*
 * Binds a preset service layout, whose root is a LinearLayout, to its icon, two selection overlay
 * images and label text. inflate creates the layout detached, optionally adds it to parent, then
 * binds the new root. bind requires that root to be a LinearLayout and exposes it twice, through
 * getRoot and as presetRoot. Lookups run in order icon, overlay, selected overlay, text, and the
 * first missing ID ends in an exception naming it.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewPresetServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView presetIcon;

  @NonNull
  public final LinearLayout presetRoot;

  @NonNull
  public final AppCompatImageView presetSelectedOverlay;

  @NonNull
  public final AppCompatImageView presetSelectedOverlaySelected;

  @NonNull
  public final TextView presetText;

  private ViewPresetServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView presetIcon, @NonNull LinearLayout presetRoot,
      @NonNull AppCompatImageView presetSelectedOverlay,
      @NonNull AppCompatImageView presetSelectedOverlaySelected,
      @NonNull TextView presetText) {
    this.rootView = rootView;
    this.presetIcon = presetIcon;
    this.presetRoot = presetRoot;
    this.presetSelectedOverlay = presetSelectedOverlay;
    this.presetSelectedOverlaySelected = presetSelectedOverlaySelected;
    this.presetText = presetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout
    // parameters, so the root is sized as parent's child even if added later.
    View root = inflater.inflate(R.layout.view_preset_service, parent, false);
    if (attachToParent) {
      // Attaching here keeps root as the view to bind, since an inflater asked to attach would
      // return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.presetIcon;
      AppCompatImageView presetIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetIcon == null) {
        break missingId;
      }

      // The root itself is presetRoot, so no lookup is needed; a non-LinearLayout root fails with
      // ClassCastException rather than the missing-ID exception.
      LinearLayout presetRoot = (LinearLayout) rootView;

      id = R.id.presetSelectedOverlay;
      AppCompatImageView presetSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (presetSelectedOverlay == null) {
        break missingId;
      }

      id = R.id.presetSelectedOverlaySelected;
      AppCompatImageView presetSelectedOverlaySelected = ViewBindings.findChildViewById(rootView, id);
      if (presetSelectedOverlaySelected == null) {
        break missingId;
      }

      id = R.id.preset_text;
      TextView presetText = ViewBindings.findChildViewById(rootView, id);
      if (presetText == null) {
        break missingId;
      }

      // presetRoot and rootView are the same object, so getRoot() and presetRoot are
      // interchangeable.
      return new ViewPresetServiceBinding((LinearLayout) rootView, presetIcon, presetRoot,
          presetSelectedOverlay, presetSelectedOverlaySelected, presetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
