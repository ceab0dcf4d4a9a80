/*
 * Binds the fragment_sent_parcels layout: a RecyclerView, a ProgressView and three TextViews under
 * a ConstraintLayout root. inflate creates the tree and defers to bind. bind finds the five
 * children in a fixed order and builds the binding only when all of them are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.sending.R;

/**
 * A class used to get a reference to all the views that exist in
 * the fragment_sent_parcels.xml layout file.
 */
public final class FragmentSentParcelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sentParcelEmptySubtitle;

  @NonNull
  public final TextView sentParcelEmptyTitle;

  @NonNull
  public final RecyclerView sentParcelList;

  @NonNull
  public final ProgressView sentParcelProgress;

  @NonNull
  public final TextView sentParcelReadyTitle;

  /**
   * Private so that instances come only from bind, after every view has been null-checked.
   */
  private FragmentSentParcelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sentParcelEmptySubtitle, @NonNull TextView sentParcelEmptyTitle,
      @NonNull RecyclerView sentParcelList, @NonNull ProgressView sentParcelProgress,
      @NonNull TextView sentParcelReadyTitle) {
    this.rootView = rootView;
    this.sentParcelEmptySubtitle = sentParcelEmptySubtitle;
    this.sentParcelEmptyTitle = sentParcelEmptyTitle;
    this.sentParcelList = sentParcelList;
    this.sentParcelProgress = sentParcelProgress;
    this.sentParcelReadyTitle = sentParcelReadyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentParcelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters; a
    // true attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sent_parcels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentParcelsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      // Lookups run top to bottom. If sent_parcel_list and sent_parcel_ready_title are both
      // absent, the error names sent_parcel_list.
      id = R.id.sent_parcel_empty_subtitle;
      TextView sentParcelEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sentParcelEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.sent_parcel_empty_title;
      TextView sentParcelEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentParcelEmptyTitle == null) {
        break missingId;
      }

      id = R.id.sent_parcel_list;
      RecyclerView sentParcelList = ViewBindings.findChildViewById(rootView, id);
      if (sentParcelList == null) {
        break missingId;
      }

      id = R.id.sent_parcel_progress;
      ProgressView sentParcelProgress = ViewBindings.findChildViewById(rootView, id);
      if (sentParcelProgress == null) {
        break missingId;
      }

      id = R.id.sent_parcel_ready_title;
      TextView sentParcelReadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentParcelReadyTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentSentParcelsBinding((ConstraintLayout) rootView, sentParcelEmptySubtitle,
          sentParcelEmptyTitle, sentParcelList, sentParcelProgress, sentParcelReadyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
