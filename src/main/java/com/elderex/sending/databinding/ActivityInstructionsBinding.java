/*
 * Binds the views of the delivery-instructions screen layout to typed fields, all resolved once
 * when the binding is built. inflate inflates R.layout.activity_instructions without attaching it
 * and then delegates to bind. bind resolves fifteen ids one after another, in a fixed order. It
 * constructs the binding only if all fifteen are present; otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.TextAreaView;
import com.elderex.sending.R;

/**
 * Holds the root and one final reference per required child; only bind reaches the private
 * constructor.
 */
public final class ActivityInstructionsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; this is the layout's top view, not the instructionsRoot
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxSendInstructions;

  /**
   * Declared as a plain View, so callers get no subtype methods on it without casting.
   */
  @NonNull
  public final View dividerInstructions;

  /**
   * A LinearLayout found by id inside the tree, separate from the ConstraintLayout that serves as
   * the binding root.
   */
  @NonNull
  public final LinearLayout instructionsRoot;

  @NonNull
  public final TextView safePlaceTitle;

  @NonNull
  public final Button saveButton;

  /**
   * A TextAreaView from the shared design package, looked up like the platform widgets and just as
   * required.
   */
  @NonNull
  public final TextAreaView sendInstructionsAdditional;

  @NonNull
  public final TextView sendInstructionsNote;

  @NonNull
  public final ProgressView sendInstructionsProgress;

  @NonNull
  public final Spinner sendInstructionsSafePlace;

  /**
   * A nested ConstraintLayout, found by its own id and distinct from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout sendInstructionsSafePlaceLayout;

  @NonNull
  public final ScrollView sendInstructionsScroll;

  @NonNull
  public final TextView sendInstructionsText;

  @NonNull
  public final Toolbar sendInstructionsToolbar;

  @NonNull
  public final TextView titleInstructions;

  @NonNull
  public final TextView titleOfCheckbox;

  /**
   * Assumes every argument is already non-null, which bind guarantees by returning early on any
   * missing view.
   */
  private ActivityInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxSendInstructions, @NonNull View dividerInstructions,
      @NonNull LinearLayout instructionsRoot, @NonNull TextView safePlaceTitle,
      @NonNull Button saveButton, @NonNull TextAreaView sendInstructionsAdditional,
      @NonNull TextView sendInstructionsNote, @NonNull ProgressView sendInstructionsProgress,
      @NonNull Spinner sendInstructionsSafePlace,
      @NonNull ConstraintLayout sendInstructionsSafePlaceLayout,
      @NonNull ScrollView sendInstructionsScroll, @NonNull TextView sendInstructionsText,
      @NonNull Toolbar sendInstructionsToolbar, @NonNull TextView titleInstructions,
      @NonNull TextView titleOfCheckbox) {
    this.rootView = rootView;
    this.checkboxSendInstructions = checkboxSendInstructions;
    this.dividerInstructions = dividerInstructions;
    this.instructionsRoot = instructionsRoot;
    this.safePlaceTitle = safePlaceTitle;
    this.saveButton = saveButton;
    this.sendInstructionsAdditional = sendInstructionsAdditional;
    this.sendInstructionsNote = sendInstructionsNote;
    this.sendInstructionsProgress = sendInstructionsProgress;
    this.sendInstructionsSafePlace = sendInstructionsSafePlace;
    this.sendInstructionsSafePlaceLayout = sendInstructionsSafePlaceLayout;
    this.sendInstructionsScroll = sendInstructionsScroll;
    this.sendInstructionsText = sendInstructionsText;
    this.sendInstructionsToolbar = sendInstructionsToolbar;
    this.titleInstructions = titleInstructions;
    this.titleOfCheckbox = titleOfCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the returned root has no parent layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching
    // happens explicitly just below.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block separates the two outcomes: a successful pass returns the binding from
    // inside, while any null lookup breaks out to the throw after the block.
    missingId: {
      id = R.id.checkbox_send_instructions;
      // A null from findChildViewById means no view below rootView carries this id; a view of
      // another class instead fails the typed assignment with ClassCastException.
      CheckBox checkboxSendInstructions = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSendInstructions == null) {
        break missingId;
      }

      id = R.id.divider_instructions;
      View dividerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (dividerInstructions == null) {
        break missingId;
      }

      id = R.id.instructions_root;
      LinearLayout instructionsRoot = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRoot == null) {
        break missingId;
      }

      id = R.id.safe_place_title;
      TextView safePlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.send_instructions_additional;
      TextAreaView sendInstructionsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsAdditional == null) {
        break missingId;
      }

      id = R.id.send_instructions_note;
      TextView sendInstructionsNote = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsNote == null) {
        break missingId;
      }

      id = R.id.send_instructions_progress;
      ProgressView sendInstructionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsProgress == null) {
        break missingId;
      }

      id = R.id.send_instructions_safe_place;
      Spinner sendInstructionsSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsSafePlace == null) {
        break missingId;
      }

      id = R.id.send_instructions_safe_place_layout;
      // Typed as ConstraintLayout, so a layout that declares this id on another view type fails
      // here instead of returning null.
      ConstraintLayout sendInstructionsSafePlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsSafePlaceLayout == null) {
        break missingId;
      }

      id = R.id.send_instructions_scroll;
      ScrollView sendInstructionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsScroll == null) {
        break missingId;
      }

      id = R.id.send_instructions_text;
      TextView sendInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsText == null) {
        break missingId;
      }

      id = R.id.send_instructions_toolbar;
      Toolbar sendInstructionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsToolbar == null) {
        break missingId;
      }

      id = R.id.title_instructions;
      TextView titleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleInstructions == null) {
        break missingId;
      }

      id = R.id.title_of_checkbox;
      TextView titleOfCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (titleOfCheckbox == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a ConstraintLayout; passing bind any
      // other view fails here, after all fifteen lookups have succeeded.
      return new ActivityInstructionsBinding((ConstraintLayout) rootView, checkboxSendInstructions,
          dividerInstructions, instructionsRoot, safePlaceTitle, saveButton,
          sendInstructionsAdditional, sendInstructionsNote, sendInstructionsProgress,
          sendInstructionsSafePlace, sendInstructionsSafePlaceLayout, sendInstructionsScroll,
          sendInstructionsText, sendInstructionsToolbar, titleInstructions, titleOfCheckbox);
    }
    // id holds whichever lookup broke out: if the checkbox and divider are found but
    // instructions_root is not, the message names R.id.instructions_root in its full resource
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a single id, the first one missing in lookup order; any later ids that are also
    // missing go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
