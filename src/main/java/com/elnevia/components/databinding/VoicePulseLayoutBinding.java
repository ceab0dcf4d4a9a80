/*
 * Turns the voice_pulse_layout view tree into typed references, including a W3WAutoSuggestVoice
 * view from this library's voice package. inflate creates the tree and calls bind. bind resolves
 * six children by id, each checked for null in turn, and builds the binding only if all exist.
 * voiceHolderFullscreen is not a child; it is the root cast to ConstraintLayout, so the root and
 * that field are the same object. A missing child produces a NullPointerException carrying the
 * first failing id's resource name.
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

public final class VoicePulseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic lookup result is assigned to W3WAutoSuggestVoice. A view with this id but of
   * another class therefore fails with ClassCastException, not with the missing-id message.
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
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout voiceHolderFullscreen;

  @NonNull
  public final TextView voicePlaceholder;

  private VoicePulseLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater uses parent only for layout params and never attaches. The addView call happens
   * only for a true flag, which then needs a non-null parent.
   */
  @NonNull
  public static VoicePulseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_pulse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePulseLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks run in the order autosuggestVoice, icClose, icLogo, voiceErrorMessage, voiceHolder,
    // voicePlaceholder, and the first null wins. With icLogo and voicePlaceholder both absent, the
    // message names icLogo.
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

      // Sits between two lookups without touching id, so a later failure on voicePlaceholder still
      // reports correctly once id is reassigned. A root of another type throws ClassCastException
      // here.
      ConstraintLayout voiceHolderFullscreen = (ConstraintLayout) rootView;

      id = R.id.voicePlaceholder;
      TextView voicePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaceholder == null) {
        break missingId;
      }

      return new VoicePulseLayoutBinding((ConstraintLayout) rootView, autosuggestVoice, icClose,
          icLogo, voiceErrorMessage, voiceHolder, voiceHolderFullscreen, voicePlaceholder);
    }
    // id is whichever lookup returned null. For instance, R.id.voiceHolder yields a message ending
    // in "package:id/voiceHolder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
