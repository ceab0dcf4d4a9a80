/*
 * Wraps the quote summary layout, a FrameLayout root holding one SummaryView, so callers get both
 * as typed references through inflate or bind.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.summary.SummaryView;
import com.elderex.sending.R;

public final class FragmentQuoteSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SummaryView quoteSummaryView;

  private FragmentQuoteSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull SummaryView quoteSummaryView) {
    this.rootView = rootView;
    this.quoteSummaryView = quoteSummaryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_quote_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks out of this block on null, so the throw below runs only when
    // quote_summaryView is absent; a root that is not a FrameLayout fails at the cast instead.
    missingId: {
      id = R.id.quote_summaryView;
      SummaryView quoteSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (quoteSummaryView == null) {
        break missingId;
      }

      return new FragmentQuoteSummaryBinding((FrameLayout) rootView, quoteSummaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
