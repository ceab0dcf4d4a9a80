/*
 * Binds the delivery-attempt point view: a LinearLayout content group, an image, a label and a
 * ProgressBar. inflate attaches the layout into the given parent and binds the parent as root, so
 * getRoot returns the caller's container. bind checks the four ids in order and throws, naming the
 * first one missing, so every field of a returned binding is non-null.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewPointDeliveryAttemptBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout deliveryAttemptContent;

  @NonNull
  public final ImageView deliveryAttemptImage;

  @NonNull
  public final TextView deliveryAttemptLabel;

  /**
   * The loading indicator and the content group are held as separate fields, and both are required
   * by bind.
   */
  @NonNull
  public final ProgressBar deliveryAttemptLoading;

  private ViewPointDeliveryAttemptBinding(@NonNull View rootView,
      @NonNull LinearLayout deliveryAttemptContent, @NonNull ImageView deliveryAttemptImage,
      @NonNull TextView deliveryAttemptLabel, @NonNull ProgressBar deliveryAttemptLoading) {
    this.rootView = rootView;
    this.deliveryAttemptContent = deliveryAttemptContent;
    this.deliveryAttemptImage = deliveryAttemptImage;
    this.deliveryAttemptLabel = deliveryAttemptLabel;
    this.deliveryAttemptLoading = deliveryAttemptLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointDeliveryAttemptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached straight into parent, so the next line binds parent and ignores the
    // value returned by inflate.
    inflater.inflate(R.layout.view_point_delivery_attempt, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointDeliveryAttemptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search rootView's children. A rootView that is not a ViewGroup makes this first
      // lookup fail, and bind then reports delivery_attempt_content.
      id = R.id.delivery_attempt_content;
      LinearLayout deliveryAttemptContent = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAttemptContent == null) {
        break missingId;
      }

      id = R.id.delivery_attempt_image;
      ImageView deliveryAttemptImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAttemptImage == null) {
        break missingId;
      }

      id = R.id.delivery_attempt_label;
      TextView deliveryAttemptLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAttemptLabel == null) {
        break missingId;
      }

      id = R.id.delivery_attempt_loading;
      ProgressBar deliveryAttemptLoading = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAttemptLoading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, in the order the constructor expects.
      return new ViewPointDeliveryAttemptBinding(rootView, deliveryAttemptContent,
          deliveryAttemptImage, deliveryAttemptLabel, deliveryAttemptLoading);
    }
    // For example, if the label is missing, the image has already been found and the loading
    // lookup never runs, so the message names delivery_attempt_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
