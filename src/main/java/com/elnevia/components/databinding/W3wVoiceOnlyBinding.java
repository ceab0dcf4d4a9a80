/*
 * Turns the w3w_voice_only view tree into typed references: a LottieAnimationView, three circle
 * ImageViews and a logo, with the root as voicePulseLayout. inflate creates the tree and calls
 * bind. bind performs five id lookups in order and returns a binding only when none is null.
 * voicePulseLayout comes from casting the root, not from a lookup, so the root must be a
 * ConstraintLayout. The first absent child becomes a NullPointerException naming its resource id.
 */
package com.elnevia.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnevia.components.R;

public final class W3wVoiceOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Lottie's LottieAnimationView, so a view with this id of any other class fails with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView innerCircleView;

  @NonNull
  public final ImageView midCircleView;

  @NonNull
  public final ImageView outerCircleView;

  /**
   * Same object as rootView, exposed publicly while rootView itself stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout voicePulseLayout;

  @NonNull
  public final ImageView w3wLogo;

  private W3wVoiceOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView innerCircleView,
      @NonNull ImageView midCircleView, @NonNull ImageView outerCircleView,
      @NonNull ConstraintLayout voicePulseLayout, @NonNull ImageView w3wLogo) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.innerCircleView = innerCircleView;
    this.midCircleView = midCircleView;
    this.outerCircleView = outerCircleView;
    this.voicePulseLayout = voicePulseLayout;
    this.w3wLogo = w3wLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation, but the root is added to it only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static W3wVoiceOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.w3w_voice_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static W3wVoiceOnlyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run animation, inner, mid, outer circle, then logo. If innerCircleView and w3wLogo
    // are both absent, only innerCircleView is named, because the block exits at the second check.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.innerCircleView;
      ImageView innerCircleView = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleView == null) {
        break missingId;
      }

      id = R.id.midCircleView;
      ImageView midCircleView = ViewBindings.findChildViewById(rootView, id);
      if (midCircleView == null) {
        break missingId;
      }

      id = R.id.outerCircleView;
      ImageView outerCircleView = ViewBindings.findChildViewById(rootView, id);
      if (outerCircleView == null) {
        break missingId;
      }

      // Leaves id untouched between the outer circle and logo checks, so a missing w3wLogo is
      // still reported under its own id. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout voicePulseLayout = (ConstraintLayout) rootView;

      id = R.id.w3wLogo;
      ImageView w3wLogo = ViewBindings.findChildViewById(rootView, id);
      if (w3wLogo == null) {
        break missingId;
      }

      return new W3wVoiceOnlyBinding((ConstraintLayout) rootView, animationView, innerCircleView,
          midCircleView, outerCircleView, voicePulseLayout, w3wLogo);
    }
    // Only reached by a break. id names the failing lookup, expanded to "package:id/name" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
