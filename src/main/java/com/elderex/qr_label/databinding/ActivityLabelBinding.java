/*
 * Wraps the activity_label layout so callers get its root LinearLayout, the FrameLayout that hosts
 * the label fragment, and the toolbar as typed fields. Both inflate overloads end in bind. bind
 * finds each required child and throws if one is absent, so a returned binding has every field
 * set.
 */
package com.elderex.qr_label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.qr_label.R;

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout labelFragmentHost;

  @NonNull
  public final Toolbar toolbarLabel;

  private ActivityLabelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout labelFragmentHost,
      @NonNull Toolbar toolbarLabel) {
    this.rootView = rootView;
    this.labelFragmentHost = labelFragmentHost;
    this.toolbarLabel = toolbarLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params while bind still receives the layout's own root. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits with id still holding the lookup that failed, so the exception
    // names the first missing view in this order.
    missingId: {
      id = R.id.label_fragment_host;
      FrameLayout labelFragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (labelFragmentHost == null) {
        break missingId;
      }

      id = R.id.toolbar_label;
      Toolbar toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLabelBinding((LinearLayout) rootView, labelFragmentHost, toolbarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
