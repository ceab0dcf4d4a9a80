/*
 * Turns the icon_holder_layout view tree into typed references for its clear button, mic icon,
 * holder and fakeClick view. inflate creates the tree and delegates to bind. bind looks up four
 * children in a fixed order and stops at the first one that is absent, reporting that one's
 * resource name. The fifth field, voicePulseLayout, is not looked up; it is the root cast to
 * ConstraintLayout, the same object getRoot returns.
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

import com.elnevia.components.R;

public final class IconHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autosuggestVoiceHolder;

  @NonNull
  public final ImageView btnClear;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View fakeClick;

  @NonNull
  public final ImageView icMic;

  /**
   * Same object as rootView; bind fills it by casting the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout voicePulseLayout;

  private IconHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autosuggestVoiceHolder, @NonNull ImageView btnClear,
      @NonNull View fakeClick, @NonNull ImageView icMic,
      @NonNull ConstraintLayout voicePulseLayout) {
    this.rootView = rootView;
    this.autosuggestVoiceHolder = autosuggestVoiceHolder;
    this.btnClear = btnClear;
    this.fakeClick = fakeClick;
    this.icMic = icMic;
    this.voicePulseLayout = voicePulseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent but never attached by the inflater itself.
   * attachToParent then decides whether to add it, and a true flag with a null parent cannot be
   * served.
   */
  @NonNull
  public static IconHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHolderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. If both btnClear and icMic are
    // missing, only btnClear is reported, because the block is left before id is set to icMic.
    missingId: {
      id = R.id.autosuggestVoiceHolder;
      ConstraintLayout autosuggestVoiceHolder = ViewBindings.findChildViewById(rootView, id);
      if (autosuggestVoiceHolder == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.fakeClick;
      View fakeClick = ViewBindings.findChildViewById(rootView, id);
      if (fakeClick == null) {
        break missingId;
      }

      id = R.id.icMic;
      ImageView icMic = ViewBindings.findChildViewById(rootView, id);
      if (icMic == null) {
        break missingId;
      }

      // Needs no null check because rootView is already non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout voicePulseLayout = (ConstraintLayout) rootView;

      return new IconHolderLayoutBinding((ConstraintLayout) rootView, autosuggestVoiceHolder,
          btnClear, fakeClick, icMic, voicePulseLayout);
    }
    // id holds whichever lookup failed last, turned into its full "package:id/name" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
