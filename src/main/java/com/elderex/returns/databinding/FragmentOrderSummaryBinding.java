/*
 * Binds the order-summary layout, a FrameLayout root holding one SummaryView, to a typed holder.
 * inflate builds the tree and calls bind, which requires that single child and throws if it is
 * absent.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.summary.SummaryView;
import com.elderex.returns.R;

public final class FragmentOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SummaryView returnsSummaryView;

  private FragmentOrderSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull SummaryView returnsSummaryView) {
    this.rootView = rootView;
    this.returnsSummaryView = returnsSummaryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout root itself, which bind relies
    // on; parent only supplies layout params unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.returns_summaryView;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // error.
      SummaryView returnsSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (returnsSummaryView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-FrameLayout root fails with a
      // ClassCastException at this point.
      return new FragmentOrderSummaryBinding((FrameLayout) rootView, returnsSummaryView);
    }
    // Only the single lookup above can lead here, so the message always names returns_summaryView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
