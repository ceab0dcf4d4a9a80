/*
 * Binds the views of the parcel shop layout to typed fields so callers reach them without repeated
 * id lookups. Control runs from inflate, which adds the layout's views directly into a caller's
 * parent, to bind, which searches that parent for each required id in a fixed order and hands
 * every result to the private constructor. The diversion container is wrapped in a nested binding
 * built during bind rather than kept as a raw view. An instance exists only when every lookup
 * succeeds. The first missing id stops bind with a NullPointerException naming that id, and every
 * field is final once set.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elderex.design.view.TabCellView;
import com.elderex.design.view.TabLayout;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.parcelshops.R;

/**
 * Every field is final and non-null, because the only way to get an instance is bind, which
 * refuses to build one while any required view is missing.
 */
public final class LayoutMercuryParcelShopBinding implements ViewBinding {
  /**
   * Holds the view handed to bind. An instance made by inflate holds the caller's parent here, not
   * a view the inflater created, since the layout's views are added straight into that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UnderlineTextView btnParcelShopGetDirections;

  @NonNull
  public final UnderlineTextView btnParcelShopGetDirectionsDiversion;

  @NonNull
  public final ConstraintLayout btnParcelShopMore;

  /**
   * A nested binding, not a view: bind finds the container by id and passes it to
   * LayoutMercuryDiversionPartParcelShopBinding.bind, so the container's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutMercuryDiversionPartParcelShopBinding diversionContainer;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final ImageView ivParcelShopMarker;

  @NonNull
  public final ImageView ivParcelShopMore;

  @NonNull
  public final ConstraintLayout paddingParcelShopMore;

  @NonNull
  public final ProgressBar pbParcelShop;

  @NonNull
  public final TabCellView tcvParcelShopTab1;

  @NonNull
  public final TabCellView tcvParcelShopTab2;

  @NonNull
  public final TabCellView tcvParcelShopTab3;

  @NonNull
  public final TabLayout tlParcelShopTabs;

  @NonNull
  public final TextView tvParcelShopAddress;

  @NonNull
  public final TextView tvParcelShopDistance;

  @NonNull
  public final TextView tvParcelShopLabel;

  @NonNull
  public final TextView tvParcelShopMarker;

  @NonNull
  public final TextView tvParcelShopMore;

  @NonNull
  public final TextView tvParcelShopNextDayDropOff;

  @NonNull
  public final TextView tvParcelShopPackageless;

  @NonNull
  public final UnderlineTextView tvParcelShopPhone;

  @NonNull
  public final TextView tvParcelShopPrintInStore;

  @NonNull
  public final TextView tvParcelShopTime;

  @NonNull
  public final TextView tvParcelShopTitle;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View vgParcelMapPadding;

  @NonNull
  public final LinearLayout vgParcelShop;

  @NonNull
  public final LinearLayout vgParcelShopContainer;

  @NonNull
  public final LinearLayout vgParcelShopDetails;

  @NonNull
  public final LinearLayout vgParcelShopDetailsLeft;

  @NonNull
  public final LinearLayout vgParcelShopDetailsRight;

  @NonNull
  public final LinearLayout vgParcelShopDetailsTabs;

  @NonNull
  public final MaterialCardView vgParcelShopLabel;

  @NonNull
  public final FrameLayout vgParcelShopMarker;

  /**
   * Private, so every instance comes from bind after all of its null checks. Several arguments
   * share a type, such as the three TabCellView tabs and the LinearLayout groups, so the call in
   * bind must keep this exact order. Swapping two arguments of the same type still compiles but
   * wires the wrong views.
   */
  private LayoutMercuryParcelShopBinding(@NonNull View rootView,
      @NonNull UnderlineTextView btnParcelShopGetDirections,
      @NonNull UnderlineTextView btnParcelShopGetDirectionsDiversion,
      @NonNull ConstraintLayout btnParcelShopMore,
      @NonNull LayoutMercuryDiversionPartParcelShopBinding diversionContainer,
      @NonNull ImageView imgMap, @NonNull ImageView ivParcelShopMarker,
      @NonNull ImageView ivParcelShopMore, @NonNull ConstraintLayout paddingParcelShopMore,
      @NonNull ProgressBar pbParcelShop, @NonNull TabCellView tcvParcelShopTab1,
      @NonNull TabCellView tcvParcelShopTab2, @NonNull TabCellView tcvParcelShopTab3,
      @NonNull TabLayout tlParcelShopTabs, @NonNull TextView tvParcelShopAddress,
      @NonNull TextView tvParcelShopDistance, @NonNull TextView tvParcelShopLabel,
      @NonNull TextView tvParcelShopMarker, @NonNull TextView tvParcelShopMore,
      @NonNull TextView tvParcelShopNextDayDropOff, @NonNull TextView tvParcelShopPackageless,
      @NonNull UnderlineTextView tvParcelShopPhone, @NonNull TextView tvParcelShopPrintInStore,
      @NonNull TextView tvParcelShopTime, @NonNull TextView tvParcelShopTitle,
      @NonNull View vgParcelMapPadding, @NonNull LinearLayout vgParcelShop,
      @NonNull LinearLayout vgParcelShopContainer, @NonNull LinearLayout vgParcelShopDetails,
      @NonNull LinearLayout vgParcelShopDetailsLeft, @NonNull LinearLayout vgParcelShopDetailsRight,
      @NonNull LinearLayout vgParcelShopDetailsTabs, @NonNull MaterialCardView vgParcelShopLabel,
      @NonNull FrameLayout vgParcelShopMarker) {
    this.rootView = rootView;
    this.btnParcelShopGetDirections = btnParcelShopGetDirections;
    this.btnParcelShopGetDirectionsDiversion = btnParcelShopGetDirectionsDiversion;
    this.btnParcelShopMore = btnParcelShopMore;
    this.diversionContainer = diversionContainer;
    this.imgMap = imgMap;
    this.ivParcelShopMarker = ivParcelShopMarker;
    this.ivParcelShopMore = ivParcelShopMore;
    this.paddingParcelShopMore = paddingParcelShopMore;
    this.pbParcelShop = pbParcelShop;
    this.tcvParcelShopTab1 = tcvParcelShopTab1;
    this.tcvParcelShopTab2 = tcvParcelShopTab2;
    this.tcvParcelShopTab3 = tcvParcelShopTab3;
    this.tlParcelShopTabs = tlParcelShopTabs;
    this.tvParcelShopAddress = tvParcelShopAddress;
    this.tvParcelShopDistance = tvParcelShopDistance;
    this.tvParcelShopLabel = tvParcelShopLabel;
    this.tvParcelShopMarker = tvParcelShopMarker;
    this.tvParcelShopMore = tvParcelShopMore;
    this.tvParcelShopNextDayDropOff = tvParcelShopNextDayDropOff;
    this.tvParcelShopPackageless = tvParcelShopPackageless;
    this.tvParcelShopPhone = tvParcelShopPhone;
    this.tvParcelShopPrintInStore = tvParcelShopPrintInStore;
    this.tvParcelShopTime = tvParcelShopTime;
    this.tvParcelShopTitle = tvParcelShopTitle;
    this.vgParcelMapPadding = vgParcelMapPadding;
    this.vgParcelShop = vgParcelShop;
    this.vgParcelShopContainer = vgParcelShopContainer;
    this.vgParcelShopDetails = vgParcelShopDetails;
    this.vgParcelShopDetailsLeft = vgParcelShopDetailsLeft;
    this.vgParcelShopDetailsRight = vgParcelShopDetailsRight;
    this.vgParcelShopDetailsTabs = vgParcelShopDetailsTabs;
    this.vgParcelShopLabel = vgParcelShopLabel;
    this.vgParcelShopMarker = vgParcelShopMarker;
  }

