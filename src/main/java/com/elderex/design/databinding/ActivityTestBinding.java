/*
 * Wraps the activity_test layout: inflate builds the view tree and hands it to bind, which looks
 * up each required child by id, wraps included sub-layouts in their own binding classes, and
 * stores everything in final fields. Child bindings such as LayoutButtonsTestBinding are created
 * inside bind from the included root views, so this class holds one binding per included layout.
 * Any missing view aborts binding with a NullPointerException naming that id, so a returned
 * instance has every field set.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.DaySelectionView;
import com.elderex.design.view.InputLayout;

/**
 * Immutable after construction; callers read the public fields directly rather than calling
 * findViewById themselves.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View editAddressPanel;

  @NonNull
  public final ConstraintLayout testContainer;

  @NonNull
  public final LayoutButtonsTestBinding vgButtons;

  @NonNull
  public final LayoutChipsTestBinding vgChips;

  @NonNull
  public final InputLayout vgEditAddressLine1;

  @NonNull
  public final LayoutInputLayoutTestBinding vgInputLayout;

  @NonNull
  public final LayoutRadioButtonsTestBinding vgRadioButtons;

  @NonNull
  public final ViewTabsTestBinding vgTabs;

  @NonNull
  public final LayoutToggleTestBinding vgToggles;

  /**
   * Bound from view_select_da2; a separate DaySelectionView from viewSelectDay1 below.
   */
  @NonNull
  public final DaySelectionView viewSelectDa2;

  @NonNull
  public final DaySelectionView viewSelectDay1;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTestBinding(@NonNull ScrollView rootView, @NonNull View editAddressPanel,
      @NonNull ConstraintLayout testContainer, @NonNull LayoutButtonsTestBinding vgButtons,
      @NonNull LayoutChipsTestBinding vgChips, @NonNull InputLayout vgEditAddressLine1,
      @NonNull LayoutInputLayoutTestBinding vgInputLayout,
      @NonNull LayoutRadioButtonsTestBinding vgRadioButtons, @NonNull ViewTabsTestBinding vgTabs,
      @NonNull LayoutToggleTestBinding vgToggles, @NonNull DaySelectionView viewSelectDa2,
      @NonNull DaySelectionView viewSelectDay1) {
    this.rootView = rootView;
    this.editAddressPanel = editAddressPanel;
    this.testContainer = testContainer;
    this.vgButtons = vgButtons;
    this.vgChips = vgChips;
    this.vgEditAddressLine1 = vgEditAddressLine1;
    this.vgInputLayout = vgInputLayout;
    this.vgRadioButtons = vgRadioButtons;
    this.vgTabs = vgTabs;
    this.vgToggles = vgToggles;
    this.viewSelectDa2 = viewSelectDa2;
    this.viewSelectDay1 = viewSelectDay1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand below, so root is the layout's
    // own root view and can be passed to bind; with attachToRoot true, inflate would return the
    // parent instead. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the id that failed. Example: if vg_buttons is absent, the first two lookups succeed,
    // id becomes R.id.vg_buttons, and the exception names that resource.
    missingId: {
      id = R.id.edit_address_panel;
      View editAddressPanel = ViewBindings.findChildViewById(rootView, id);
      if (editAddressPanel == null) {
        break missingId;
      }

      id = R.id.test_container;
      ConstraintLayout testContainer = ViewBindings.findChildViewById(rootView, id);
      if (testContainer == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      View vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }
      // The included root is found first, then its own bind checks the views inside it; a missing
      // view there throws from that nested bind, naming the inner id rather than an id of this
      // layout.
      LayoutButtonsTestBinding binding_vgButtons = LayoutButtonsTestBinding.bind(vgButtons);

      id = R.id.vg_chips;
      View vgChips = ViewBindings.findChildViewById(rootView, id);
      if (vgChips == null) {
        break missingId;
      }
      LayoutChipsTestBinding binding_vgChips = LayoutChipsTestBinding.bind(vgChips);

      id = R.id.vg_edit_address_line1;
      InputLayout vgEditAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vgEditAddressLine1 == null) {
        break missingId;
      }

      id = R.id.vg_input_layout;
      View vgInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgInputLayout == null) {
        break missingId;
      }
      LayoutInputLayoutTestBinding binding_vgInputLayout = LayoutInputLayoutTestBinding.bind(vgInputLayout);

      id = R.id.vg_radio_buttons;
      View vgRadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgRadioButtons == null) {
        break missingId;
      }
      LayoutRadioButtonsTestBinding binding_vgRadioButtons = LayoutRadioButtonsTestBinding.bind(vgRadioButtons);

      id = R.id.vg_tabs;
      View vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }
      ViewTabsTestBinding binding_vgTabs = ViewTabsTestBinding.bind(vgTabs);

      id = R.id.vg_toggles;
      View vgToggles = ViewBindings.findChildViewById(rootView, id);
      if (vgToggles == null) {
        break missingId;
      }
      LayoutToggleTestBinding binding_vgToggles = LayoutToggleTestBinding.bind(vgToggles);

      id = R.id.view_select_da2;
      DaySelectionView viewSelectDa2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectDa2 == null) {
        break missingId;
      }

      id = R.id.view_select_day1;
      DaySelectionView viewSelectDay1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectDay1 == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups succeed; a layout whose root is another
      // type fails here with ClassCastException.
      return new ActivityTestBinding((ScrollView) rootView, editAddressPanel, testContainer,
          binding_vgButtons, binding_vgChips, vgEditAddressLine1, binding_vgInputLayout,
          binding_vgRadioButtons, binding_vgTabs, binding_vgToggles, viewSelectDa2, viewSelectDay1);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
