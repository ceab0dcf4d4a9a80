/*
 * Binds the tracked-parcels layout, whose root must be a LinearLayoutCompat, to its view-all
 * button, its list and its title. Unlike the parent-rooted bindings, inflate here creates a
 * separate root view, attaches it only when asked to, and binds to that new root.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.UnderlineTextView;

public final class ViewTrackedParcelsBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so that getRoot returns the concrete type without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UnderlineTextView btnTrackedParcelsViewAllParcels;

  @NonNull
  public final RecyclerView rvTrackedParcelsViewList;

  @NonNull
  public final TextView tvTrackedParcelsViewTitle;

  private ViewTrackedParcelsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UnderlineTextView btnTrackedParcelsViewAllParcels,
      @NonNull RecyclerView rvTrackedParcelsViewList,
      @NonNull TextView tvTrackedParcelsViewTitle) {
    this.rootView = rootView;
    this.btnTrackedParcelsViewAllParcels = btnTrackedParcelsViewAllParcels;
    this.rvTrackedParcelsViewList = rvTrackedParcelsViewList;
    this.tvTrackedParcelsViewTitle = tvTrackedParcelsViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackedParcelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater use parent for the root's
    // layout parameters without adding the root to it. When attachToParent is true, parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.view_tracked_parcels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root, not parent, is bound here, so the lookups are confined to the newly inflated tree.
    return bind(root);
  }

  @NonNull
  public static ViewTrackedParcelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_tracked_parcels_view_all_parcels;
      UnderlineTextView btnTrackedParcelsViewAllParcels = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackedParcelsViewAllParcels == null) {
        break missingId;
      }

      id = R.id.rv_tracked_parcels_view_list;
      RecyclerView rvTrackedParcelsViewList = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackedParcelsViewList == null) {
        break missingId;
      }

      id = R.id.tv_tracked_parcels_view_title;
      TextView tvTrackedParcelsViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackedParcelsViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A missing child therefore
      // raises the NullPointerException below first, while a root that is not a LinearLayoutCompat
      // raises a ClassCastException here.
      return new ViewTrackedParcelsBinding((LinearLayoutCompat) rootView,
          btnTrackedParcelsViewAllParcels, rvTrackedParcelsViewList, tvTrackedParcelsViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
