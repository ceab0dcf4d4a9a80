/*
 * Binds the disclaimer fragment layout, whose root is a LinearLayout holding a checkbox. bind
 * looks up the checkbox by id and throws a NullPointerException naming that id if it is absent.
 */
package com.elderex.tracking.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class FragmentDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox diversionDisclaimerCheckbox;

  @NonNull
  public final LinearLayout diversionDisclaimerContainer;

  private FragmentDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox diversionDisclaimerCheckbox,
      @NonNull LinearLayout diversionDisclaimerContainer) {
    this.rootView = rootView;
    this.diversionDisclaimerCheckbox = diversionDisclaimerCheckbox;
    this.diversionDisclaimerContainer = diversionDisclaimerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diversion_disclaimer_checkbox;
      AppCompatCheckBox diversionDisclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (diversionDisclaimerCheckbox == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so this field and rootView
      // point to the same object. The cast fails with a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout diversionDisclaimerContainer = (LinearLayout) rootView;

      return new FragmentDisclaimerBinding((LinearLayout) rootView, diversionDisclaimerCheckbox,
          diversionDisclaimerContainer);
    }
    // Only the checkbox id can reach this point, since the container needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
