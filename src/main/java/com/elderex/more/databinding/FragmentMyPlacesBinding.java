/*
 * Binds the fragment_my_places layout, a FrameLayout root holding a ProgressView and a
 * RecyclerView. inflate builds the layout and hands its root to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one that is absent.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.more.R;

public final class FragmentMyPlacesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressView myPlacesProgressView;

  @NonNull
  public final RecyclerView myPlacesRecyclerView;

  /**
   * Private; bind is the only caller, and it passes both children only after checking that they
   * are non-null.
   */
  private FragmentMyPlacesBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressView myPlacesProgressView, @NonNull RecyclerView myPlacesRecyclerView) {
    this.rootView = rootView;
    this.myPlacesProgressView = myPlacesProgressView;
    this.myPlacesRecyclerView = myPlacesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it directly.
   * The inflater itself never attaches the root, since it is passed false.
   */
  @NonNull
  public static FragmentMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The progress view is looked up first, so if both ids are missing the message names
   * my_places_progress_view.
   */
  @NonNull
  public static FragmentMyPlacesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.my_places_progress_view;
      ProgressView myPlacesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesProgressView == null) {
        break missingId;
      }

      id = R.id.my_places_recycler_view;
      RecyclerView myPlacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesRecyclerView == null) {
        break missingId;
      }

      return new FragmentMyPlacesBinding((FrameLayout) rootView, myPlacesProgressView,
          myPlacesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
