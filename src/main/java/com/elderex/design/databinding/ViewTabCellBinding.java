/*
 * Binds the tab-cell layout's label, its error text and the FrameLayout around that error text,
 * all looked up under a single root. inflate places the layout inside the supplied parent and
 * binds from it, while bind works on any view tree that has the three ids.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewTabCellBinding implements ViewBinding {
  /**
   * For inflate this is the parent passed in, so getRoot hands back a view the caller already
   * owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTabCell;

  @NonNull
  public final TextView tvTabCellError;

  @NonNull
  public final FrameLayout vgTabCellError;

  private ViewTabCellBinding(@NonNull View rootView, @NonNull TextView tvTabCell,
      @NonNull TextView tvTabCellError, @NonNull FrameLayout vgTabCellError) {
    this.rootView = rootView;
    this.tvTabCell = tvTabCell;
    this.tvTabCellError = tvTabCellError;
    this.vgTabCellError = vgTabCellError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tab_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTabCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order label, error text, error container. The first view that is
      // missing stops the block, with id left at that view's value.
      id = R.id.tv_tab_cell;
      TextView tvTabCell = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCell == null) {
        break missingId;
      }

      id = R.id.tv_tab_cell_error;
      TextView tvTabCellError = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCellError == null) {
        break missingId;
      }

      id = R.id.vg_tab_cell_error;
      FrameLayout vgTabCellError = ViewBindings.findChildViewById(rootView, id);
      if (vgTabCellError == null) {
        break missingId;
      }

      // This point is reached only after all three lookups returned non-null, so every field of
      // the binding is set.
      return new ViewTabCellBinding(rootView, tvTabCell, tvTabCellError, vgTabCellError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
