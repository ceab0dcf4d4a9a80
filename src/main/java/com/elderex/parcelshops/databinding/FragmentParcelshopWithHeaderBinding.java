/*
 * Binds the fragment_parcelshop_with_header layout to typed fields: a ConstraintLayout root with a
 * header text, a back image and a FrameLayout container. inflate creates the layout and passes its
 * root to bind. bind looks up the three children by id in order and throws a NullPointerException
 * naming the first one missing, so instances are only built with every view present.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.parcelshops.R;

public final class FragmentParcelshopWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView parcelShopBackButton;

  /**
   * This class only exposes the container; filling it is left to callers.
   */
  @NonNull
  public final FrameLayout parcelShopFinderFragmentContainer;

  private FragmentParcelshopWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull ImageView parcelShopBackButton,
      @NonNull FrameLayout parcelShopFinderFragmentContainer) {
    this.rootView = rootView;
    this.header = header;
    this.parcelShopBackButton = parcelShopBackButton;
    this.parcelShopFinderFragmentContainer = parcelShopFinderFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelshopWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_parcelshop_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParcelshopWithHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.parcel_shop_back_button;
      ImageView parcelShopBackButton = ViewBindings.findChildViewById(rootView, id);
      if (parcelShopBackButton == null) {
        break missingId;
      }

      id = R.id.parcel_shop_finder_fragment_container;
      FrameLayout parcelShopFinderFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parcelShopFinderFragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type throws ClassCastException
      // here.
      return new FragmentParcelshopWithHeaderBinding((ConstraintLayout) rootView, header,
          parcelShopBackButton, parcelShopFinderFragmentContainer);
    }
    // id names the lookup that returned null; getResourceName gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
