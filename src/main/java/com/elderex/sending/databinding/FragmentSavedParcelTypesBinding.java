/*
 * Binds the saved parcel types screen's layout to typed references for its eight required views.
 * inflate inflates the layout without attaching it and passes the root to bind. bind looks up each
 * view by ID in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find. The root is exposed as a ConstraintLayout through getRoot.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.sending.R;

public final class FragmentSavedParcelTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View parcelTypesBottomDivider;

  @NonNull
  public final NestedScrollView parcelTypesContent;

  @NonNull
  public final TextView parcelTypesEmptyBody;

  @NonNull
  public final TextView parcelTypesEmptyTitle;

  @NonNull
  public final RecyclerView parcelTypesList;

  @NonNull
  public final TextView parcelTypesListTitle;

  @NonNull
  public final FrameLayout parcelTypesProgress;

  @NonNull
  public final Button parcelTypesSendNew;

  /**
   * Only bind calls this, and only after all eight lookups returned non-null. Arguments match
   * parameters by position, and several TextView parameters sit side by side, so a swap would
   * compile but wire the wrong view.
   */
  private FragmentSavedParcelTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View parcelTypesBottomDivider, @NonNull NestedScrollView parcelTypesContent,
      @NonNull TextView parcelTypesEmptyBody, @NonNull TextView parcelTypesEmptyTitle,
      @NonNull RecyclerView parcelTypesList, @NonNull TextView parcelTypesListTitle,
      @NonNull FrameLayout parcelTypesProgress, @NonNull Button parcelTypesSendNew) {
    this.rootView = rootView;
    this.parcelTypesBottomDivider = parcelTypesBottomDivider;
    this.parcelTypesContent = parcelTypesContent;
    this.parcelTypesEmptyBody = parcelTypesEmptyBody;
    this.parcelTypesEmptyTitle = parcelTypesEmptyTitle;
    this.parcelTypesList = parcelTypesList;
    this.parcelTypesListTitle = parcelTypesListTitle;
    this.parcelTypesProgress = parcelTypesProgress;
    this.parcelTypesSendNew = parcelTypesSendNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedParcelTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, leaving
    // attachment to the step below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved_parcel_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedParcelTypesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view. For example,
    // if only parcel_types_list is absent, the four lookups above succeed and the message names
    // parcel_types_list.
    missingId: {
      id = R.id.parcelTypesBottomDivider;
      View parcelTypesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesBottomDivider == null) {
        break missingId;
      }

      id = R.id.parcel_types_content;
      NestedScrollView parcelTypesContent = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesContent == null) {
        break missingId;
      }

      id = R.id.parcel_types_empty_body;
      TextView parcelTypesEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesEmptyBody == null) {
        break missingId;
      }

      id = R.id.parcel_types_empty_title;
      TextView parcelTypesEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesEmptyTitle == null) {
        break missingId;
      }

      id = R.id.parcel_types_list;
      RecyclerView parcelTypesList = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesList == null) {
        break missingId;
      }

      id = R.id.parcel_types_list_title;
      TextView parcelTypesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesListTitle == null) {
        break missingId;
      }

      id = R.id.parcel_types_progress;
      // Typed as a plain FrameLayout, so a FrameLayout or any subclass with this ID passes. A view
      // of another class throws ClassCastException at this assignment.
      FrameLayout parcelTypesProgress = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesProgress == null) {
        break missingId;
      }

      id = R.id.parcel_types_send_new;
      Button parcelTypesSendNew = ViewBindings.findChildViewById(rootView, id);
      if (parcelTypesSendNew == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is unchecked, so a root of another class fails
      // with ClassCastException even after every lookup succeeded.
      return new FragmentSavedParcelTypesBinding((ConstraintLayout) rootView,
          parcelTypesBottomDivider, parcelTypesContent, parcelTypesEmptyBody, parcelTypesEmptyTitle,
          parcelTypesList, parcelTypesListTitle, parcelTypesProgress, parcelTypesSendNew);
    }
    // getResourceName gives the "package:id/name" form for the message. Throwing here guarantees
    // the @NonNull return is never a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
