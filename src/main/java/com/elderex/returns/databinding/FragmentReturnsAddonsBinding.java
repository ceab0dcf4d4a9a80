/*
 * Binds the fragment_returns_addons layout. inflate loads it and passes the root to bind, which
 * finds eight child views by ID and builds the binding through the private constructor. The field
 * names and IDs match those in FragmentReturnsChoiceBinding, so the two classes differ only in the
 * layout resource inflate loads. bind checks IDs, not which layout the root came from. Any missing
 * child makes bind throw rather than return a partial binding.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentReturnsAddonsBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot; every other field is a public child view found by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnderlineTextView returnMethodButtonHelp;

  @NonNull
  public final ProgressView returnMethodLoading;

  @NonNull
  public final NestedScrollView returnMethodScrollView;

  @NonNull
  public final ConstraintLayout returnMethodView;

  @NonNull
  public final TextView returnsMethodHeader;

  @NonNull
  public final StepTextView returnsMethodProgress;

  @NonNull
  public final RecyclerView returnsMethodRecyclerview;

  @NonNull
  public final ReturnsToolbarView returnsMethodToolbar;

  private FragmentReturnsAddonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnderlineTextView returnMethodButtonHelp,
      @NonNull ProgressView returnMethodLoading,
      @NonNull NestedScrollView returnMethodScrollView,
      @NonNull ConstraintLayout returnMethodView, @NonNull TextView returnsMethodHeader,
      @NonNull StepTextView returnsMethodProgress, @NonNull RecyclerView returnsMethodRecyclerview,
      @NonNull ReturnsToolbarView returnsMethodToolbar) {
    this.rootView = rootView;
    this.returnMethodButtonHelp = returnMethodButtonHelp;
    this.returnMethodLoading = returnMethodLoading;
    this.returnMethodScrollView = returnMethodScrollView;
    this.returnMethodView = returnMethodView;
    this.returnsMethodHeader = returnsMethodHeader;
    this.returnsMethodProgress = returnsMethodProgress;
    this.returnsMethodRecyclerview = returnsMethodRecyclerview;
    this.returnsMethodToolbar = returnsMethodToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnsAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters, then adds the view
    // itself if asked. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_returns_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnsAddonsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it carries the ID that was being searched for.
    int id;
    // A null from any lookup jumps past the return to the exception below. Because the order is
    // fixed, the help button's ID is reported first if several views are absent.
    missingId: {
      id = R.id.return_method_button_help;
      // Only descendants of rootView are searched; the root itself is skipped even if it has this
      // ID.
      UnderlineTextView returnMethodButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodButtonHelp == null) {
        break missingId;
      }

      id = R.id.return_method_loading;
      ProgressView returnMethodLoading = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodLoading == null) {
        break missingId;
      }

      id = R.id.return_method_scrollView;
      NestedScrollView returnMethodScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodScrollView == null) {
        break missingId;
      }

      id = R.id.return_method_view;
      ConstraintLayout returnMethodView = ViewBindings.findChildViewById(rootView, id);
      if (returnMethodView == null) {
        break missingId;
      }

      id = R.id.returns_method_header;
      TextView returnsMethodHeader = ViewBindings.findChildViewById(rootView, id);
      if (returnsMethodHeader == null) {
        break missingId;
      }

      id = R.id.returns_method_progress;
      StepTextView returnsMethodProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsMethodProgress == null) {
        break missingId;
      }

      id = R.id.returns_method_recyclerview;
      RecyclerView returnsMethodRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (returnsMethodRecyclerview == null) {
        break missingId;
      }

      id = R.id.returns_method_toolbar;
      ReturnsToolbarView returnsMethodToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsMethodToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is reached only when all eight children were
      // found, so missing views are reported ahead of a ClassCastException.
      return new FragmentReturnsAddonsBinding((ConstraintLayout) rootView, returnMethodButtonHelp,
          returnMethodLoading, returnMethodScrollView, returnMethodView, returnsMethodHeader,
          returnsMethodProgress, returnsMethodRecyclerview, returnsMethodToolbar);
    }
    // Builds the message from the resource name. A missing returns_method_header after the first
    // four lookups succeed gives a message ending in id/returns_method_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
