/*
 * Binds seven children under a plain View root: three plain Views, a LinearLayout, an ImageView, a
 * ConstraintLayout Group and a TextView. inflate adds the layout's views into the caller's parent
 * and then binds against that parent, so the parent becomes the root returned by getRoot. bind
 * checks every id in field order and throws with the name of the first one it cannot find. The
 * holder exists only when all seven are present.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewInstructionsBinding implements ViewBinding {
  /**
   * Not cast to any layout type, so the root can be whatever container inflate was given or bind
   * was called with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View instructionContainerToggle;

  @NonNull
  public final View instructionContainerView;

  /**
   * The only child typed as a ViewGroup subclass, so callers can add or remove views inside it
   * directly.
   */
  @NonNull
  public final LinearLayout instructionContentContainerView;

  @NonNull
  public final ImageView instructionDropDownToggle;

  /**
   * Group is a ConstraintLayout helper, but bind requires it like any other child, so a layout
   * without this id makes bind throw.
   */
  @NonNull
  public final Group instructionHideContent;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final View instructionsDivider;

  private ViewInstructionsBinding(@NonNull View rootView,
      @NonNull View instructionContainerToggle, @NonNull View instructionContainerView,
      @NonNull LinearLayout instructionContentContainerView,
      @NonNull ImageView instructionDropDownToggle, @NonNull Group instructionHideContent,
      @NonNull TextView instructionTitle, @NonNull View instructionsDivider) {
    this.rootView = rootView;
    this.instructionContainerToggle = instructionContainerToggle;
    this.instructionContainerView = instructionContainerView;
    this.instructionContentContainerView = instructionContentContainerView;
    this.instructionDropDownToggle = instructionDropDownToggle;
    this.instructionHideContent = instructionHideContent;
    this.instructionTitle = instructionTitle;
    this.instructionsDivider = instructionsDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since both inflate and bind below rely on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to the non-null parent, so its return value is dropped
    // and bind searches parent; calling it again on the same parent adds a second copy.
    inflater.inflate(R.layout.view_instructions, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // E.g. if instruction_title and instructions_divider are both missing, the first five lookups
    // succeed, the block exits at instruction_title, and the divider is never looked up.
    missingId: {
      View instructionContainerToggle = ViewBindings.findChildViewById(rootView,
          R.id.instruction_container_toggle);
      if (instructionContainerToggle == null) {
        id = R.id.instruction_container_toggle;
        break missingId;
      }

      View instructionContainerView = ViewBindings.findChildViewById(rootView,
          R.id.instruction_container_view);
      if (instructionContainerView == null) {
        id = R.id.instruction_container_view;
        break missingId;
      }

      LinearLayout instructionContentContainerView = ViewBindings.findChildViewById(rootView,
          R.id.instruction_content_container_view);
      if (instructionContentContainerView == null) {
        id = R.id.instruction_content_container_view;
        break missingId;
      }

      ImageView instructionDropDownToggle = ViewBindings.findChildViewById(rootView,
          R.id.instruction_drop_down_toggle);
      if (instructionDropDownToggle == null) {
        id = R.id.instruction_drop_down_toggle;
        break missingId;
      }

      Group instructionHideContent = ViewBindings.findChildViewById(rootView,
          R.id.instruction_hide_content);
      if (instructionHideContent == null) {
        id = R.id.instruction_hide_content;
        break missingId;
      }

      TextView instructionTitle = ViewBindings.findChildViewById(rootView, R.id.instruction_title);
      if (instructionTitle == null) {
        id = R.id.instruction_title;
        break missingId;
      }

      View instructionsDivider = ViewBindings.findChildViewById(rootView,
          R.id.instructions_divider);
      if (instructionsDivider == null) {
        id = R.id.instructions_divider;
        break missingId;
      }

      return new ViewInstructionsBinding(rootView, instructionContainerToggle,
          instructionContainerView, instructionContentContainerView, instructionDropDownToggle,
          instructionHideContent, instructionTitle, instructionsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
