/*
 * Gives typed access to the thirteen views of the video-recording layout: camera controls and
 * icons, the app bar and toolbar, a texture view, a player view and the use-video group. The
 * inflate methods inflate the layout and pass the root to bind; bind can also be used on an
 * existing root. bind resolves the views by id in a fixed order and builds the object only when
 * none is absent, otherwise it throws with the first missing id's name.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.elderex.sending.R;
import com.elderex.sending.ui.views.AutoFitTextureView;
import com.elderex.sending.ui.views.CameraRecordingIndicatorView;

/**
 * Fields are final and filled from one bind call, so they stay tied to a single inflated tree.
 */
public final class ActivityRecordVideoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the given root to ConstraintLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cameraControls;

  @NonNull
  public final ImageView cameraRecordIcon;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final AppBarLayout recordVideoAppbar;

  @NonNull
  public final Toolbar recordVideoToolbar;

  @NonNull
  public final CameraRecordingIndicatorView recordingButton;

  @NonNull
  public final ImageView switchCameraIcon;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final Button useVideo;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View useVideoContainer;

  /**
   * A ConstraintLayout helper; it is looked up like any other view, so the layout must declare it
   * with this id or bind throws.
   */
  @NonNull
  public final Group useVideoGroup;

  @NonNull
  public final TextView videoRecordAgain;

  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so bind is the only code that creates an instance and every argument has passed a
   * null check.
   */
  private ActivityRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cameraControls, @NonNull ImageView cameraRecordIcon,
      @NonNull ImageView flashIcon, @NonNull AppBarLayout recordVideoAppbar,
      @NonNull Toolbar recordVideoToolbar, @NonNull CameraRecordingIndicatorView recordingButton,
      @NonNull ImageView switchCameraIcon, @NonNull AutoFitTextureView textureView,
      @NonNull Button useVideo, @NonNull View useVideoContainer, @NonNull Group useVideoGroup,
      @NonNull TextView videoRecordAgain, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.cameraControls = cameraControls;
    this.cameraRecordIcon = cameraRecordIcon;
    this.flashIcon = flashIcon;
    this.recordVideoAppbar = recordVideoAppbar;
    this.recordVideoToolbar = recordVideoToolbar;
    this.recordingButton = recordingButton;
    this.switchCameraIcon = switchCameraIcon;
    this.textureView = textureView;
    this.useVideo = useVideo;
    this.useVideoContainer = useVideoContainer;
    this.useVideoGroup = useVideoGroup;
    this.videoRecordAgain = videoRecordAgain;
    this.videoView = videoView;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root comes back detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent shapes the layout
    // params while the attach step stays in this method.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view below rootView and stops at the first one that is missing; on success it
   * returns a full binding, otherwise it throws NullPointerException naming that id.
   */
  @NonNull
  public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked first, so if camera_controls and video_view are both missing, the error names
      // camera_controls.
      id = R.id.camera_controls;
      RelativeLayout cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }

      id = R.id.camera_record_icon;
      ImageView cameraRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecordIcon == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.record_video_appbar;
      AppBarLayout recordVideoAppbar = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoAppbar == null) {
        break missingId;
      }

      id = R.id.record_video_toolbar;
      Toolbar recordVideoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoToolbar == null) {
        break missingId;
      }

      id = R.id.recording_button;
      CameraRecordingIndicatorView recordingButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = R.id.switch_camera_icon;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.texture_view;
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.use_video;
      Button useVideo = ViewBindings.findChildViewById(rootView, id);
      if (useVideo == null) {
        break missingId;
      }

      id = R.id.use_video_container;
      View useVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (useVideoContainer == null) {
        break missingId;
      }

      // The generic lookup casts to Group at this assignment, so a view with this id but another
      // class throws ClassCastException here.
      id = R.id.use_video_group;
      Group useVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (useVideoGroup == null) {
        break missingId;
      }

      id = R.id.video_record_again;
      TextView videoRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordAgain == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityRecordVideoBinding((ConstraintLayout) rootView, cameraControls,
          cameraRecordIcon, flashIcon, recordVideoAppbar, recordVideoToolbar, recordingButton,
          switchCameraIcon, textureView, useVideo, useVideoContainer, useVideoGroup, videoRecordAgain,
          videoView);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
