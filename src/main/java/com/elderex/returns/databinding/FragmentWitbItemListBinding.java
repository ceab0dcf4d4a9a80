/*
 * Gives typed access to the views of the item-list layout, R.layout.fragment_witb_item_list.
 * inflate builds that layout and hands it to bind, and bind can also be called alone on an
 * existing view. bind fetches eight required children by id in a fixed order, throws on the first
 * one that is absent, and otherwise passes them all to the private constructor. getRoot returns
 * the outer ConstraintLayout, which is a different view from the constraintLayout field found by
 * id.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.returns.R;
import com.elderex.returns.ui.views.ReturnsToolbarView;

public final class FragmentWitbItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHelp;

  /**
   * Found among the root's descendants by R.id.constraintLayout, so it is never the root itself,
   * which stays reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout itemListNestedView;

  @NonNull
  public final RecyclerView itemListRecyclerview;

  @NonNull
  public final ProgressView returnItemListProgress;

  @NonNull
  public final ReturnsToolbarView returnsToolbar;

  @NonNull
  public final Button witbDetailsButtonConfirm;

  @NonNull
  public final View witbItemListDivider;

  /**
   * Each field is assigned once here and never changed, so a binding keeps pointing at the same
   * views for its whole life.
   */
  private FragmentWitbItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHelp, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout itemListNestedView, @NonNull RecyclerView itemListRecyclerview,
      @NonNull ProgressView returnItemListProgress, @NonNull ReturnsToolbarView returnsToolbar,
      @NonNull Button witbDetailsButtonConfirm, @NonNull View witbItemListDivider) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.constraintLayout = constraintLayout;
    this.itemListNestedView = itemListNestedView;
    this.itemListRecyclerview = itemListRecyclerview;
    this.returnItemListProgress = returnItemListProgress;
    this.returnsToolbar = returnsToolbar;
    this.witbDetailsButtonConfirm = witbDetailsButtonConfirm;
    this.witbItemListDivider = witbItemListDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWitbItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the new layout while parent still supplies layout
    // parameters; attaching happens on the next lines only if requested, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_witb_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWitbItemListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A break lands after this block and skips the return, so a binding is constructed only when
    // every lookup succeeds.
    missingId: {
      id = R.id.buttonHelp;
      // The result type comes from the variable, so a view with this id that is not a Button
      // causes a ClassCastException rather than a null.
      Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.item_list_nested_view;
      ConstraintLayout itemListNestedView = ViewBindings.findChildViewById(rootView, id);
      if (itemListNestedView == null) {
        break missingId;
      }

      id = R.id.item_list_recyclerview;
      RecyclerView itemListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemListRecyclerview == null) {
        break missingId;
      }

      id = R.id.return_item_list_progress;
      ProgressView returnItemListProgress = ViewBindings.findChildViewById(rootView, id);
      if (returnItemListProgress == null) {
        break missingId;
      }

      id = R.id.returns_toolbar;
      ReturnsToolbarView returnsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (returnsToolbar == null) {
        break missingId;
      }

      id = R.id.witb_details_button_confirm;
      Button witbDetailsButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (witbDetailsButtonConfirm == null) {
        break missingId;
      }

      id = R.id.witb_item_list_divider;
      View witbItemListDivider = ViewBindings.findChildViewById(rootView, id);
      if (witbItemListDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after all eight children were found.
      return new FragmentWitbItemListBinding((ConstraintLayout) rootView, buttonHelp,
          constraintLayout, itemListNestedView, itemListRecyclerview, returnItemListProgress,
          returnsToolbar, witbDetailsButtonConfirm, witbItemListDivider);
    }
    // For example, if buttonHelp through return_item_list_progress are present but returns_toolbar
    // is missing, id is left at R.id.returns_toolbar and getResourceName yields its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
