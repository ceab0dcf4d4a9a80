/*
 * Binds the dialog_nick_name_bottom layout: inflate builds it and bind resolves the text view,
 * button and InputLayout beneath the ConstraintLayout root into final fields. Only the inflate
 * taking a parent and an attach flag exists here, so callers always pass a parent, which may be
 * null when not attaching.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.InputLayout;

public final class DialogNickNameBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final Button doneNickNameBtn;

  @NonNull
  public final InputLayout ilViewAddNickName;

  private DialogNickNameBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomText, @NonNull Button doneNickNameBtn,
      @NonNull InputLayout ilViewAddNickName) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.doneNickNameBtn = doneNickNameBtn;
    this.ilViewAddNickName = ilViewAddNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNickNameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately instead of via attachToRoot, keeping root as the
    // layout's root for bind.
    View root = inflater.inflate(R.layout.dialog_nick_name_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNickNameBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks bottom_text, done_nick_name_btn and il_view_add_nick_name in that order; the first
    // null one stops the search and is the only id reported.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.done_nick_name_btn;
      Button doneNickNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneNickNameBtn == null) {
        break missingId;
      }

      id = R.id.il_view_add_nick_name;
      InputLayout ilViewAddNickName = ViewBindings.findChildViewById(rootView, id);
      if (ilViewAddNickName == null) {
        break missingId;
      }

      return new DialogNickNameBottomBinding((ConstraintLayout) rootView, bottomText,
          doneNickNameBtn, ilViewAddNickName);
    }
    // A missing view throws NullPointerException with the resource name rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
