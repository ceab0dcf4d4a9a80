/*
 * Wraps the share screen's view tree, whose root is a ConstraintLayout, and holds typed references
 * to the root and nine required children. The inflate overloads build the tree from the
 * activity_share layout and pass it to bind. bind resolves each child by id and calls the private
 * constructor only when every child is found; otherwise it throws. A built binding therefore never
 * has a null field.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.arsceneform.R;
import com.elderex.baseapp.ui.views.ProgressView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as shareVideoBackground, because bind uses the root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shareVideoBackground;

  @NonNull
  public final Barrier shareVideoButtonBarrier;

  @NonNull
  public final ImageView shareVideoClose;

  @NonNull
  public final Button shareVideoPlayAgainPlay;

  @NonNull
  public final Button shareVideoPlayAgainWin;

  @NonNull
  public final ProgressView shareVideoProgress;

  @NonNull
  public final Button shareVideoSharePlay;

  @NonNull
  public final TextView shareVideoTerms;

  @NonNull
  public final TextView shareVideoTitle;

  /**
   * A ConstraintLayout Group, which applies a visibility change to all the views it references at
   * once.
   */
  @NonNull
  public final Group shareVideoWinGroup;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareVideoBackground, @NonNull Barrier shareVideoButtonBarrier,
      @NonNull ImageView shareVideoClose, @NonNull Button shareVideoPlayAgainPlay,
      @NonNull Button shareVideoPlayAgainWin, @NonNull ProgressView shareVideoProgress,
      @NonNull Button shareVideoSharePlay, @NonNull TextView shareVideoTerms,
      @NonNull TextView shareVideoTitle, @NonNull Group shareVideoWinGroup) {
    this.rootView = rootView;
    this.shareVideoBackground = shareVideoBackground;
    this.shareVideoButtonBarrier = shareVideoButtonBarrier;
    this.shareVideoClose = shareVideoClose;
    this.shareVideoPlayAgainPlay = shareVideoPlayAgainPlay;
    this.shareVideoPlayAgainWin = shareVideoPlayAgainWin;
    this.shareVideoProgress = shareVideoProgress;
    this.shareVideoSharePlay = shareVideoSharePlay;
    this.shareVideoTerms = shareVideoTerms;
    this.shareVideoTitle = shareVideoTitle;
    this.shareVideoWinGroup = shareVideoWinGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // for the root, and attaching is done by hand below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The root itself serves as the background view, so no lookup is made. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any child is checked.
      ConstraintLayout shareVideoBackground = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first miss, so only one missing id is reported
      // even when several views are absent.
      id = R.id.shareVideoButtonBarrier;
      Barrier shareVideoButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoButtonBarrier == null) {
        break missingId;
      }

      id = R.id.shareVideoClose;
      ImageView shareVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoClose == null) {
        break missingId;
      }

      id = R.id.shareVideoPlayAgainPlay;
      Button shareVideoPlayAgainPlay = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoPlayAgainPlay == null) {
        break missingId;
      }

      id = R.id.shareVideoPlayAgainWin;
      Button shareVideoPlayAgainWin = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoPlayAgainWin == null) {
        break missingId;
      }

      id = R.id.shareVideoProgress;
      ProgressView shareVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoProgress == null) {
        break missingId;
      }

      id = R.id.shareVideoSharePlay;
      Button shareVideoSharePlay = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoSharePlay == null) {
        break missingId;
      }

      id = R.id.shareVideoTerms;
      TextView shareVideoTerms = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoTerms == null) {
        break missingId;
      }

      id = R.id.shareVideoTitle;
      TextView shareVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoTitle == null) {
        break missingId;
      }

      id = R.id.shareVideoWinGroup;
      Group shareVideoWinGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoWinGroup == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityShareBinding((ConstraintLayout) rootView, shareVideoBackground,
          shareVideoButtonBarrier, shareVideoClose, shareVideoPlayAgainPlay, shareVideoPlayAgainWin,
          shareVideoProgress, shareVideoSharePlay, shareVideoTerms, shareVideoTitle,
          shareVideoWinGroup);
    }
    // Reached only through a break; getResourceName turns the int id into its readable name. For
    // example, a missing shareVideoClose gives "Missing required view with ID: " followed by a
    // name ending in id/shareVideoClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
