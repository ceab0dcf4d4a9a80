/*
 * Holds references to eight views of the tracking layout: a button, two InputLayout fields, four
 * text views and two plain views. inflate adds the layout under the supplied parent and binds with
 * that parent as root, and bind also works alone on a tree that already holds these ids. Lookups
 * run in a fixed order, and the first missing id aborts with a NullPointerException that names it,
 * so a binding exists only when all eight views were found.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.InputLayout;

public final class ViewTrackingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnViewTrackingButton;

  @NonNull
  public final InputLayout ilViewBottomCode;

  @NonNull
  public final InputLayout ilViewTrackingParcelCode;

  @NonNull
  public final TextView tvViewTrackingCharacterCount;

  /**
   * tv_view_tracking_padding and tv_view_tracking_padding_input are bound as plain View, so bind
   * accepts any view type for them. The TextView and InputLayout fields, by contrast, need the
   * view to be of that type, or a ClassCastException follows.
   */
  @NonNull
  public final View tvViewTrackingPadding;

  @NonNull
  public final View tvViewTrackingPaddingInput;

  @NonNull
  public final TextView tvViewTrackingSubtitle;

  @NonNull
  public final TextView tvViewTrackingTitle;

  private ViewTrackingBinding(@NonNull View rootView, @NonNull Button btnViewTrackingButton,
      @NonNull InputLayout ilViewBottomCode, @NonNull InputLayout ilViewTrackingParcelCode,
      @NonNull TextView tvViewTrackingCharacterCount, @NonNull View tvViewTrackingPadding,
      @NonNull View tvViewTrackingPaddingInput, @NonNull TextView tvViewTrackingSubtitle,
      @NonNull TextView tvViewTrackingTitle) {
    this.rootView = rootView;
    this.btnViewTrackingButton = btnViewTrackingButton;
    this.ilViewBottomCode = ilViewBottomCode;
    this.ilViewTrackingParcelCode = ilViewTrackingParcelCode;
    this.tvViewTrackingCharacterCount = tvViewTrackingCharacterCount;
    this.tvViewTrackingPadding = tvViewTrackingPadding;
    this.tvViewTrackingPaddingInput = tvViewTrackingPaddingInput;
    this.tvViewTrackingSubtitle = tvViewTrackingSubtitle;
    this.tvViewTrackingTitle = tvViewTrackingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before the inflater or the resources are
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tracking, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button's id is assigned before its search. Every step follows this assign-then-search
      // pattern, which keeps id pointing at the view that was not found.
      id = R.id.btn_view_tracking_button;
      Button btnViewTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTrackingButton == null) {
        break missingId;
      }

      id = R.id.il_view_bottom_code;
      InputLayout ilViewBottomCode = ViewBindings.findChildViewById(rootView, id);
      if (ilViewBottomCode == null) {
        break missingId;
      }

      id = R.id.il_view_tracking_parcel_code;
      InputLayout ilViewTrackingParcelCode = ViewBindings.findChildViewById(rootView, id);
      if (ilViewTrackingParcelCode == null) {
        break missingId;
      }

      id = R.id.tv_view_tracking_character_count;
      TextView tvViewTrackingCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrackingCharacterCount == null) {
        break missingId;
      }

      id = R.id.tv_view_tracking_padding;
      View tvViewTrackingPadding = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrackingPadding == null) {
        break missingId;
      }

      id = R.id.tv_view_tracking_padding_input;
      View tvViewTrackingPaddingInput = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrackingPaddingInput == null) {
        break missingId;
      }

      id = R.id.tv_view_tracking_subtitle;
      TextView tvViewTrackingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrackingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_view_tracking_title;
      TextView tvViewTrackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTrackingTitle == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point, and the constructor only assigns the
      // references to the fields.
      return new ViewTrackingBinding(rootView, btnViewTrackingButton, ilViewBottomCode,
          ilViewTrackingParcelCode, tvViewTrackingCharacterCount, tvViewTrackingPadding,
          tvViewTrackingPaddingInput, tvViewTrackingSubtitle, tvViewTrackingTitle);
    }
    // For example, if every view except tv_view_tracking_title exists, the block exits at the last
    // check, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
