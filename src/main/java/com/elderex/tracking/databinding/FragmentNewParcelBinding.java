/*
 * Binds the new-parcel fragment layout, a LinearLayout root holding a RecyclerView list and a
 * progress view. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind finds both children by id and throws, naming the first id not found, if either is
 * missing.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.tracking.R;

public final class FragmentNewParcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newParcelList;

  @NonNull
  public final ProgressView newParcelListProgress;

  private FragmentNewParcelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newParcelList, @NonNull ProgressView newParcelListProgress) {
    this.rootView = rootView;
    this.newParcelList = newParcelList;
    this.newParcelListProgress = newParcelListProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent is used only for layout parameters, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_new_parcel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewParcelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newParcel_list;
      RecyclerView newParcelList = ViewBindings.findChildViewById(rootView, id);
      if (newParcelList == null) {
        break missingId;
      }

      id = R.id.newParcel_list_progress;
      ProgressView newParcelListProgress = ViewBindings.findChildViewById(rootView, id);
      if (newParcelListProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and a different root type makes it
      // throw a ClassCastException.
      return new FragmentNewParcelBinding((LinearLayout) rootView, newParcelList, newParcelListProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
