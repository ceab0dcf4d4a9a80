/*
 * Turns the voice_pulse_layout_full_screen view tree into typed references. It has the same seven
 * fields and the same lookup order as VoicePulseLayoutBinding, but inflates a different layout
 * resource. inflate creates the tree and passes the root to bind. bind checks six children by id
 * and stops at the first null to report it. voiceHolderFullscreen is the root itself cast to
 * ConstraintLayout. Both layouts must therefore keep these ids and a ConstraintLayout root for
 * their bindings to construct.
 */
package com.elnevia.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnevia.components.R;
import com.elnevia.components.voice.W3WAutoSuggestVoice;

public final class VoicePulseLayoutFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigning the generic lookup to W3WAutoSuggestVoice means a same-id view of a different class
   * fails with ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final W3WAutoSuggestVoice autosuggestVoice;

  @NonNull
  public final ImageButton icClose;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView voiceErrorMessage;

  @NonNull
  public final ConstraintLayout voiceHolder;

  /**
   * Identical to rootView; it is obtained by casting the root, so it never needs a child with its
   * own id.
   */
  @NonNull
  public final ConstraintLayout voiceHolderFullscreen;

  @NonNull
  public final TextView voicePlaceholder;

  private VoicePulseLayoutFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull W3WAutoSuggestVoice autosuggestVoice, @NonNull ImageButton icClose,
      @NonNull ImageView icLogo, @NonNull TextView voiceErrorMessage,
      @NonNull ConstraintLayout voiceHolder, @NonNull ConstraintLayout voiceHolderFullscreen,
      @NonNull TextView voicePlaceholder) {
    this.rootView = rootView;
    this.autosuggestVoice = autosuggestVoice;
    this.icClose = icClose;
    this.icLogo = icLogo;
    this.voiceErrorMessage = voiceErrorMessage;
    this.voiceHolder = voiceHolder;
    this.voiceHolderFullscreen = voiceHolderFullscreen;
    this.voicePlaceholder = voicePlaceholder;
  }

  /**
   * Returns the ConstraintLayout root directly, the same instance stored in voiceHolderFullscreen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but a false attach flag gives the root correct layout params while
   * leaving it detached. Attachment then happens only through the explicit addView, so a true flag
   * needs a non-null parent.
   */
  @NonNull
  public static VoicePulseLayoutFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_pulse_layout_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePulseLayoutFullScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Six id checks in fixed order, each leaving the block on null. If voiceErrorMessage is
    // missing, the later lookups for voiceHolder and voicePlaceholder are never attempted.
    missingId: {
      id = R.id.autosuggestVoice;
      W3WAutoSuggestVoice autosuggestVoice = ViewBindings.findChildViewById(rootView, id);
      if (autosuggestVoice == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageButton icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icLogo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.voiceErrorMessage;
      TextView voiceErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceErrorMessage == null) {
        break missingId;
      }

      id = R.id.voiceHolder;
      ConstraintLayout voiceHolder = ViewBindings.findChildViewById(rootView, id);
      if (voiceHolder == null) {
        break missingId;
      }

      // Does not change id, so the voicePlaceholder check that follows still sets its own id
      // before failing. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout voiceHolderFullscreen = (ConstraintLayout) rootView;

      id = R.id.voicePlaceholder;
      TextView voicePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaceholder == null) {
        break missingId;
      }

      return new VoicePulseLayoutFullScreenBinding((ConstraintLayout) rootView, autosuggestVoice,
          icClose, icLogo, voiceErrorMessage, voiceHolder, voiceHolderFullscreen, voicePlaceholder);
    }
    // Turns the failing id into its "package:id/name" string. Example: a missing icClose gives
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
