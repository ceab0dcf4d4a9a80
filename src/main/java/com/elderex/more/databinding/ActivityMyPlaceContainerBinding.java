/*
 * Wraps the activity_my_place_container layout, a ConstraintLayout root holding a fragment
 * container and a toolbar. Both inflate overloads end in bind, which looks up each required child
 * by ID and returns an object of direct references, so callers reach the views without repeated
 * lookups. If a child is absent, construction stops with an exception.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;

/**
 * View binding for the activity_my_place_container layout.
 */
public final class ActivityMyPlaceContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvMyPlace;

  @NonNull
  public final Toolbar toolbarMyPlace;

  private ActivityMyPlaceContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvMyPlace, @NonNull Toolbar toolbarMyPlace) {
    this.rootView = rootView;
    this.fcvMyPlace = fcvMyPlace;
    this.toolbarMyPlace = toolbarMyPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlaceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlaceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout_ attributes for that parent's type, while
    // attachment is left to addView below. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_my_place_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlaceContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_my_place;
      FragmentContainerView fcvMyPlace = ViewBindings.findChildViewById(rootView, id);
      if (fcvMyPlace == null) {
        break missingId;
      }

      id = R.id.toolbar_my_place;
      Toolbar toolbarMyPlace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyPlace == null) {
        break missingId;
      }

      return new ActivityMyPlaceContainerBinding((ConstraintLayout) rootView, fcvMyPlace,
          toolbarMyPlace);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // view. For example, if only the fragment container was found, it ends in id/toolbar_my_place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
