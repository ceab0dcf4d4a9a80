/*
 * Binds the fragment_precise_location layout, whose root is a LinearLayout, to eight typed child
 * views: two FrameLayout containers, a JourneyProgressView, two TextViews, two Buttons and a
 * ProgressView. inflate creates the layout without attaching it, adds it to parent if asked, and
 * hands the root to bind. bind looks up each id in the order the fields are declared and builds an
 * instance only when all are present. The first missing view ends the lookup with a
 * NullPointerException carrying its resource name.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.views.JourneyProgressView;
import com.elderex.more.R;

public final class FragmentPreciseLocationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind and the return type of getRoot; a root of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * containerBottom and containerTop are FrameLayouts. bind checks only that views with these ids
   * exist below the root, not what they hold.
   */
  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final FrameLayout containerTop;

  @NonNull
  public final JourneyProgressView preciseLocationProgressView;

  @NonNull
  public final TextView preciseLocationText;

  @NonNull
  public final TextView preciseLocationTitle;

  @NonNull
  public final Button savePreciseLocationW3W;

  @NonNull
  public final ProgressView savePreciseProgress;

  @NonNull
  public final Button skipPreciseLocation;

  /**
   * Only bind calls this, and only after all eight lookups succeed, so none of the stored fields
   * is null.
   */
  private FragmentPreciseLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerBottom, @NonNull FrameLayout containerTop,
      @NonNull JourneyProgressView preciseLocationProgressView,
      @NonNull TextView preciseLocationText, @NonNull TextView preciseLocationTitle,
      @NonNull Button savePreciseLocationW3W, @NonNull ProgressView savePreciseProgress,
      @NonNull Button skipPreciseLocation) {
    this.rootView = rootView;
    this.containerBottom = containerBottom;
    this.containerTop = containerTop;
    this.preciseLocationProgressView = preciseLocationProgressView;
    this.preciseLocationText = preciseLocationText;
    this.preciseLocationTitle = preciseLocationTitle;
    this.savePreciseLocationW3W = savePreciseLocationW3W;
    this.savePreciseProgress = savePreciseProgress;
    this.skipPreciseLocation = skipPreciseLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the root is appended to parent through addView, so parent cannot
   * be null in that case. When it is false, parent only guides the layout params the inflater
   * sets.
   */
  @NonNull
  public static FragmentPreciseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_precise_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked from containerBottom through to skipPreciseLocation. A tree missing both
   * savePreciseLocationW3W and skipPreciseLocation fails on savePreciseLocationW3W and never
   * reaches the last check.
   */
  @NonNull
  public static FragmentPreciseLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.containerBottom;
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.containerTop;
      FrameLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.preciseLocationProgressView;
      JourneyProgressView preciseLocationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationProgressView == null) {
        break missingId;
      }

      id = R.id.preciseLocationText;
      TextView preciseLocationText = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationText == null) {
        break missingId;
      }

      id = R.id.preciseLocationTitle;
      TextView preciseLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationTitle == null) {
        break missingId;
      }

      id = R.id.savePreciseLocationW3W;
      Button savePreciseLocationW3W = ViewBindings.findChildViewById(rootView, id);
      if (savePreciseLocationW3W == null) {
        break missingId;
      }

      id = R.id.savePreciseProgress;
      ProgressView savePreciseProgress = ViewBindings.findChildViewById(rootView, id);
      if (savePreciseProgress == null) {
        break missingId;
      }

      id = R.id.skipPreciseLocation;
      Button skipPreciseLocation = ViewBindings.findChildViewById(rootView, id);
      if (skipPreciseLocation == null) {
        break missingId;
      }

      return new FragmentPreciseLocationBinding((LinearLayout) rootView, containerBottom,
          containerTop, preciseLocationProgressView, preciseLocationText, preciseLocationTitle,
          savePreciseLocationW3W, savePreciseProgress, skipPreciseLocation);
    }
    // getResourceName turns the id left in id by the break into its package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
