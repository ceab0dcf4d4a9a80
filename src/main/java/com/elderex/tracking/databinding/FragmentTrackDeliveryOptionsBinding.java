/*
 * Wraps the views of the fragment_track_delivery_options layout in typed final fields. inflate
 * builds the layout and passes its root to bind, and bind can also be called on an existing root.
 * bind checks each required child in a fixed order and only constructs the binding when all are
 * found, otherwise it throws with the missing view's resource name.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.quick_action.QuickActionView;
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout;
import com.elderex.tracking.R;

/**
 * Each field refers to a view inside one inflated tree, fixed for the binding's lifetime.
 */
public final class FragmentTrackDeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickActionView currentOption;

  @NonNull
  public final QuickActionView deliveryOptions;

  @NonNull
  public final NestedScrollView deliveryOptionsView;

  @NonNull
  public final ConstraintLayout lytTrackDeliveryOptions;

  @NonNull
  public final LinearLayoutCompat nodeContainer;

  @NonNull
  public final MercuryParcelShopDiversionLayout nodeDetails;

  @NonNull
  public final TextView nodeHeader;

  @NonNull
  public final TextView nodeSubtitle;

  @NonNull
  public final ProgressView progressView;

  /**
   * Only bind calls this, and only once all eight child lookups have succeeded, so none of the
   * arguments is null.
   */
  private FragmentTrackDeliveryOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickActionView currentOption, @NonNull QuickActionView deliveryOptions,
      @NonNull NestedScrollView deliveryOptionsView,
      @NonNull ConstraintLayout lytTrackDeliveryOptions,
      @NonNull LinearLayoutCompat nodeContainer,
      @NonNull MercuryParcelShopDiversionLayout nodeDetails, @NonNull TextView nodeHeader,
      @NonNull TextView nodeSubtitle, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.currentOption = currentOption;
    this.deliveryOptions = deliveryOptions;
    this.deliveryOptionsView = deliveryOptionsView;
    this.lytTrackDeliveryOptions = lytTrackDeliveryOptions;
    this.nodeContainer = nodeContainer;
    this.nodeDetails = nodeDetails;
    this.nodeHeader = nodeHeader;
    this.nodeSubtitle = nodeSubtitle;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately so the
    // returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_track_delivery_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children one by one and stops at the first missing one, whose ID is then
   * left in id.
   */
  @NonNull
  public static FragmentTrackDeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these steps sets which missing view is reported: only the first absent one in
      // this sequence is named.
      id = R.id.current_option;
      QuickActionView currentOption = ViewBindings.findChildViewById(rootView, id);
      if (currentOption == null) {
        break missingId;
      }

      id = R.id.delivery_options;
      QuickActionView deliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptions == null) {
        break missingId;
      }

      id = R.id.delivery_options_view;
      NestedScrollView deliveryOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsView == null) {
        break missingId;
      }

      // The root is cast only after three lookups. A wrong root type therefore surfaces as a
      // ClassCastException only when those three views were found, and as the missing-view
      // exception otherwise.
      ConstraintLayout lytTrackDeliveryOptions = (ConstraintLayout) rootView;

      id = R.id.node_container;
      LinearLayoutCompat nodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nodeContainer == null) {
        break missingId;
      }

      id = R.id.node_details;
      MercuryParcelShopDiversionLayout nodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (nodeDetails == null) {
        break missingId;
      }

      id = R.id.node_header;
      TextView nodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (nodeHeader == null) {
        break missingId;
      }

      id = R.id.node_subtitle;
      TextView nodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nodeSubtitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when every one of the eight child lookups found its view; the root is passed
      // both as rootView and as lytTrackDeliveryOptions.
      return new FragmentTrackDeliveryOptionsBinding((ConstraintLayout) rootView, currentOption,
          deliveryOptions, deliveryOptionsView, lytTrackDeliveryOptions, nodeContainer, nodeDetails,
          nodeHeader, nodeSubtitle, progressView);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, for example
    // package:id/node_header when node_header is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
