/*
 * Wraps the video playback screen: a FrameLayout root holding four required views, namely a close
 * icon, a progress bar, a header bar and an ExoPlayer PlayerView. inflate builds the tree from the
 * activity_video_playback layout and passes it to bind. bind finds each view by id and either
 * returns a binding with all four set or throws a NullPointerException naming the first missing
 * id.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.elderex.arsceneform.R;

public final class ActivityVideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final ProgressBar previewPlayerProgress;

  @NonNull
  public final RelativeLayout previewVideoHeaderBar;

  /**
   * The player view from ExoPlayer's UI library; the binding only holds it, so attaching a player
   * to it is left to the code using the binding.
   */
  @NonNull
  public final PlayerView previewVideoPlayer;

  private ActivityVideoPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView previewClose, @NonNull ProgressBar previewPlayerProgress,
      @NonNull RelativeLayout previewVideoHeaderBar, @NonNull PlayerView previewVideoPlayer) {
    this.rootView = rootView;
    this.previewClose = previewClose;
    this.previewPlayerProgress = previewPlayerProgress;
    this.previewVideoHeaderBar = previewVideoHeaderBar;
    this.previewVideoPlayer = previewVideoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlaybackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Lookups follow field order (previewClose, previewPlayerProgress, previewVideoHeaderBar,
      // previewVideoPlayer), and the first one missing decides the reported id.
      id = R.id.previewClose;
      ImageView previewClose = ViewBindings.findChildViewById(rootView, id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.previewPlayerProgress;
      ProgressBar previewPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerProgress == null) {
        break missingId;
      }

      id = R.id.previewVideoHeaderBar;
      RelativeLayout previewVideoHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoHeaderBar == null) {
        break missingId;
      }

      id = R.id.previewVideoPlayer;
      PlayerView previewVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoPlayer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ActivityVideoPlaybackBinding((FrameLayout) rootView, previewClose, previewPlayerProgress,
          previewVideoHeaderBar, previewVideoPlayer);
    }
    // For example, if only previewVideoPlayer is missing, id still holds R.id.previewVideoPlayer
    // from its assignment, so the message ends with id/previewVideoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
