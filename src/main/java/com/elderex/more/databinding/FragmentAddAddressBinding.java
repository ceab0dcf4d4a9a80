/*
 * Binds the fragment_add_address layout: a ConstraintLayout root with a JourneyProgressView and a
 * FrameLayout. bind, reached from inflate or called with an existing root, looks up both children
 * and throws naming the first one not found.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.views.JourneyProgressView;
import com.elderex.more.R;

/**
 * View binding for the fragment_add_address layout.
 */
public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * JourneyProgressView comes from the com.elderex.baseapp package. The lookup assigns to that
   * type, so a view of another class under this ID throws ClassCastException.
   */
  @NonNull
  public final JourneyProgressView searchAddressProgressView;

  @NonNull
  public final FrameLayout searchContainer;

  private FragmentAddAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull JourneyProgressView searchAddressProgressView,
      @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.searchAddressProgressView = searchAddressProgressView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is applied by hand below so that bind receives the inflated root, which
    // LayoutInflater would not return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchAddressProgressView;
      JourneyProgressView searchAddressProgressView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressProgressView == null) {
        break missingId;
      }

      // If the progress view is found but this one is not, id is R.id.search_container and the
      // message ends in id/search_container.
      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      return new FragmentAddAddressBinding((ConstraintLayout) rootView, searchAddressProgressView,
          searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
