/*
 * Binds the views of a history point row: a HistoryIndicatorView, three text views and a
 * LinearLayout. inflate attaches the layout into a given parent and binds that parent, so getRoot
 * returns it. bind looks up the five children one after another and stops at the first absent id,
 * throwing with that id's resource name. An instance is therefore only ever built with all five
 * references present.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;
import com.elderex.tracking.ui.tracking.detail.views.HistoryIndicatorView;

public final class ViewHistoryPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HistoryIndicatorView hivHistoryPoint;

  @NonNull
  public final TextView tvHistoryPointDescription;

  @NonNull
  public final TextView tvHistoryPointStage;

  @NonNull
  public final TextView tvHistoryPointTime;

  @NonNull
  public final LinearLayout vgHistoryPoint;

  private ViewHistoryPointBinding(@NonNull View rootView,
      @NonNull HistoryIndicatorView hivHistoryPoint,
      @NonNull TextView tvHistoryPointDescription, @NonNull TextView tvHistoryPointStage,
      @NonNull TextView tvHistoryPointTime, @NonNull LinearLayout vgHistoryPoint) {
    this.rootView = rootView;
    this.hivHistoryPoint = hivHistoryPoint;
    this.tvHistoryPointDescription = tvHistoryPointDescription;
    this.tvHistoryPointStage = tvHistoryPointStage;
    this.tvHistoryPointTime = tvHistoryPointTime;
    this.vgHistoryPoint = vgHistoryPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, so bind(parent) can find them
    // among parent's children.
    inflater.inflate(R.layout.view_history_point, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hiv_history_point;
      // The lookup is generic and takes its type from this variable. A view that has this id but a
      // different class fails with a ClassCastException here, not with the missing-view message.
      HistoryIndicatorView hivHistoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (hivHistoryPoint == null) {
        break missingId;
      }

      id = R.id.tv_history_point_description;
      TextView tvHistoryPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPointDescription == null) {
        break missingId;
      }

      id = R.id.tv_history_point_stage;
      TextView tvHistoryPointStage = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPointStage == null) {
        break missingId;
      }

      id = R.id.tv_history_point_time;
      TextView tvHistoryPointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPointTime == null) {
        break missingId;
      }

      id = R.id.vg_history_point;
      LinearLayout vgHistoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (vgHistoryPoint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. Arguments must follow the constructor's
      // parameter order, and three of them are TextViews that the compiler cannot tell apart if
      // they are swapped.
      return new ViewHistoryPointBinding(rootView, hivHistoryPoint, tvHistoryPointDescription,
          tvHistoryPointStage, tvHistoryPointTime, vgHistoryPoint);
    }
    // id holds the last id tried, which is the first one missing. For example, if the description
    // view was found but the stage view was not, the message names tv_history_point_stage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
