/*
 * Binds seven children under a plain View root: a Barrier, two ImageViews, a Group, two TextViews
 * and a Space. inflate adds the layout's views straight into the given parent and then binds
 * against that parent, so the parent itself becomes the root. bind can also be called on any view
 * that already holds these ids. Every lookup must succeed; otherwise bind throws, naming the first
 * id not found in declaration order.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewAddNickNameBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any container type that holds the ids can be the root,
   * including the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView editNickNameBtn;

  @NonNull
  public final ImageView nickNameBtn;

  @NonNull
  public final Group nickNameGroupEditMode;

  @NonNull
  public final TextView nickNameLabel;

  @NonNull
  public final TextView nickNameTxt;

  @NonNull
  public final Space space;

  private ViewAddNickNameBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView editNickNameBtn, @NonNull ImageView nickNameBtn,
      @NonNull Group nickNameGroupEditMode, @NonNull TextView nickNameLabel,
      @NonNull TextView nickNameTxt, @NonNull Space space) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.editNickNameBtn = editNickNameBtn;
    this.nickNameBtn = nickNameBtn;
    this.nickNameGroupEditMode = nickNameGroupEditMode;
    this.nickNameLabel = nickNameLabel;
    this.nickNameTxt = nickNameTxt;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops a null parent before it reaches inflate and bind, which both use it directly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent, so its
    // return value is not needed; each call adds another copy of the views to parent.
    inflater.inflate(R.layout.view_add_nick_name, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddNickNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order; e.g. if both nick_name_btn and space are missing, the exception
    // names nick_name_btn, because the block is left at its first gap.
    missingId: {
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        id = R.id.barrier;
        break missingId;
      }

      ImageView editNickNameBtn = ViewBindings.findChildViewById(rootView, R.id.edit_nick_name_btn);
      if (editNickNameBtn == null) {
        id = R.id.edit_nick_name_btn;
        break missingId;
      }

      ImageView nickNameBtn = ViewBindings.findChildViewById(rootView, R.id.nick_name_btn);
      if (nickNameBtn == null) {
        id = R.id.nick_name_btn;
        break missingId;
      }

      Group nickNameGroupEditMode = ViewBindings.findChildViewById(rootView,
          R.id.nick_name_group_edit_mode);
      if (nickNameGroupEditMode == null) {
        id = R.id.nick_name_group_edit_mode;
        break missingId;
      }

      TextView nickNameLabel = ViewBindings.findChildViewById(rootView, R.id.nick_name_label);
      if (nickNameLabel == null) {
        id = R.id.nick_name_label;
        break missingId;
      }

      TextView nickNameTxt = ViewBindings.findChildViewById(rootView, R.id.nick_name_txt);
      if (nickNameTxt == null) {
        id = R.id.nick_name_txt;
        break missingId;
      }

      Space space = ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        id = R.id.space;
        break missingId;
      }

      return new ViewAddNickNameBinding(rootView, barrier, editNickNameBtn, nickNameBtn,
          nickNameGroupEditMode, nickNameLabel, nickNameTxt, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
