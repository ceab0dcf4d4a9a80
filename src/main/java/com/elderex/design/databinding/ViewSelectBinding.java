/*
 * Resolves eight views of the select layout (a button, two images, three text views and two
 * containers) and stores them as final public fields on one binding object. The static inflate
 * adds the layout into a caller-supplied parent and delegates to bind with that parent as root;
 * bind can also be used alone on any view tree carrying the same ids. The first id that cannot be
 * found stops the lookup and is reported in a NullPointerException, so no partly filled binding is
 * returned.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSelectAction;

  @NonNull
  public final ImageView ivSelectAction;

  @NonNull
  public final ImageView ivSelectStart;

  @NonNull
  public final TextView tvSelectSubtitle;

  @NonNull
  public final TextView tvSelectText;

  @NonNull
  public final TextView tvSelectTitle;

  /**
   * The lookup in bind is generic. If the view carrying this id is not a ConstraintLayout, the
   * assignment there fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout vgButtonContainerView;

  @NonNull
  public final LinearLayout vgSelectText;

  private ViewSelectBinding(@NonNull View rootView, @NonNull Button btnSelectAction,
      @NonNull ImageView ivSelectAction, @NonNull ImageView ivSelectStart,
      @NonNull TextView tvSelectSubtitle, @NonNull TextView tvSelectText,
      @NonNull TextView tvSelectTitle, @NonNull ConstraintLayout vgButtonContainerView,
      @NonNull LinearLayout vgSelectText) {
    this.rootView = rootView;
    this.btnSelectAction = btnSelectAction;
    this.ivSelectAction = ivSelectAction;
    this.ivSelectStart = ivSelectStart;
    this.tvSelectSubtitle = tvSelectSubtitle;
    this.tvSelectText = tvSelectText;
    this.tvSelectTitle = tvSelectTitle;
    this.vgButtonContainerView = vgButtonContainerView;
    this.vgSelectText = vgSelectText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_select_action is looked up first, so whenever it is among several missing views, it is
      // the one reported.
      id = R.id.btn_select_action;
      Button btnSelectAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAction == null) {
        break missingId;
      }

      id = R.id.iv_select_action;
      ImageView ivSelectAction = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAction == null) {
        break missingId;
      }

      id = R.id.iv_select_start;
      ImageView ivSelectStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStart == null) {
        break missingId;
      }

      id = R.id.tv_select_subtitle;
      TextView tvSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_select_text;
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.vg_button_container_view;
      ConstraintLayout vgButtonContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vgButtonContainerView == null) {
        break missingId;
      }

      id = R.id.vg_select_text;
      LinearLayout vgSelectText = ViewBindings.findChildViewById(rootView, id);
      if (vgSelectText == null) {
        break missingId;
      }

      return new ViewSelectBinding(rootView, btnSelectAction, ivSelectAction, ivSelectStart,
          tvSelectSubtitle, tvSelectText, tvSelectTitle, vgButtonContainerView, vgSelectText);
    }
    // id here is whichever lookup came back null. For example, if the first three views exist but
    // tv_select_subtitle does not, id was last set to R.id.tv_select_subtitle, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
