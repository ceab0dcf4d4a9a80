/*
 * Binds the fragment_returns_pager_container layout, whose root is a ScrollView. That root is
 * exposed twice, by getRoot and by the public parentScollLayout field, and both hold the same
 * object. bind then finds the progress view and the inner ConstraintLayout below the root, and
 * throws if either is absent.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.returns.R;

public final class FragmentReturnsPagerContainerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView parentScollLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private FragmentReturnsPagerContainerBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView parentScollLayout, @NonNull ProgressView progressView,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.parentScollLayout = parentScollLayout;
    this.progressView = progressView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnsPagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_returns_pager_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnsPagerContainerBinding bind(@NonNull View rootView) {
    // The root is cast and reused rather than looked up, because findChildViewById skips the root
    // view itself. This cast runs before any lookup, so a root of another type throws
    // ClassCastException before missing children are checked.
    ScrollView parentScollLayout = (ScrollView) rootView;

    int id;
    // If progress_view is missing, root_constraint_layout is never searched for, and the message
    // names progress_view.
    missingId: {
      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.root_constraint_layout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      return new FragmentReturnsPagerContainerBinding((ScrollView) rootView, parentScollLayout,
          progressView, rootConstraintLayout);
    }
    // Turns the failed ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
