/*
 * Binds the return reasons screen. inflate loads the fragment_return_reasons layout and hands its
 * root to bind, which looks up thirteen child views by ID and passes them, with the root, to the
 * private constructor. Every field is final and is set once there, so a binding holds the views of
 * one inflated tree for its whole life. A missing child stops construction: bind throws instead of
 * returning a partly filled object. getRoot gives the caller the root ConstraintLayout to display.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentReturnReasonsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and is reached only through getRoot, unlike
   * the public child fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView reasonTextViewAsking;

  @NonNull
  public final ConstraintLayout returnReasonContainer;

  @NonNull
  public final NestedScrollView returnReasonScrollView;

  @NonNull
  public final ConstraintLayout returnReasonView;

  @NonNull
  public final UnderlineTextView returnReasonsButtonHelp;

  @NonNull
  public final RecyclerView returnReasonsList;

  @NonNull
  public final ProgressView returnReasonsProgress;

  /**
   * Not the same view as returnReasonsProgress above. This is a StepTextView bound to
   * returns_reason_progress; that one is a ProgressView bound to return_reasons_progress.
   */
  @NonNull
  public final StepTextView returnsReasonProgress;

  @NonNull
  public final ReturnsToolbarView returnsReasonToolbar;

  @NonNull
  public final TextView whyAreYouReturning;

  @NonNull
  public final TextView whyAreYouReturningSub;

  @NonNull
  public final View yourDetailsHelpDivider;

  private FragmentReturnReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextView reasonTextViewAsking,
      @NonNull ConstraintLayout returnReasonContainer,
      @NonNull NestedScrollView returnReasonScrollView,
      @NonNull ConstraintLayout returnReasonView,
      @NonNull UnderlineTextView returnReasonsButtonHelp,
      @NonNull RecyclerView returnReasonsList, @NonNull ProgressView returnReasonsProgress,
      @NonNull StepTextView returnsReasonProgress,
      @NonNull ReturnsToolbarView returnsReasonToolbar, @NonNull TextView whyAreYouReturning,
      @NonNull TextView whyAreYouReturningSub, @NonNull View yourDetailsHelpDivider) {
    // Stores the views exactly as bind found them, with no checks of its own. bind calls this only
    // after every lookup has returned a non-null view.
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.reasonTextViewAsking = reasonTextViewAsking;
    this.returnReasonContainer = returnReasonContainer;
    this.returnReasonScrollView = returnReasonScrollView;
    this.returnReasonView = returnReasonView;
    this.returnReasonsButtonHelp = returnReasonsButtonHelp;
    this.returnReasonsList = returnReasonsList;
    this.returnReasonsProgress = returnReasonsProgress;
    this.returnsReasonProgress = returnsReasonProgress;
    this.returnsReasonToolbar = returnsReasonToolbar;
    this.whyAreYouReturning = whyAreYouReturning;
    this.whyAreYouReturningSub = whyAreYouReturningSub;
    this.yourDetailsHelpDivider = yourDetailsHelpDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false, so it only supplies layout parameters, and
    // the view is added by hand below when asked. When attachToParent is true, the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_return_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReturnReasonsBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup being tried, so after a break it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; only the final
    // return leaves the method normally. The lookups run in a fixed order, so when several views
    // are missing, the first one in this order is reported.
    missingId: {
      id = R.id.button_continue;
      // findChildViewById searches the views beneath rootView and skips the root itself, so an ID
      // carried only by the root never matches here.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.reason_text_view_asking;
      TextView reasonTextViewAsking = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextViewAsking == null) {
        break missingId;
      }

      id = R.id.return_reason_container;
      ConstraintLayout returnReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonContainer == null) {
        break missingId;
      }

      id = R.id.return_reason_scrollView;
      NestedScrollView returnReasonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonScrollView == null) {
        break missingId;
      }

      id = R.id.return_reason_view;
      ConstraintLayout returnReasonView = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonView == null) {
        break missingId;
      }

      id = R.id.return_reasons_button_help;
      UnderlineTextView returnReasonsButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonsButtonHelp == null) {
        break missingId;
      }

      id = R.id.return_reasons_list;
      RecyclerView returnReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonsList == null) {
        break missingId;
      }

      id = R.id.return_reasons_progress;
      ProgressView returnReasonsProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnReasonsProgress == null) {
        break missingId;
      }

      id = R.id.returns_reason_progress;
      StepTextView returnsReasonProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsReasonProgress == null) {
        break missingId;
      }

      id = R.id.returns_reason_toolbar;
      ReturnsToolbarView returnsReasonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsReasonToolbar == null) {
        break missingId;
      }

      id = R.id.why_are_you_returning;
      TextView whyAreYouReturning = ViewBindings.findChildViewById(rootView, id);
      if (whyAreYouReturning == null) {
        break missingId;
      }

      id = R.id.why_are_you_returning_sub;
      TextView whyAreYouReturningSub = ViewBindings.findChildViewById(rootView, id);
      if (whyAreYouReturningSub == null) {
        break missingId;
      }

      id = R.id.your_details_help_divider;
      View yourDetailsHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (yourDetailsHelpDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It runs only after all thirteen
      // lookups succeed, so a missing child is reported before a wrong root type would throw
      // ClassCastException.
      return new FragmentReturnReasonsBinding((ConstraintLayout) rootView, buttonContinue,
          reasonTextViewAsking, returnReasonContainer, returnReasonScrollView, returnReasonView,
          returnReasonsButtonHelp, returnReasonsList, returnReasonsProgress, returnsReasonProgress,
          returnsReasonToolbar, whyAreYouReturning, whyAreYouReturningSub, yourDetailsHelpDivider);
    }
    // getResourceName turns the int ID into its package:type/entry name. For example, if
    // button_continue is found but reason_text_view_asking is not, the message ends in
    // id/reason_text_view_asking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