  /**
   * After inflate, this returns the parent passed there, because bind was run on that parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent and binds parent itself. The two-argument
   * LayoutInflater.inflate with a non-null root attaches the inflated views to that root, so this
   * method has no attach flag and no form without a parent.
   */
  @NonNull
  public static LayoutMercuryParcelShopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this test makes a null parent fail at once with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, when it attaches, the inflater returns the parent it
    // was given, which is already in hand.
    inflater.inflate(R.layout.layout_mercury_parcel_shop, parent);
    return bind(parent);
  }

  /**
   * Inflates nothing, so rootView must already contain the layout's views. Each id is looked up
   * beneath rootView, the first id not found ends the search, and the binding is built only when
   * all are found.
   */
  @NonNull
  public static LayoutMercuryParcelShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    // Example: if both img_map and pb_parcel_shop are absent, the checks pass diversion_container,
    // break at img_map, and the message names img_map; pb_parcel_shop is never looked up.
    missingId: {
      id = R.id.btn_parcel_shop_get_directions;
      // A null result means no view with this id was found under rootView. The result is cast to
      // the local's declared type, so a view of another class under this id fails here with
      // ClassCastException instead of the NullPointerException below.
      UnderlineTextView btnParcelShopGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnParcelShopGetDirections == null) {
        break missingId;
      }

      id = R.id.btn_parcel_shop_get_directions_diversion;
      UnderlineTextView btnParcelShopGetDirectionsDiversion = ViewBindings.findChildViewById(rootView, id);
      if (btnParcelShopGetDirectionsDiversion == null) {
        break missingId;
      }

      id = R.id.btn_parcel_shop_more;
      ConstraintLayout btnParcelShopMore = ViewBindings.findChildViewById(rootView, id);
      if (btnParcelShopMore == null) {
        break missingId;
      }

      id = R.id.diversion_container;
      // Kept as plain View because it is only needed as the root for the nested binding in the
      // next step.
      View diversionContainer = ViewBindings.findChildViewById(rootView, id);
      if (diversionContainer == null) {
        break missingId;
      }
      // This nested bind runs before img_map and the later ids are checked, so any exception it
      // raises surfaces ahead of theirs.
      LayoutMercuryDiversionPartParcelShopBinding binding_diversionContainer = LayoutMercuryDiversionPartParcelShopBinding.bind(diversionContainer);

      id = R.id.img_map;
      ImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.iv_parcel_shop_marker;
      ImageView ivParcelShopMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelShopMarker == null) {
        break missingId;
      }

      id = R.id.iv_parcel_shop_more;
      ImageView ivParcelShopMore = ViewBindings.findChildViewById(rootView, id);
      if (ivParcelShopMore == null) {
        break missingId;
      }

      id = R.id.padding_parcel_shop_more;
      ConstraintLayout paddingParcelShopMore = ViewBindings.findChildViewById(rootView, id);
      if (paddingParcelShopMore == null) {
        break missingId;
      }

      id = R.id.pb_parcel_shop;
      ProgressBar pbParcelShop = ViewBindings.findChildViewById(rootView, id);
      if (pbParcelShop == null) {
        break missingId;
      }

      id = R.id.tcv_parcel_shop_tab_1;
      TabCellView tcvParcelShopTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tcvParcelShopTab1 == null) {
        break missingId;
      }

      id = R.id.tcv_parcel_shop_tab_2;
      TabCellView tcvParcelShopTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tcvParcelShopTab2 == null) {
        break missingId;
      }

      id = R.id.tcv_parcel_shop_tab_3;
      TabCellView tcvParcelShopTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tcvParcelShopTab3 == null) {
        break missingId;
      }

      id = R.id.tl_parcel_shop_tabs;
      TabLayout tlParcelShopTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlParcelShopTabs == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_address;
      TextView tvParcelShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_distance;
      TextView tvParcelShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_label;
      TextView tvParcelShopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopLabel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_marker;
      TextView tvParcelShopMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopMarker == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_more;
      TextView tvParcelShopMore = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopMore == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_next_day_drop_off;
      TextView tvParcelShopNextDayDropOff = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopNextDayDropOff == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_packageless;
      TextView tvParcelShopPackageless = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopPackageless == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_phone;
      UnderlineTextView tvParcelShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopPhone == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_print_in_store;
      TextView tvParcelShopPrintInStore = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopPrintInStore == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_time;
      TextView tvParcelShopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopTime == null) {
        break missingId;
      }

      id = R.id.tv_parcel_shop_title;
      TextView tvParcelShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelShopTitle == null) {
        break missingId;
      }

      id = R.id.vg_parcel_map_padding;
      View vgParcelMapPadding = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelMapPadding == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop;
      LinearLayout vgParcelShop = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShop == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_container;
      LinearLayout vgParcelShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopContainer == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_details;
      LinearLayout vgParcelShopDetails = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopDetails == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_details_left;
      LinearLayout vgParcelShopDetailsLeft = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopDetailsLeft == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_details_right;
      LinearLayout vgParcelShopDetailsRight = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopDetailsRight == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_details_tabs;
      LinearLayout vgParcelShopDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopDetailsTabs == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_label;
      MaterialCardView vgParcelShopLabel = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopLabel == null) {
        break missingId;
      }

      id = R.id.vg_parcel_shop_marker;
      FrameLayout vgParcelShopMarker = ViewBindings.findChildViewById(rootView, id);
      if (vgParcelShopMarker == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The nested diversion binding, not the raw
      // container view, goes into the diversionContainer slot.
      return new LayoutMercuryParcelShopBinding(rootView, btnParcelShopGetDirections,
          btnParcelShopGetDirectionsDiversion, btnParcelShopMore, binding_diversionContainer,
          imgMap, ivParcelShopMarker, ivParcelShopMore, paddingParcelShopMore, pbParcelShop,
          tcvParcelShopTab1, tcvParcelShopTab2, tcvParcelShopTab3, tlParcelShopTabs,
          tvParcelShopAddress, tvParcelShopDistance, tvParcelShopLabel, tvParcelShopMarker,
          tvParcelShopMore, tvParcelShopNextDayDropOff, tvParcelShopPackageless, tvParcelShopPhone,
          tvParcelShopPrintInStore, tvParcelShopTime, tvParcelShopTitle, vgParcelMapPadding,
          vgParcelShop, vgParcelShopContainer, vgParcelShopDetails, vgParcelShopDetailsLeft,
          vgParcelShopDetailsRight, vgParcelShopDetailsTabs, vgParcelShopLabel, vgParcelShopMarker);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so code that handles
    // missing-view failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
