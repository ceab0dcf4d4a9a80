/*
 * Binds the element_elnevia layout, a ConstraintLayout with thirteen required children: image and
 * text views, a separator view, two ConstraintLayout Groups, and three suggestion views from the
 * elnevia components library. inflate builds the view tree and hands its root to bind. bind looks
 * the children up in a fixed order, stops at the first absent one and reports its resource name,
 * and otherwise passes all thirteen to the private constructor. The object keeps nothing but these
 * final references, so an instance stays usable for as long as its view tree is.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;
import com.elnevia.components.error.W3WAutoSuggestErrorMessage;
import com.elnevia.components.picker.W3WAutoSuggestPicker;
import com.elnevia.components.text.W3WAutoSuggestEditText;

/**
 * View binding for the element_elnevia layout.
 */
public final class ElementElneviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineSeparatorBottomW3W;

  @NonNull
  public final ImageView preciseLocationInfoOutline;

  @NonNull
  public final ImageView preciseLocationSelectW3W;

  @NonNull
  public final ImageView preciseLocationW3W;

  @NonNull
  public final ImageView preciseLocationW3WArrowSearch;

  /**
   * A ConstraintLayout Group draws nothing itself; it references other views in the layout so
   * their visibility can be switched together.
   */
  @NonNull
  public final Group preciseLocationW3WExpandGroup;

  @NonNull
  public final TextView preciseLocationW3WLabel;

  @NonNull
  public final TextView preciseLocationW3WSearch;

  @NonNull
  public final TextView preciseLocationW3WText;

  /**
   * This second Group is a separate object from the expand group, so each can show or hide its own
   * referenced views independently.
   */
  @NonNull
  public final Group preciseLocationW3WWebsiteGroup;

  /**
   * The three suggestion fields are views from the elnevia components library. Their IDs must
   * resolve to those classes, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final W3WAutoSuggestEditText suggestionEditTextW3W;

  @NonNull
  public final W3WAutoSuggestErrorMessage suggestionErrorW3W;

  @NonNull
  public final W3WAutoSuggestPicker suggestionPickerW3W;

  /**
   * The constructor is private, so an instance comes only from inflate or bind, and those pass it
   * nothing but non-null views.
   */
  private ElementElneviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineSeparatorBottomW3W, @NonNull ImageView preciseLocationInfoOutline,
      @NonNull ImageView preciseLocationSelectW3W, @NonNull ImageView preciseLocationW3W,
      @NonNull ImageView preciseLocationW3WArrowSearch, @NonNull Group preciseLocationW3WExpandGroup,
      @NonNull TextView preciseLocationW3WLabel, @NonNull TextView preciseLocationW3WSearch,
      @NonNull TextView preciseLocationW3WText, @NonNull Group preciseLocationW3WWebsiteGroup,
      @NonNull W3WAutoSuggestEditText suggestionEditTextW3W,
      @NonNull W3WAutoSuggestErrorMessage suggestionErrorW3W,
      @NonNull W3WAutoSuggestPicker suggestionPickerW3W) {
    this.rootView = rootView;
    this.lineSeparatorBottomW3W = lineSeparatorBottomW3W;
    this.preciseLocationInfoOutline = preciseLocationInfoOutline;
    this.preciseLocationSelectW3W = preciseLocationSelectW3W;
    this.preciseLocationW3W = preciseLocationW3W;
    this.preciseLocationW3WArrowSearch = preciseLocationW3WArrowSearch;
    this.preciseLocationW3WExpandGroup = preciseLocationW3WExpandGroup;
    this.preciseLocationW3WLabel = preciseLocationW3WLabel;
    this.preciseLocationW3WSearch = preciseLocationW3WSearch;
    this.preciseLocationW3WText = preciseLocationW3WText;
    this.preciseLocationW3WWebsiteGroup = preciseLocationW3WWebsiteGroup;
    this.suggestionEditTextW3W = suggestionEditTextW3W;
    this.suggestionErrorW3W = suggestionErrorW3W;
    this.suggestionPickerW3W = suggestionPickerW3W;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementElneviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false because with attach true LayoutInflater returns parent instead of the new
    // root, and bind must search from the inflated root. Parent is still passed so the root gets
    // layout params of the matching type.
    View root = inflater.inflate(R.layout.element_elnevia, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementElneviaBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Each step stores its ID in id before searching, and a null result
    // breaks out past the return, leaving id on the view that was not found. Lookups run in
    // declaration order, so if both the edit text and the picker are absent, the error names
    // suggestionEditTextW3W.
    missingId: {
      id = R.id.lineSeparatorBottomW3W;
      // findChildViewById searches only the root's descendants, never the root itself. It returns
      // null when rootView is not a ViewGroup, in which case bind fails on this first ID.
      View lineSeparatorBottomW3W = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorBottomW3W == null) {
        break missingId;
      }

      id = R.id.preciseLocationInfoOutline;
      ImageView preciseLocationInfoOutline = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationInfoOutline == null) {
        break missingId;
      }

      id = R.id.preciseLocationSelectW3W;
      ImageView preciseLocationSelectW3W = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationSelectW3W == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3W;
      ImageView preciseLocationW3W = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3W == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WArrowSearch;
      ImageView preciseLocationW3WArrowSearch = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WArrowSearch == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WExpandGroup;
      Group preciseLocationW3WExpandGroup = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WExpandGroup == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WLabel;
      TextView preciseLocationW3WLabel = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WLabel == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WSearch;
      TextView preciseLocationW3WSearch = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WSearch == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WText;
      TextView preciseLocationW3WText = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WText == null) {
        break missingId;
      }

      id = R.id.preciseLocationW3WWebsiteGroup;
      Group preciseLocationW3WWebsiteGroup = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocationW3WWebsiteGroup == null) {
        break missingId;
      }

      id = R.id.suggestionEditTextW3W;
      W3WAutoSuggestEditText suggestionEditTextW3W = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEditTextW3W == null) {
        break missingId;
      }

      id = R.id.suggestionErrorW3W;
      W3WAutoSuggestErrorMessage suggestionErrorW3W = ViewBindings.findChildViewById(rootView, id);
      if (suggestionErrorW3W == null) {
        break missingId;
      }

      id = R.id.suggestionPickerW3W;
      W3WAutoSuggestPicker suggestionPickerW3W = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPickerW3W == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type throws ClassCastException, and
      // only after all thirteen lookups have succeeded.
      return new ElementElneviaBinding((ConstraintLayout) rootView, lineSeparatorBottomW3W,
          preciseLocationInfoOutline, preciseLocationSelectW3W, preciseLocationW3W,
          preciseLocationW3WArrowSearch, preciseLocationW3WExpandGroup, preciseLocationW3WLabel,
          preciseLocationW3WSearch, preciseLocationW3WText, preciseLocationW3WWebsiteGroup,
          suggestionEditTextW3W, suggestionErrorW3W, suggestionPickerW3W);
    }
    // Turns the numeric ID back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
