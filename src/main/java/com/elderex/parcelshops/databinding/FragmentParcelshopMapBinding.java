/*
 * Binds the fragment_parcelshop_map layout to typed fields: a FrameLayout root with a container
 * FrameLayout and a button. inflate creates the layout and defers to bind. bind resolves the two
 * children by id and throws a NullPointerException naming the first missing one.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.parcelshops.R;

public final class FragmentParcelshopMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view: bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final Button searchThisAreaButton;

  private FragmentParcelshopMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapLayout, @NonNull FrameLayout mapViewContainer,
      @NonNull Button searchThisAreaButton) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.mapViewContainer = mapViewContainer;
    this.searchThisAreaButton = searchThisAreaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelshopMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parcelshop_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelshopMapBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // even when both children exist.
      FrameLayout mapLayout = (FrameLayout) rootView;

      id = R.id.map_view_container;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.search_this_area_button;
      Button searchThisAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (searchThisAreaButton == null) {
        break missingId;
      }

      return new FragmentParcelshopMapBinding((FrameLayout) rootView, mapLayout, mapViewContainer,
          searchThisAreaButton);
    }
    // Only reached by a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
