/*
 * Binds the filter bar's chevron image, constraint Group and five toggle buttons to final fields
 * so callers reach them without repeated lookups. inflate adds the layout's views directly into
 * the given parent and hands that parent to bind. bind finds each child by id in a fixed order and
 * either builds the binding or throws with the resource name of the first missing view.
 */
package com.elderex.parcelshops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.parcelshops.R;

public final class MercuryFilterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevronImg;

  @NonNull
  public final Group chipsGroup;

  @NonNull
  public final ToggleButton lockersChip;

  @NonNull
  public final ToggleButton nextDayDropOffChip;

  @NonNull
  public final ToggleButton packagelessChip;

  @NonNull
  public final ToggleButton parcelShopsChip;

  @NonNull
  public final ToggleButton printLabelChip;

  private MercuryFilterViewBinding(@NonNull View rootView, @NonNull ImageView chevronImg,
      @NonNull Group chipsGroup, @NonNull ToggleButton lockersChip,
      @NonNull ToggleButton nextDayDropOffChip, @NonNull ToggleButton packagelessChip,
      @NonNull ToggleButton parcelShopsChip, @NonNull ToggleButton printLabelChip) {
    this.rootView = rootView;
    this.chevronImg = chevronImg;
    this.chipsGroup = chipsGroup;
    this.lockersChip = lockersChip;
    this.nextDayDropOffChip = nextDayDropOffChip;
    this.packagelessChip = packagelessChip;
    this.parcelShopsChip = parcelShopsChip;
    this.printLabelChip = printLabelChip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the layout's views are attached straight to it instead of under a new
   * root, so getRoot on the result returns that parent.
   */
  @NonNull
  public static MercuryFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming the argument before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is ignored and
    // bind searches parent.
    inflater.inflate(R.layout.mercury_filter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MercuryFilterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so with chevron_img and lockers_chip both absent the
    // break leaves id at chevron_img and the message names it.
    missingId: {
      id = R.id.chevron_img;
      ImageView chevronImg = ViewBindings.findChildViewById(rootView, id);
      if (chevronImg == null) {
        break missingId;
      }

      id = R.id.chips_group;
      Group chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.lockers_chip;
      ToggleButton lockersChip = ViewBindings.findChildViewById(rootView, id);
      if (lockersChip == null) {
        break missingId;
      }

      id = R.id.next_day_drop_off_chip;
      ToggleButton nextDayDropOffChip = ViewBindings.findChildViewById(rootView, id);
      if (nextDayDropOffChip == null) {
        break missingId;
      }

      id = R.id.packageless_chip;
      ToggleButton packagelessChip = ViewBindings.findChildViewById(rootView, id);
      if (packagelessChip == null) {
        break missingId;
      }

      id = R.id.parcel_shops_chip;
      ToggleButton parcelShopsChip = ViewBindings.findChildViewById(rootView, id);
      if (parcelShopsChip == null) {
        break missingId;
      }

      id = R.id.print_label_chip;
      ToggleButton printLabelChip = ViewBindings.findChildViewById(rootView, id);
      if (printLabelChip == null) {
        break missingId;
      }

      return new MercuryFilterViewBinding(rootView, chevronImg, chipsGroup, lockersChip,
          nextDayDropOffChip, packagelessChip, parcelShopsChip, printLabelChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
