/*
 * Collects eight views of the text-area layout (an EditText, an icon, three text views and three
 * containers) into one binding together with a root view. inflate attaches the layout to the
 * caller's parent and binds from that parent. bind runs one typed lookup per id and stops at the
 * first id that is not present, throwing with its resource name. The fields are final and assigned
 * once in the private constructor, which bind calls only after every lookup has succeeded.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewTextAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etTextArea;

  @NonNull
  public final ImageView ivTextArea;

  @NonNull
  public final TextView tvTextAreaBottomText;

  @NonNull
  public final TextView tvTextAreaCounter;

  @NonNull
  public final TextView tvTextAreaLabel;

  /**
   * This field is declared as a plain View, so any view type with this id is accepted. By
   * contrast, vgTextAreaBottom is declared as a ConstraintLayout, so a view of another type with
   * that id fails with a ClassCastException in bind.
   */
  @NonNull
  public final View vgTextArea;

  @NonNull
  public final ConstraintLayout vgTextAreaBottom;

  @NonNull
  public final View vgTextAreaCounter;

  private ViewTextAreaBinding(@NonNull View rootView, @NonNull EditText etTextArea,
      @NonNull ImageView ivTextArea, @NonNull TextView tvTextAreaBottomText,
      @NonNull TextView tvTextAreaCounter, @NonNull TextView tvTextAreaLabel,
      @NonNull View vgTextArea, @NonNull ConstraintLayout vgTextAreaBottom,
      @NonNull View vgTextAreaCounter) {
    this.rootView = rootView;
    this.etTextArea = etTextArea;
    this.ivTextArea = ivTextArea;
    this.tvTextAreaBottomText = tvTextAreaBottomText;
    this.tvTextAreaCounter = tvTextAreaCounter;
    this.tvTextAreaLabel = tvTextAreaLabel;
    this.vgTextArea = vgTextArea;
    this.vgTextAreaBottom = vgTextAreaBottom;
    this.vgTextAreaCounter = vgTextAreaCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added under parent here, so the lookups in bind search all of parent's
    // children, which can include views the parent held before.
    inflater.inflate(R.layout.view_text_area, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTextAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is resolved first; if it and the counter are both absent, only et_text_area
      // is named in the error.
      id = R.id.et_text_area;
      EditText etTextArea = ViewBindings.findChildViewById(rootView, id);
      if (etTextArea == null) {
        break missingId;
      }

      id = R.id.iv_text_area;
      ImageView ivTextArea = ViewBindings.findChildViewById(rootView, id);
      if (ivTextArea == null) {
        break missingId;
      }

      id = R.id.tv_text_area_bottom_text;
      TextView tvTextAreaBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAreaBottomText == null) {
        break missingId;
      }

      id = R.id.tv_text_area_counter;
      TextView tvTextAreaCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAreaCounter == null) {
        break missingId;
      }

      id = R.id.tv_text_area_label;
      TextView tvTextAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAreaLabel == null) {
        break missingId;
      }

      id = R.id.vg_text_area;
      View vgTextArea = ViewBindings.findChildViewById(rootView, id);
      if (vgTextArea == null) {
        break missingId;
      }

      id = R.id.vg_text_area_bottom;
      ConstraintLayout vgTextAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgTextAreaBottom == null) {
        break missingId;
      }

      id = R.id.vg_text_area_counter;
      View vgTextAreaCounter = ViewBindings.findChildViewById(rootView, id);
      if (vgTextAreaCounter == null) {
        break missingId;
      }

      return new ViewTextAreaBinding(rootView, etTextArea, ivTextArea, tvTextAreaBottomText,
          tvTextAreaCounter, tvTextAreaLabel, vgTextArea, vgTextAreaBottom, vgTextAreaCounter);
    }
    // id holds the last id assigned before the break, for example vg_text_area_counter when that
    // view alone is missing. getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
