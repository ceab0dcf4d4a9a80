/*
 * Binds a ConstraintLayout root holding two TextViews, looked up as bullet_point_number and
 * bullet_point_text. Both inflate variants create a fresh root from the layout and bind against
 * it, so the returned holder's root is the new view, not the parent. The one-argument form calls
 * the three-argument one with no parent and no attaching.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewBulletPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletPointNumber;

  @NonNull
  public final TextView bulletPointText;

  private ViewBulletPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletPointNumber, @NonNull TextView bulletPointText) {
    this.rootView = rootView;
    this.bulletPointNumber = bulletPointNumber;
    this.bulletPointText = bulletPointText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBulletPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params while
    // keeping root as the returned view; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.view_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBulletPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If either TextView is missing, bind throws; bullet_point_text is looked up only after
    // bullet_point_number is found.
    missingId: {
      TextView bulletPointNumber = ViewBindings.findChildViewById(rootView,
          R.id.bullet_point_number);
      if (bulletPointNumber == null) {
        id = R.id.bullet_point_number;
        break missingId;
      }

      TextView bulletPointText = ViewBindings.findChildViewById(rootView, R.id.bullet_point_text);
      if (bulletPointText == null) {
        id = R.id.bullet_point_text;
        break missingId;
      }

      return new ViewBulletPointBinding((ConstraintLayout) rootView, bulletPointNumber,
          bulletPointText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
