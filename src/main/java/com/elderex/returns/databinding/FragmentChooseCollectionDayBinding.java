/*
 * Binds the collection-day layout to eighteen public final child fields plus its ConstraintLayout
 * root. inflate builds the tree without attaching it, optionally adds it to parent, and then
 * passes the root to bind. bind runs the lookups in a fixed order inside one labeled block and
 * stops at the first missing child, turning its ID into a resource name for a
 * NullPointerException. Only after all lookups succeed is the root cast and the private
 * constructor called. Each child field of a built instance is therefore non-null and fixed for its
 * life.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.ui.views.dateselector.DateSelectorView;
import com.elderex.design.view.StepTextView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentChooseCollectionDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final Group groupReturnDate;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView noCollectionDatesAvailable;

  @NonNull
  public final View returnDatePadding;

  @NonNull
  public final UnderlineTextView returnDatesButtonHelp;

  /**
   * This is a ProgressView, distinct from returnsDatesProgress, a StepTextView whose name differs
   * by one letter; the two must not be swapped when editing.
   */
  @NonNull
  public final ProgressView returnDatesProgress;

  @NonNull
  public final NestedScrollView returnDatesScrollView;

  /**
   * This is a ConstraintLayout nested under the root, separate from rootView, and it is found by
   * ID like any other child.
   */
  @NonNull
  public final ConstraintLayout returnDatesView;

  @NonNull
  public final View returnsDateContainerView;

  /**
   * This is a StepTextView, not the ProgressView held in returnDatesProgress above.
   */
  @NonNull
  public final StepTextView returnsDatesProgress;

  @NonNull
  public final ReturnsToolbarView returnsDatesToolbar;

  @NonNull
  public final DateSelectorView returnsServiceMethodCollectionDate;

  @NonNull
  public final TextView whyAreYouReturning;

  @NonNull
  public final TextView whyAreYouReturningSub;

  @NonNull
  public final View yourDetailsHelpDivider;

  /**
   * The constructor is private, so instances come only from bind. Arguments are stored unchecked,
   * in the same order bind collects them; adding a field means updating this list, the field
   * declarations and the call in bind together.
   */
  private FragmentChooseCollectionDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull TextView descriptionText, @NonNull View divider,
      @NonNull Group groupReturnDate, @NonNull ImageView img,
      @NonNull TextView noCollectionDatesAvailable, @NonNull View returnDatePadding,
      @NonNull UnderlineTextView returnDatesButtonHelp, @NonNull ProgressView returnDatesProgress,
      @NonNull NestedScrollView returnDatesScrollView, @NonNull ConstraintLayout returnDatesView,
      @NonNull View returnsDateContainerView, @NonNull StepTextView returnsDatesProgress,
      @NonNull ReturnsToolbarView returnsDatesToolbar,
      @NonNull DateSelectorView returnsServiceMethodCollectionDate,
      @NonNull TextView whyAreYouReturning, @NonNull TextView whyAreYouReturningSub,
      @NonNull View yourDetailsHelpDivider) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.groupReturnDate = groupReturnDate;
    this.img = img;
    this.noCollectionDatesAvailable = noCollectionDatesAvailable;
    this.returnDatePadding = returnDatePadding;
    this.returnDatesButtonHelp = returnDatesButtonHelp;
    this.returnDatesProgress = returnDatesProgress;
    this.returnDatesScrollView = returnDatesScrollView;
    this.returnDatesView = returnDatesView;
    this.returnsDateContainerView = returnsDateContainerView;
    this.returnsDatesProgress = returnsDatesProgress;
    this.returnsDatesToolbar = returnsDatesToolbar;
    this.returnsServiceMethodCollectionDate = returnsServiceMethodCollectionDate;
    this.whyAreYouReturning = whyAreYouReturning;
    this.whyAreYouReturningSub = whyAreYouReturningSub;
    this.yourDetailsHelpDivider = yourDetailsHelpDivider;
  }

  /**
   * Returns the ConstraintLayout cast in bind, so callers get the concrete type without casting.
   * It is the same view that inflate may have added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCollectionDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself instead of parent;
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_choose_collection_day, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any root holding these IDs, whether or not inflate created it. A missing child
   * raises NullPointerException, and a root of another type raises ClassCastException.
   */
  @NonNull
  public static FragmentChooseCollectionDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so when any check breaks out, id names
    // exactly the view that was not found.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_return_date;
      Group groupReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (groupReturnDate == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.no_collection_dates_available;
      TextView noCollectionDatesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noCollectionDatesAvailable == null) {
        break missingId;
      }

      id = R.id.return_date_padding;
      View returnDatePadding = ViewBindings.findChildViewById(rootView, id);
      if (returnDatePadding == null) {
        break missingId;
      }

      id = R.id.return_dates_button_help;
      UnderlineTextView returnDatesButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (returnDatesButtonHelp == null) {
        break missingId;
      }

      id = R.id.return_dates_progress;
      ProgressView returnDatesProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnDatesProgress == null) {
        break missingId;
      }

      // The resource ID is spelled return_dates_scrollView in mixed case, and this reference must
      // match that spelling exactly or the build fails.
      id = R.id.return_dates_scrollView;
      NestedScrollView returnDatesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (returnDatesScrollView == null) {
        break missingId;
      }

      id = R.id.return_dates_view;
      ConstraintLayout returnDatesView = ViewBindings.findChildViewById(rootView, id);
      if (returnDatesView == null) {
        break missingId;
      }

      id = R.id.returns_date_container_view;
      View returnsDateContainerView = ViewBindings.findChildViewById(rootView, id);
      if (returnsDateContainerView == null) {
        break missingId;
      }

      id = R.id.returns_dates_progress;
      StepTextView returnsDatesProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnsDatesProgress == null) {
        break missingId;
      }

      id = R.id.returns_dates_toolbar;
      ReturnsToolbarView returnsDatesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsDatesToolbar == null) {
        break missingId;
      }

      // findChildViewById is generic. A view with this ID but another class makes this assignment
      // throw ClassCastException rather than taking the null branch.
      id = R.id.returns_service_method_collection_date;
      DateSelectorView returnsServiceMethodCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (returnsServiceMethodCollectionDate == null) {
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

      // This point is reached only after all eighteen lookups succeed. The root is cast here, so a
      // non-ConstraintLayout root throws ClassCastException even when every child exists.
      return new FragmentChooseCollectionDayBinding((ConstraintLayout) rootView, buttonContinue,
          descriptionText, divider, groupReturnDate, img, noCollectionDatesAvailable,
          returnDatePadding, returnDatesButtonHelp, returnDatesProgress, returnDatesScrollView,
          returnDatesView, returnsDateContainerView, returnsDatesProgress, returnsDatesToolbar,
          returnsServiceMethodCollectionDate, whyAreYouReturning, whyAreYouReturningSub,
          yourDetailsHelpDivider);
    }
    // Example: if button_continue through divider are found but group_return_date is absent, the
    // third check passes and the fourth breaks with id equal to R.id.group_return_date. The
    // message then ends with that resource's package:id/group_return_date name, and no later ID is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
