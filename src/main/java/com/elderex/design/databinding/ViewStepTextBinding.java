/*
 * Binds a single TextView from the step-text layout, inflating the layout into a given parent and
 * using that parent as the binding's root.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewStepTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textStep;

  private ViewStepTextBinding(@NonNull View rootView, @NonNull TextView textStep) {
    this.rootView = rootView;
    this.textStep = textStep;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The value returned by inflate is not used, because the views are already children of parent
    // at this point.
    inflater.inflate(R.layout.view_step_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStepTextBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. A null result throws straight away,
    // and the message carries the resource name of text_step.
    int id = R.id.text_step;
    TextView textStep = ViewBindings.findChildViewById(rootView, id);
    if (textStep == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewStepTextBinding(rootView, textStep);
  }
}
