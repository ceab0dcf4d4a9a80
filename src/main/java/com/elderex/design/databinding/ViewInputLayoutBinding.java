/*
 * Binds twelve children under a plain View root: an EditText, four ImageViews, four TextViews and
 * three plain Views, with no cast on the root. inflate adds the layout's views into the caller's
 * parent, then binds against that parent, so the holder's root is the parent and not a fresh view.
 * bind looks the children up one by one in field order and builds the holder only after every one
 * is found; the first miss stops the search and throws with that id's resource name. The private
 * constructor sets each final field once.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewInputLayoutBinding implements ViewBinding {
  /**
   * The view that bind searched, returned unchanged by getRoot; after inflate it is the parent
   * that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnInputLayoutEnd;

  /**
   * Declared as plain View, like dividerInputLayoutStart and vgInputLayout, so bind accepts any
   * view class under those ids and callers get no narrower type.
   */
  @NonNull
  public final View dividerInputLayoutEnd;

  @NonNull
  public final View dividerInputLayoutStart;

  @NonNull
  public final EditText etInputLayout;

  @NonNull
  public final ImageView ivInputLayoutEnd;

  @NonNull
  public final ImageView ivInputLayoutRightEnd;

  @NonNull
  public final ImageView ivInputLayoutStart;

  @NonNull
  public final TextView tvInputLayoutBottomText;

  @NonNull
  public final TextView tvInputLayoutEnd;

  @NonNull
  public final TextView tvInputLayoutLabel;

  @NonNull
  public final TextView tvInputLayoutStart;

  @NonNull
  public final View vgInputLayout;

  /**
   * Only bind calls this, after all twelve lookups have returned non-null views, so none of the
   * fields can be null.
   */
  private ViewInputLayoutBinding(@NonNull View rootView, @NonNull ImageView btnInputLayoutEnd,
      @NonNull View dividerInputLayoutEnd, @NonNull View dividerInputLayoutStart,
      @NonNull EditText etInputLayout, @NonNull ImageView ivInputLayoutEnd,
      @NonNull ImageView ivInputLayoutRightEnd, @NonNull ImageView ivInputLayoutStart,
      @NonNull TextView tvInputLayoutBottomText, @NonNull TextView tvInputLayoutEnd,
      @NonNull TextView tvInputLayoutLabel, @NonNull TextView tvInputLayoutStart,
      @NonNull View vgInputLayout) {
    this.rootView = rootView;
    this.btnInputLayoutEnd = btnInputLayoutEnd;
    this.dividerInputLayoutEnd = dividerInputLayoutEnd;
    this.dividerInputLayoutStart = dividerInputLayoutStart;
    this.etInputLayout = etInputLayout;
    this.ivInputLayoutEnd = ivInputLayoutEnd;
    this.ivInputLayoutRightEnd = ivInputLayoutRightEnd;
    this.ivInputLayoutStart = ivInputLayoutStart;
    this.tvInputLayoutBottomText = tvInputLayoutBottomText;
    this.tvInputLayoutEnd = tvInputLayoutEnd;
    this.tvInputLayoutLabel = tvInputLayoutLabel;
    this.tvInputLayoutStart = tvInputLayoutStart;
    this.vgInputLayout = vgInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here before inflate or bind uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as root, this inflate attaches the new views to it; the returned view is unused
    // because bind searches parent. Each call adds one more copy of the views to parent.
    inflater.inflate(R.layout.view_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup that returns null records its id and breaks out, so later ids are not looked up.
    // For example, if et_input_layout is missing, the three lookups before it succeed, the block
    // exits, and the message names et_input_layout.
    missingId: {
      ImageView btnInputLayoutEnd = ViewBindings.findChildViewById(rootView,
          R.id.btn_input_layout_end);
      if (btnInputLayoutEnd == null) {
        id = R.id.btn_input_layout_end;
        break missingId;
      }

      View dividerInputLayoutEnd = ViewBindings.findChildViewById(rootView,
          R.id.divider_input_layout_end);
      if (dividerInputLayoutEnd == null) {
        id = R.id.divider_input_layout_end;
        break missingId;
      }

      View dividerInputLayoutStart = ViewBindings.findChildViewById(rootView,
          R.id.divider_input_layout_start);
      if (dividerInputLayoutStart == null) {
        id = R.id.divider_input_layout_start;
        break missingId;
      }

      EditText etInputLayout = ViewBindings.findChildViewById(rootView, R.id.et_input_layout);
      if (etInputLayout == null) {
        id = R.id.et_input_layout;
        break missingId;
      }

      ImageView ivInputLayoutEnd = ViewBindings.findChildViewById(rootView,
          R.id.iv_input_layout_end);
      if (ivInputLayoutEnd == null) {
        id = R.id.iv_input_layout_end;
        break missingId;
      }

      ImageView ivInputLayoutRightEnd = ViewBindings.findChildViewById(rootView,
          R.id.iv_input_layout_right_end);
      if (ivInputLayoutRightEnd == null) {
        id = R.id.iv_input_layout_right_end;
        break missingId;
      }

      ImageView ivInputLayoutStart = ViewBindings.findChildViewById(rootView,
          R.id.iv_input_layout_start);
      if (ivInputLayoutStart == null) {
        id = R.id.iv_input_layout_start;
        break missingId;
      }

      TextView tvInputLayoutBottomText = ViewBindings.findChildViewById(rootView,
          R.id.tv_input_layout_bottom_text);
      if (tvInputLayoutBottomText == null) {
        id = R.id.tv_input_layout_bottom_text;
        break missingId;
      }

      TextView tvInputLayoutEnd = ViewBindings.findChildViewById(rootView,
          R.id.tv_input_layout_end);
      if (tvInputLayoutEnd == null) {
        id = R.id.tv_input_layout_end;
        break missingId;
      }

      TextView tvInputLayoutLabel = ViewBindings.findChildViewById(rootView,
          R.id.tv_input_layout_label);
      if (tvInputLayoutLabel == null) {
        id = R.id.tv_input_layout_label;
        break missingId;
      }

      TextView tvInputLayoutStart = ViewBindings.findChildViewById(rootView,
          R.id.tv_input_layout_start);
      if (tvInputLayoutStart == null) {
        id = R.id.tv_input_layout_start;
        break missingId;
      }

      View vgInputLayout = ViewBindings.findChildViewById(rootView, R.id.vg_input_layout);
      if (vgInputLayout == null) {
        id = R.id.vg_input_layout;
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the arguments follow the same order as the
      // fields.
      return new ViewInputLayoutBinding(rootView, btnInputLayoutEnd, dividerInputLayoutEnd,
          dividerInputLayoutStart, etInputLayout, ivInputLayoutEnd, ivInputLayoutRightEnd,
          ivInputLayoutStart, tvInputLayoutBottomText, tvInputLayoutEnd, tvInputLayoutLabel,
          tvInputLayoutStart, vgInputLayout);
    }
    // getResourceName turns the stored id into its full name, e.g. package:id/vg_input_layout, so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
