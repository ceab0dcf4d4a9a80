/*
 * Binds three TextViews and one ImageView by id under a plain View root. inflate adds the layout's
 * views into the caller's parent and binds against that parent, so getRoot returns the parent
 * itself. bind alone can wrap any view that already contains the four ids. A missing child ends
 * bind with a NullPointerException naming the first absent id.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewErrorBinding implements ViewBinding {
  /**
   * Stays a plain View because bind does no cast; the root is whatever view the lookups ran
   * against.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnErrorPrimary;

  @NonNull
  public final TextView btnErrorSecondary;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  private ViewErrorBinding(@NonNull View rootView, @NonNull TextView btnErrorPrimary,
      @NonNull TextView btnErrorSecondary, @NonNull ImageView ivError, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnErrorPrimary = btnErrorPrimary;
    this.btnErrorSecondary = btnErrorSecondary;
    this.ivError = ivError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is dropped: with a non-null parent, the two-argument inflate attaches the
    // children to parent, and bind then finds them there.
    inflater.inflate(R.layout.view_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order btn_error_primary, btn_error_secondary, iv_error, tv_error; e.g.
    // with only tv_error missing, the first three are found and the message names tv_error.
    missingId: {
      TextView btnErrorPrimary = ViewBindings.findChildViewById(rootView, R.id.btn_error_primary);
      if (btnErrorPrimary == null) {
        id = R.id.btn_error_primary;
        break missingId;
      }

      TextView btnErrorSecondary = ViewBindings.findChildViewById(rootView,
          R.id.btn_error_secondary);
      if (btnErrorSecondary == null) {
        id = R.id.btn_error_secondary;
        break missingId;
      }

      ImageView ivError = ViewBindings.findChildViewById(rootView, R.id.iv_error);
      if (ivError == null) {
        id = R.id.iv_error;
        break missingId;
      }

      TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tv_error);
      if (tvError == null) {
        id = R.id.tv_error;
        break missingId;
      }

      return new ViewErrorBinding(rootView, btnErrorPrimary, btnErrorSecondary, ivError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
