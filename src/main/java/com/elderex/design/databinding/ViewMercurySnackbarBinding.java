/*
 * Binds the view_mercury_snackbar layout into a holder of its five child views, one of them an
 * UnderlineTextView used as the primary action. Unlike a standalone inflate, inflate places the
 * layout's content straight into the given parent and then binds from the parent itself, so
 * getRoot returns that parent. bind throws a NullPointerException naming the first required id
 * that cannot be found beneath its root.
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
import com.elderex.design.view.UnderlineTextView;

public final class ViewMercurySnackbarBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate, this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnSnackbarClose;

  @NonNull
  public final UnderlineTextView btnSnackbarPrimary;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final TextView tvSnackbarMessage;

  @NonNull
  public final TextView tvSnackbarTitle;

  private ViewMercurySnackbarBinding(@NonNull View rootView, @NonNull ImageView btnSnackbarClose,
      @NonNull UnderlineTextView btnSnackbarPrimary, @NonNull ImageView ivSnackbar,
      @NonNull TextView tvSnackbarMessage, @NonNull TextView tvSnackbarTitle) {
    this.rootView = rootView;
    this.btnSnackbarClose = btnSnackbarClose;
    this.btnSnackbarPrimary = btnSnackbarPrimary;
    this.ivSnackbar = ivSnackbar;
    this.tvSnackbarMessage = tvSnackbarMessage;
    this.tvSnackbarTitle = tvSnackbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMercurySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails fast with
    // a short message instead of inflating with no root to bind from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Its
    // return value is dropped because the lookups are then run from parent.
    inflater.inflate(R.layout.view_mercury_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMercurySnackbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks here with id left at the missing view's id, skipping the return and
    // falling through to the throw; for example, a missing title leaves id equal to
    // R.id.tv_snackbar_title.
    missingId: {
      id = R.id.btn_snackbar_close;
      ImageView btnSnackbarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSnackbarClose == null) {
        break missingId;
      }

      id = R.id.btn_snackbar_primary;
      UnderlineTextView btnSnackbarPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnSnackbarPrimary == null) {
        break missingId;
      }

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.tv_snackbar_message;
      TextView tvSnackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackbarMessage == null) {
        break missingId;
      }

      id = R.id.tv_snackbar_title;
      TextView tvSnackbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackbarTitle == null) {
        break missingId;
      }

      // No cast is needed, since the root is stored as a plain View and any view type is accepted.
      return new ViewMercurySnackbarBinding(rootView, btnSnackbarClose, btnSnackbarPrimary,
          ivSnackbar, tvSnackbarMessage, tvSnackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
