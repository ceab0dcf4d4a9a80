/*
 * Binds the four views of a history stage row: an indicator, an icon, a title and a LinearLayout
 * container. inflate attaches the layout into the given parent and binds the parent as root. bind
 * resolves each child by id in a fixed order and throws, naming the first id it could not find, so
 * a returned binding always has every field filled.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;
import com.elderex.tracking.ui.tracking.detail.views.HistoryIndicatorView;

public final class ViewHistoryStageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HistoryIndicatorView hivHistoryStage;

  @NonNull
  public final ImageView ivHistoryStage;

  @NonNull
  public final TextView tvHistoryStageTitle;

  @NonNull
  public final LinearLayout vgHistoryStage;

  /**
   * Called only from bind once every lookup is non-null; fields, parameters and the call in bind
   * must be changed together when a view is added.
   */
  private ViewHistoryStageBinding(@NonNull View rootView,
      @NonNull HistoryIndicatorView hivHistoryStage, @NonNull ImageView ivHistoryStage,
      @NonNull TextView tvHistoryStageTitle, @NonNull LinearLayout vgHistoryStage) {
    this.rootView = rootView;
    this.hivHistoryStage = hivHistoryStage;
    this.ivHistoryStage = ivHistoryStage;
    this.tvHistoryStageTitle = tvHistoryStageTitle;
    this.vgHistoryStage = vgHistoryStage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryStageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent directly, so the binding's root is parent and not a new view.
    inflater.inflate(R.layout.view_history_stage, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHistoryStageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hiv_history_stage;
      HistoryIndicatorView hivHistoryStage = ViewBindings.findChildViewById(rootView, id);
      if (hivHistoryStage == null) {
        break missingId;
      }

      id = R.id.iv_history_stage;
      ImageView ivHistoryStage = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryStage == null) {
        break missingId;
      }

      id = R.id.tv_history_stage_title;
      TextView tvHistoryStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryStageTitle == null) {
        break missingId;
      }

      // This container is checked last. A layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.vg_history_stage;
      LinearLayout vgHistoryStage = ViewBindings.findChildViewById(rootView, id);
      if (vgHistoryStage == null) {
        break missingId;
      }

      return new ViewHistoryStageBinding(rootView, hivHistoryStage, ivHistoryStage,
          tvHistoryStageTitle, vgHistoryStage);
    }
    // getResourceName turns the stored int back into the id's resource name for the message. For
    // example, a missing iv_history_stage is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
