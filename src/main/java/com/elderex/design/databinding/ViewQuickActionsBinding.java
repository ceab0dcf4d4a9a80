/*
 * Binds the quick-actions layout to a RecyclerView and a title TextView found under a single root
 * view. inflate adds the layout to a given parent and then binds from that parent.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewQuickActionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvQuickActions;

  @NonNull
  public final TextView tvQuickActionsTitle;

  private ViewQuickActionsBinding(@NonNull View rootView, @NonNull RecyclerView rvQuickActions,
      @NonNull TextView tvQuickActionsTitle) {
    this.rootView = rootView;
    this.rvQuickActions = rvQuickActions;
    this.tvQuickActionsTitle = tvQuickActionsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached directly to parent. A second inflate into the same parent therefore
    // adds another copy, and the lookups in bind then search all of parent's children.
    inflater.inflate(R.layout.view_quick_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuickActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked first, so if both views are absent the error names rv_quick_actions.
      id = R.id.rv_quick_actions;
      RecyclerView rvQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickActions == null) {
        break missingId;
      }

      id = R.id.tv_quick_actions_title;
      TextView tvQuickActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionsTitle == null) {
        break missingId;
      }

      return new ViewQuickActionsBinding(rootView, rvQuickActions, tvQuickActionsTitle);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the exception text; for example, a missing title yields a message ending
    // in id/tv_quick_actions_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
