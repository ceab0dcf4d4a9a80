/*
 * Wraps the views of the fragment_track layout so callers can reach them through typed final
 * fields instead of repeated lookups. Callers either call inflate, which builds the layout and
 * hands its root to bind, or call bind directly on a root they already have. bind looks up every
 * required child in a fixed order and only builds an instance when all are present, so each public
 * field is set once and never null. A missing child stops the lookup at that point and raises an
 * exception naming the view's resource.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.SwipeToDelete;
import com.elderex.design.view.tracking_view.TrackingView;
import com.elderex.tracking.R;

/**
 * Holds one reference per required view of the layout, all final and set once in the constructor,
 * so the binding stays tied to the view tree it was built from.
 */
public final class FragmentTrackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as lytTrackContainer, since bind
   * passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other public fields, this is the root view itself rather than a child found by ID.
   */
  @NonNull
  public final ConstraintLayout lytTrackContainer;

  @NonNull
  public final LinearLayout lytTrackContentContainer;

  @NonNull
  public final LinearLayoutCompat lytTrackPlaceholderContainer;

  @NonNull
  public final TextView trackHighlightText;

  @NonNull
  public final ConstraintLayout trackParcelContentHighlightContainer;

  @NonNull
  public final Button trackParcelContentHighlightDismiss;

  @NonNull
  public final RecyclerView trackParcelContentList;

  @NonNull
  public final FrameLayout trackParcelContentNoConnection;

  @NonNull
  public final SwipeToDelete trackParcelContentRefresh;

  @NonNull
  public final ProgressView trackParcelProgress;

  @NonNull
  public final TrackingView trackingViewTrack;

  @NonNull
  public final TextView tvTrackSubtitle;

  @NonNull
  public final TextView tvTrackTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls it after every
   * lookup has succeeded.
   */
  private FragmentTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lytTrackContainer, @NonNull LinearLayout lytTrackContentContainer,
      @NonNull LinearLayoutCompat lytTrackPlaceholderContainer,
      @NonNull TextView trackHighlightText,
      @NonNull ConstraintLayout trackParcelContentHighlightContainer,
      @NonNull Button trackParcelContentHighlightDismiss,
      @NonNull RecyclerView trackParcelContentList,
      @NonNull FrameLayout trackParcelContentNoConnection,
      @NonNull SwipeToDelete trackParcelContentRefresh,
      @NonNull ProgressView trackParcelProgress, @NonNull TrackingView trackingViewTrack,
      @NonNull TextView tvTrackSubtitle, @NonNull TextView tvTrackTitle) {
    this.rootView = rootView;
    this.lytTrackContainer = lytTrackContainer;
    this.lytTrackContentContainer = lytTrackContentContainer;
    this.lytTrackPlaceholderContainer = lytTrackPlaceholderContainer;
    this.trackHighlightText = trackHighlightText;
    this.trackParcelContentHighlightContainer = trackParcelContentHighlightContainer;
    this.trackParcelContentHighlightDismiss = trackParcelContentHighlightDismiss;
    this.trackParcelContentList = trackParcelContentList;
    this.trackParcelContentNoConnection = trackParcelContentNoConnection;
    this.trackParcelContentRefresh = trackParcelContentRefresh;
    this.trackParcelProgress = trackParcelProgress;
    this.trackingViewTrack = trackingViewTrack;
    this.tvTrackSubtitle = tvTrackSubtitle;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_track and wraps it; when attachToParent is true the new root is added as the
   * parent's last child before binding.
   */
  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by passing true here, because the inflater would then
    // return the parent, and bind must receive the layout's own root to cast and search it.
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root, for example one created by the fragment
   * framework, checking that every required child exists.
   */
  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // The layout root is expected to be a ConstraintLayout; any other root type fails here with a
    // ClassCastException before any child is looked up.
    ConstraintLayout lytTrackContainer = (ConstraintLayout) rootView;
    // Always holds the ID of the lookup in progress, so after a break it names the first view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the exception below.
    missingId: {
      id = R.id.lyt_track_content_container;
      // findChildViewById searches the descendants of the root, so a view with this ID anywhere in
      // the tree matches, not only a direct child.
      LinearLayout lytTrackContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytTrackContentContainer == null) {
        break missingId;
      }

      id = R.id.lyt_track_placeholder_container;
      LinearLayoutCompat lytTrackPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (lytTrackPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.track_highlight_text;
      TextView trackHighlightText = ViewBindings.findChildViewById(rootView, id);
      if (trackHighlightText == null) {
        break missingId;
      }

      id = R.id.track_parcel_content_highlight_container;
      ConstraintLayout trackParcelContentHighlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelContentHighlightContainer == null) {
        break missingId;
      }

      id = R.id.track_parcel_content_highlight_dismiss;
      Button trackParcelContentHighlightDismiss = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelContentHighlightDismiss == null) {
        break missingId;
      }

      id = R.id.track_parcel_content_list;
      RecyclerView trackParcelContentList = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelContentList == null) {
        break missingId;
      }

      id = R.id.track_parcel_content_no_connection;
      FrameLayout trackParcelContentNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelContentNoConnection == null) {
        break missingId;
      }

      id = R.id.track_parcel_content_refresh;
      SwipeToDelete trackParcelContentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelContentRefresh == null) {
        break missingId;
      }

      id = R.id.track_parcel_progress;
      ProgressView trackParcelProgress = ViewBindings.findChildViewById(rootView, id);
      if (trackParcelProgress == null) {
        break missingId;
      }

      id = R.id.tracking_view_track;
      TrackingView trackingViewTrack = ViewBindings.findChildViewById(rootView, id);
      if (trackingViewTrack == null) {
        break missingId;
      }

      id = R.id.tv_track_subtitle;
      TextView tvTrackSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_track_title;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned a view.
      return new FragmentTrackBinding((ConstraintLayout) rootView, lytTrackContainer,
          lytTrackContentContainer, lytTrackPlaceholderContainer, trackHighlightText,
          trackParcelContentHighlightContainer, trackParcelContentHighlightDismiss,
          trackParcelContentList, trackParcelContentNoConnection, trackParcelContentRefresh,
          trackParcelProgress, trackingViewTrack, tvTrackSubtitle, tvTrackTitle);
    }
    // For example, if track_highlight_text is absent, the first two lookups succeed and id still
    // holds that view's ID, so the message ends with its full name in the
    // package:id/track_highlight_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
