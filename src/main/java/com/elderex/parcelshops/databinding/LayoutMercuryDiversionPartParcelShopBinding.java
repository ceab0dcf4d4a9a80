/*
 * Binds a parcel shop diversion layout whose ConstraintLayout root holds a change button, a
 * description, a selection chip, a Group, two border views and an image. This class has no inflate
 * method, so callers must inflate or include the layout themselves and pass its root to bind. bind
 * looks up the seven children by id and throws a NullPointerException naming the first missing
 * one. The container field is the root itself.
 */
package com.elderex.parcelshops.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.elderex.parcelshops.R;

public final class LayoutMercuryDiversionPartParcelShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDiversionParcelshopChange;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Chip diversionParcelshopButtonSelected;

  /**
   * A ConstraintLayout Group: its visibility is applied to each view it references, so toggling it
   * hides or shows several views at once.
   */
  @NonNull
  public final Group groupDiversionBesidesSelect;

  @NonNull
  public final View horizontalBorder1;

  @NonNull
  public final View horizontalBorder2;

  @NonNull
  public final ImageView img;

  /**
   * Same object as rootView; bind assigns the cast root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout mercuryDiversionPartContainer;

  /**
   * Private; bind null-checks each view before calling it.
   */
  private LayoutMercuryDiversionPartParcelShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDiversionParcelshopChange, @NonNull TextView descriptionText,
      @NonNull Chip diversionParcelshopButtonSelected,
      @NonNull Group groupDiversionBesidesSelect, @NonNull View horizontalBorder1,
      @NonNull View horizontalBorder2, @NonNull ImageView img,
      @NonNull ConstraintLayout mercuryDiversionPartContainer) {
    this.rootView = rootView;
    this.btnDiversionParcelshopChange = btnDiversionParcelshopChange;
    this.descriptionText = descriptionText;
    this.diversionParcelshopButtonSelected = diversionParcelshopButtonSelected;
    this.groupDiversionBesidesSelect = groupDiversionBesidesSelect;
    this.horizontalBorder1 = horizontalBorder1;
    this.horizontalBorder2 = horizontalBorder2;
    this.img = img;
    this.mercuryDiversionPartContainer = mercuryDiversionPartContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order of the fields and stop at the first null; with both description_text
   * and img absent, the message names description_text. Each lookup searches the root's
   * descendants only.
   */
  @NonNull
  public static LayoutMercuryDiversionPartParcelShopBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.btn_diversion_parcelshop_change;
      Button btnDiversionParcelshopChange = ViewBindings.findChildViewById(rootView, id);
      if (btnDiversionParcelshopChange == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.diversion_parcelshop_button_selected;
      Chip diversionParcelshopButtonSelected = ViewBindings.findChildViewById(rootView, id);
      if (diversionParcelshopButtonSelected == null) {
        break missingId;
      }

      id = R.id.group_diversion_besides_select;
      Group groupDiversionBesidesSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupDiversionBesidesSelect == null) {
        break missingId;
      }

      id = R.id.horizontal_border_1;
      View horizontalBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBorder1 == null) {
        break missingId;
      }

      id = R.id.horizontal_border_2;
      View horizontalBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBorder2 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Assigned after all lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      ConstraintLayout mercuryDiversionPartContainer = (ConstraintLayout) rootView;

      return new LayoutMercuryDiversionPartParcelShopBinding((ConstraintLayout) rootView,
          btnDiversionParcelshopChange, descriptionText, diversionParcelshopButtonSelected,
          groupDiversionBesidesSelect, horizontalBorder1, horizontalBorder2, img,
          mercuryDiversionPartContainer);
    }
    // Reached only by a break; id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
