/*
 * Holds typed references to the views of the fragment_parcelshop layout, so callers use fields
 * instead of repeated id lookups. Callers either use inflate, which creates the layout and hands
 * its root to bind, or call bind directly on a root that is already inflated. bind resolves each
 * required child by id and fails fast with a NullPointerException naming the first absent id, so a
 * constructed binding never holds a null field. The root and parcelShopFragment are the same
 * ConstraintLayout object, and getRoot returns it.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.CustomSearchView;
import com.elderex.design.view.TabCellView;
import com.elderex.design.view.TabLayout;
import com.elderex.parcelshops.R;
import com.elderex.parcelshops.ui.view.filters.MercuryParcelShopFiltersView;
import com.elderex.parcelshops.ui.view.parcelshop.MercuryParcelShopMapLayout;

public final class FragmentParcelshopBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it and parcelShopFragment
   * refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which is not drawn itself; setting its visibility applies to every
   * view it references.
   */
  @NonNull
  public final Group filterContainer;

  @NonNull
  public final TextView hintText;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and is not drawn.
   */
  @NonNull
  public final Guideline leftMargin;

  @NonNull
  public final TabLayout listMapsTablayout;

  @NonNull
  public final View listMapsTablayoutDivider;

  @NonNull
  public final ViewPager listMapsViewpager;

  @NonNull
  public final ImageButton locationImageButton;

  @NonNull
  public final View mapPinDetailBackground;

  @NonNull
  public final MercuryParcelShopMapLayout mapPinDetailContainer;

  @NonNull
  public final ConstraintLayout mapPinDetailGroup;

  @NonNull
  public final MercuryParcelShopFiltersView mercuryParcelShopFiltersView;

  /**
   * Not looked up by id: bind assigns the root itself here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parcelShopFragment;

  @NonNull
  public final CustomSearchView parcelShopSearchView;

  @NonNull
  public final ProgressView progressView;

  /**
   * Like leftMargin, a position reference for constraints rather than a visible view.
   */
  @NonNull
  public final Guideline rightMargin;

  @NonNull
  public final TextView showOnlyLabel;

  @NonNull
  public final TabCellView tabListView;

  @NonNull
  public final TabCellView tabMapView;

  /**
   * Private, so instances come only from bind, which has null-checked every argument before
   * calling it.
   */
  private FragmentParcelshopBinding(@NonNull ConstraintLayout rootView, @NonNull Group filterContainer,
      @NonNull TextView hintText, @NonNull Guideline leftMargin, @NonNull TabLayout listMapsTablayout,
      @NonNull View listMapsTablayoutDivider, @NonNull ViewPager listMapsViewpager,
      @NonNull ImageButton locationImageButton, @NonNull View mapPinDetailBackground,
      @NonNull MercuryParcelShopMapLayout mapPinDetailContainer,
      @NonNull ConstraintLayout mapPinDetailGroup,
      @NonNull MercuryParcelShopFiltersView mercuryParcelShopFiltersView,
      @NonNull ConstraintLayout parcelShopFragment, @NonNull CustomSearchView parcelShopSearchView,
      @NonNull ProgressView progressView, @NonNull Guideline rightMargin,
      @NonNull TextView showOnlyLabel, @NonNull TabCellView tabListView,
      @NonNull TabCellView tabMapView) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.hintText = hintText;
    this.leftMargin = leftMargin;
    this.listMapsTablayout = listMapsTablayout;
    this.listMapsTablayoutDivider = listMapsTablayoutDivider;
    this.listMapsViewpager = listMapsViewpager;
    this.locationImageButton = locationImageButton;
    this.mapPinDetailBackground = mapPinDetailBackground;
    this.mapPinDetailContainer = mapPinDetailContainer;
    this.mapPinDetailGroup = mapPinDetailGroup;
    this.mercuryParcelShopFiltersView = mercuryParcelShopFiltersView;
    this.parcelShopFragment = parcelShopFragment;
    this.parcelShopSearchView = parcelShopSearchView;
    this.progressView = progressView;
    this.rightMargin = rightMargin;
    this.showOnlyLabel = showOnlyLabel;
    this.tabListView = tabListView;
    this.tabMapView = tabMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParcelshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent still supplies layout
    // params but the view is added by the explicit addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_parcelshop, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and keeps the id of the current lookup in id, so the
   * exception reports the first missing one; for example, if hint_text and right_margin are both
   * absent, the message names hint_text. ViewBindings.findChildViewById searches the root's
   * descendants rather than the root itself.
   */
  @NonNull
  public static FragmentParcelshopBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.filter_container;
      Group filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.left_margin;
      Guideline leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.list_maps_tablayout;
      TabLayout listMapsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (listMapsTablayout == null) {
        break missingId;
      }

      id = R.id.list_maps_tablayout_divider;
      View listMapsTablayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (listMapsTablayoutDivider == null) {
        break missingId;
      }

      id = R.id.list_maps_viewpager;
      ViewPager listMapsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (listMapsViewpager == null) {
        break missingId;
      }

      id = R.id.location_image_button;
      ImageButton locationImageButton = ViewBindings.findChildViewById(rootView, id);
      if (locationImageButton == null) {
        break missingId;
      }

      id = R.id.map_pin_detail_background;
      View mapPinDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapPinDetailBackground == null) {
        break missingId;
      }

      id = R.id.map_pin_detail_container;
      MercuryParcelShopMapLayout mapPinDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapPinDetailContainer == null) {
        break missingId;
      }

      id = R.id.map_pin_detail_group;
      ConstraintLayout mapPinDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapPinDetailGroup == null) {
        break missingId;
      }

      id = R.id.mercury_parcel_shop_filters_view;
      MercuryParcelShopFiltersView mercuryParcelShopFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (mercuryParcelShopFiltersView == null) {
        break missingId;
      }

      // The root serves as this view, so there is no id lookup and no null check; a root that is
      // not a ConstraintLayout throws ClassCastException here before the remaining lookups run.
      ConstraintLayout parcelShopFragment = (ConstraintLayout) rootView;

      id = R.id.parcel_shop_search_view;
      CustomSearchView parcelShopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (parcelShopSearchView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.right_margin;
      Guideline rightMargin = ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.show_only_label;
      TextView showOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (showOnlyLabel == null) {
        break missingId;
      }

      id = R.id.tabListView;
      TabCellView tabListView = ViewBindings.findChildViewById(rootView, id);
      if (tabListView == null) {
        break missingId;
      }

      id = R.id.tabMapView;
      TabCellView tabMapView = ViewBindings.findChildViewById(rootView, id);
      if (tabMapView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentParcelshopBinding((ConstraintLayout) rootView, filterContainer, hintText,
          leftMargin, listMapsTablayout, listMapsTablayoutDivider, listMapsViewpager,
          locationImageButton, mapPinDetailBackground, mapPinDetailContainer, mapPinDetailGroup,
          mercuryParcelShopFiltersView, parcelShopFragment, parcelShopSearchView, progressView,
          rightMargin, showOnlyLabel, tabListView, tabMapView);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // that number into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
