/*
 * Gives typed access to the three guide line items of the section-guides layout and to its
 * LinearLayout root. inflate builds the layout, attaches it to the parent only on request, and
 * passes the root to bind. bind looks the children up by id in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Fields are
 * assigned once in the private constructor, so every instance comes from bind.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;
import com.elderex.more.view.MoreLineItemView;

public final class FragmentSectionGuidesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoreLineItemView returningGuide;

  @NonNull
  public final MoreLineItemView sendingGuide;

  @NonNull
  public final MoreLineItemView trackingGuide;

  private FragmentSectionGuidesBinding(@NonNull LinearLayout rootView,
      @NonNull MoreLineItemView returningGuide, @NonNull MoreLineItemView sendingGuide,
      @NonNull MoreLineItemView trackingGuide) {
    this.rootView = rootView;
    this.returningGuide = returningGuide;
    this.sendingGuide = sendingGuide;
    this.trackingGuide = trackingGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, and the explicit addView below does the attaching. With attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_section_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionGuidesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.returningGuide;
      MoreLineItemView returningGuide = ViewBindings.findChildViewById(rootView, id);
      if (returningGuide == null) {
        break missingId;
      }

      id = R.id.sendingGuide;
      MoreLineItemView sendingGuide = ViewBindings.findChildViewById(rootView, id);
      if (sendingGuide == null) {
        break missingId;
      }

      id = R.id.trackingGuide;
      MoreLineItemView trackingGuide = ViewBindings.findChildViewById(rootView, id);
      if (trackingGuide == null) {
        break missingId;
      }

      // The cast is reached only after all three lookups succeed; a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new FragmentSectionGuidesBinding((LinearLayout) rootView, returningGuide, sendingGuide,
          trackingGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
