/*
 * Turns the inflated fragment_parcel_diversion_selection layout into one object whose public final
 * fields hold typed references to its child views, so callers can reach them without repeated
 * lookups. inflate builds the view tree and hands it to bind. bind finds every required child by
 * id, wraps the two included sub-layouts in their own binding classes, and passes everything to
 * the private constructor. The constructor is called only after every lookup has returned a
 * non-null view; any missing view makes bind throw instead. The root view is exposed through
 * getRoot and also as diversionLayoutContainer.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.ui.views.safeplaces.SafePlacesView;
import com.elderex.parcelshops.ui.view.diversion.MercuryParcelShopDiversionLayout;
import com.elderex.tracking.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
public final class FragmentParcelDiversionSelectionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the root to ConstraintLayout, so the
   * layout's top-level element must be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewForDiversionItem;

  @NonNull
  public final MaterialCardView cardViewForRecycler;

  @NonNull
  public final LinearLayout diversionContentContainer;

  @NonNull
  public final TextView diversionCourierDisclaimer;

  /**
   * Holds a binding for an included layout rather than a plain view; the views inside that include
   * are reached through this object's own fields.
   */
  @NonNull
  public final FragmentDisclaimerBinding diversionDisclaimer;

  /**
   * Refers to the same object as rootView: bind takes it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout diversionLayoutContainer;

  /**
   * Like diversionDisclaimer, this is a nested binding built on the root of an included layout.
   */
  @NonNull
  public final ViewDiversionInPostLockerDetailsBinding diversionLockerContainer;

  @NonNull
  public final TextView diversionOptionTitle;

  @NonNull
  public final MercuryParcelShopDiversionLayout diversionParcelshopDetailContainer;

  @NonNull
  public final LinearLayout diversionParcelshopDetailContainerView;

  @NonNull
  public final RecyclerView diversionParcelshopRecyclerView;

  @NonNull
  public final SafePlacesView diversionSafePlaceList;

  @NonNull
  public final NestedScrollView diversionScrollViewContainer;

  @NonNull
  public final View diversionSelectAParcelshopSeperator;

  @NonNull
  public final ImageView diversionsNeighbourDropdown;

  @NonNull
  public final Spinner diversionsNeighbourSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMyaddressSelect;

  @NonNull
  public final View dividerNeighbourSelect;

  @NonNull
  public final View dividerNodeSelect;

  @NonNull
  public final ConstraintLayout informationContent;

  @NonNull
  public final ImageView informationInstructionsIcon;

  @NonNull
  public final TextView informationInstructionsText;

  @NonNull
  public final TextView myaddressAddressText;

  @NonNull
  public final ConstraintLayout myaddressContent;

  @NonNull
  public final TextView myaddressInstructionsText;

  @NonNull
  public final TextView myaddressTitle;

  @NonNull
  public final ConstraintLayout neighbourContent;

  @NonNull
  public final TextView neighbourTitle;

  @NonNull
  public final ConstraintLayout nodeContent;

  @NonNull
  public final ImageView nodeInstructionsIcon;

  @NonNull
  public final TextView nodeInstructionsText;

  @NonNull
  public final TextView nodeTitle;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button saveDivertButton;

  @NonNull
  public final Button saveScrollDivertButton;

  @NonNull
  public final ImageView sendInstructionsIcon;

  @NonNull
  public final ConstraintLayout sendInstructionsSafePlaceLayout;

  @NonNull
  public final TextView sendInstructionsText;

  /**
   * Only stores its arguments. There are no null checks here, because bind has already rejected
   * every missing view before calling it; the annotations record that contract.
   */
  private FragmentParcelDiversionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewForDiversionItem,
      @NonNull MaterialCardView cardViewForRecycler, @NonNull LinearLayout diversionContentContainer,
      @NonNull TextView diversionCourierDisclaimer,
      @NonNull FragmentDisclaimerBinding diversionDisclaimer,
      @NonNull ConstraintLayout diversionLayoutContainer,
      @NonNull ViewDiversionInPostLockerDetailsBinding diversionLockerContainer,
      @NonNull TextView diversionOptionTitle,
      @NonNull MercuryParcelShopDiversionLayout diversionParcelshopDetailContainer,
      @NonNull LinearLayout diversionParcelshopDetailContainerView,
      @NonNull RecyclerView diversionParcelshopRecyclerView,
      @NonNull SafePlacesView diversionSafePlaceList,
      @NonNull NestedScrollView diversionScrollViewContainer,
      @NonNull View diversionSelectAParcelshopSeperator,
      @NonNull ImageView diversionsNeighbourDropdown, @NonNull Spinner diversionsNeighbourSelect,
      @NonNull View divider, @NonNull View dividerMyaddressSelect,
      @NonNull View dividerNeighbourSelect, @NonNull View dividerNodeSelect,
      @NonNull ConstraintLayout informationContent, @NonNull ImageView informationInstructionsIcon,
      @NonNull TextView informationInstructionsText, @NonNull TextView myaddressAddressText,
      @NonNull ConstraintLayout myaddressContent, @NonNull TextView myaddressInstructionsText,
      @NonNull TextView myaddressTitle, @NonNull ConstraintLayout neighbourContent,
      @NonNull TextView neighbourTitle, @NonNull ConstraintLayout nodeContent,
      @NonNull ImageView nodeInstructionsIcon, @NonNull TextView nodeInstructionsText,
      @NonNull TextView nodeTitle, @NonNull ProgressView progressView,
      @NonNull Button saveDivertButton, @NonNull Button saveScrollDivertButton,
      @NonNull ImageView sendInstructionsIcon,
      @NonNull ConstraintLayout sendInstructionsSafePlaceLayout,
      @NonNull TextView sendInstructionsText) {
    this.rootView = rootView;
    this.cardViewForDiversionItem = cardViewForDiversionItem;
    this.cardViewForRecycler = cardViewForRecycler;
    this.diversionContentContainer = diversionContentContainer;
    this.diversionCourierDisclaimer = diversionCourierDisclaimer;
    this.diversionDisclaimer = diversionDisclaimer;
    this.diversionLayoutContainer = diversionLayoutContainer;
    this.diversionLockerContainer = diversionLockerContainer;
    this.diversionOptionTitle = diversionOptionTitle;
    this.diversionParcelshopDetailContainer = diversionParcelshopDetailContainer;
    this.diversionParcelshopDetailContainerView = diversionParcelshopDetailContainerView;
    this.diversionParcelshopRecyclerView = diversionParcelshopRecyclerView;
    this.diversionSafePlaceList = diversionSafePlaceList;
    this.diversionScrollViewContainer = diversionScrollViewContainer;
    this.diversionSelectAParcelshopSeperator = diversionSelectAParcelshopSeperator;
    this.diversionsNeighbourDropdown = diversionsNeighbourDropdown;
    this.diversionsNeighbourSelect = diversionsNeighbourSelect;
    this.divider = divider;
    this.dividerMyaddressSelect = dividerMyaddressSelect;
    this.dividerNeighbourSelect = dividerNeighbourSelect;
    this.dividerNodeSelect = dividerNodeSelect;
    this.informationContent = informationContent;
    this.informationInstructionsIcon = informationInstructionsIcon;
    this.informationInstructionsText = informationInstructionsText;
    this.myaddressAddressText = myaddressAddressText;
    this.myaddressContent = myaddressContent;
    this.myaddressInstructionsText = myaddressInstructionsText;
    this.myaddressTitle = myaddressTitle;
    this.neighbourContent = neighbourContent;
    this.neighbourTitle = neighbourTitle;
    this.nodeContent = nodeContent;
    this.nodeInstructionsIcon = nodeInstructionsIcon;
    this.nodeInstructionsText = nodeInstructionsText;
    this.nodeTitle = nodeTitle;
    this.progressView = progressView;
    this.saveDivertButton = saveDivertButton;
    this.saveScrollDivertButton = saveScrollDivertButton;
    this.sendInstructionsIcon = sendInstructionsIcon;
    this.sendInstructionsSafePlaceLayout = sendInstructionsSafePlaceLayout;
    this.sendInstructionsText = sendInstructionsText;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers need no cast
   * to use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to LayoutInflater.inflate even when attachToParent is true. With true, inflate
   * returns the parent rather than the new view, and bind needs the layout's own root. The parent
   * is still passed so the root's layout params are generated for that parent type.
   */
  @NonNull
  public static FragmentParcelDiversionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parcel_diversion_selection, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With false, parent may be null and the view is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child is missing, bind throws after the view has already been added to parent, so the
    // caller gets the exception but the parent keeps the new view.
    return bind(root);
  }

  /**
   * Works on an already inflated tree. Each call performs a fresh set of lookups and returns a new
   * instance, so binding the same root twice gives two objects pointing at the same views.
   */
  @NonNull
  public static FragmentParcelDiversionSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block stands in for nested ifs. Any failed lookup breaks out past the return to
    // the error path below, while id still holds the resource id that was being searched for.
    missingId: {
      // id is assigned before each lookup, never after, so at a break it names the view that
      // failed. Example: if divider_myaddress_select were absent, the break would run with id
      // equal to R.id.divider_myaddress_select. Only that id is reported, even if later views are
      // also missing.
      id = R.id.card_view_for_diversion_item;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when no view carries the id. The null check right after turns that null into a break.
      MaterialCardView cardViewForDiversionItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewForDiversionItem == null) {
        break missingId;
      }

      id = R.id.card_view_for_recycler;
      MaterialCardView cardViewForRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardViewForRecycler == null) {
        break missingId;
      }

      id = R.id.diversion_content_container;
      LinearLayout diversionContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (diversionContentContainer == null) {
        break missingId;
      }

      id = R.id.diversion_courier_disclaimer;
      TextView diversionCourierDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (diversionCourierDisclaimer == null) {
        break missingId;
      }

      id = R.id.diversion_disclaimer;
      // Looked up as a plain View because it is the root of an included layout. Only after the
      // null check is it handed to FragmentDisclaimerBinding.bind, which resolves the views inside
      // it.
      View diversionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (diversionDisclaimer == null) {
        break missingId;
      }
      // Any exception thrown by that nested bind leaves this method here, before the remaining
      // lookups are made.
      FragmentDisclaimerBinding binding_diversionDisclaimer = FragmentDisclaimerBinding.bind(diversionDisclaimer);

      // There is no lookup or null check, because the root itself is this container. A root of
      // another type would throw ClassCastException at this cast.
      ConstraintLayout diversionLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.diversion_locker_container;
      View diversionLockerContainer = ViewBindings.findChildViewById(rootView, id);
      if (diversionLockerContainer == null) {
        break missingId;
      }
      // Same pattern as the disclaimer include: the found view becomes the root of a
      // ViewDiversionInPostLockerDetailsBinding.
      ViewDiversionInPostLockerDetailsBinding binding_diversionLockerContainer = ViewDiversionInPostLockerDetailsBinding.bind(diversionLockerContainer);

      id = R.id.diversion_option_title;
      TextView diversionOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (diversionOptionTitle == null) {
        break missingId;
      }

      id = R.id.diversion_parcelshop_detail_container;
      // findChildViewById's generic result is cast to the declared type on assignment. A view with
      // this id but a different class therefore throws ClassCastException here rather than
      // producing null and the usual missing-view message.
      MercuryParcelShopDiversionLayout diversionParcelshopDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (diversionParcelshopDetailContainer == null) {
        break missingId;
      }

      id = R.id.diversion_parcelshop_detail_container_view;
      LinearLayout diversionParcelshopDetailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (diversionParcelshopDetailContainerView == null) {
        break missingId;
      }

      id = R.id.diversion_parcelshop_recycler_view;
      RecyclerView diversionParcelshopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (diversionParcelshopRecyclerView == null) {
        break missingId;
      }

      id = R.id.diversion_safe_place_list;
      SafePlacesView diversionSafePlaceList = ViewBindings.findChildViewById(rootView, id);
      if (diversionSafePlaceList == null) {
        break missingId;
      }

      // This id keeps a capital V, unlike its neighbours, so the constant must be spelled exactly
      // as the layout declares it.
      id = R.id.diversion_scrollView_container;
      NestedScrollView diversionScrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (diversionScrollViewContainer == null) {
        break missingId;
      }

      id = R.id.diversion_select_a_parcelshop_seperator;
      View diversionSelectAParcelshopSeperator = ViewBindings.findChildViewById(rootView, id);
      if (diversionSelectAParcelshopSeperator == null) {
        break missingId;
      }

      id = R.id.diversions_neighbour_dropdown;
      ImageView diversionsNeighbourDropdown = ViewBindings.findChildViewById(rootView, id);
      if (diversionsNeighbourDropdown == null) {
        break missingId;
      }

      id = R.id.diversions_neighbour_select;
      Spinner diversionsNeighbourSelect = ViewBindings.findChildViewById(rootView, id);
      if (diversionsNeighbourSelect == null) {
        break missingId;
      }

      // A plain divider and three suffixed dividers are all required and each is checked
      // separately, so removing any one of them from the layout makes bind throw.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_myaddress_select;
      View dividerMyaddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (dividerMyaddressSelect == null) {
        break missingId;
      }

      id = R.id.divider_neighbour_select;
      View dividerNeighbourSelect = ViewBindings.findChildViewById(rootView, id);
      if (dividerNeighbourSelect == null) {
        break missingId;
      }

      id = R.id.divider_node_select;
      View dividerNodeSelect = ViewBindings.findChildViewById(rootView, id);
      if (dividerNodeSelect == null) {
        break missingId;
      }

      id = R.id.information_content;
      ConstraintLayout informationContent = ViewBindings.findChildViewById(rootView, id);
      if (informationContent == null) {
        break missingId;
      }

      id = R.id.information_instructions_icon;
      ImageView informationInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.information_instructions_text;
      TextView informationInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (informationInstructionsText == null) {
        break missingId;
      }

      id = R.id.myaddress_address_text;
      TextView myaddressAddressText = ViewBindings.findChildViewById(rootView, id);
      if (myaddressAddressText == null) {
        break missingId;
      }

      id = R.id.myaddress_content;
      ConstraintLayout myaddressContent = ViewBindings.findChildViewById(rootView, id);
      if (myaddressContent == null) {
        break missingId;
      }

      id = R.id.myaddress_instructions_text;
      TextView myaddressInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (myaddressInstructionsText == null) {
        break missingId;
      }

      id = R.id.myaddress_title;
      TextView myaddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaddressTitle == null) {
        break missingId;
      }

      id = R.id.neighbour_content;
      ConstraintLayout neighbourContent = ViewBindings.findChildViewById(rootView, id);
      if (neighbourContent == null) {
        break missingId;
      }

      id = R.id.neighbour_title;
      TextView neighbourTitle = ViewBindings.findChildViewById(rootView, id);
      if (neighbourTitle == null) {
        break missingId;
      }

      id = R.id.node_content;
      ConstraintLayout nodeContent = ViewBindings.findChildViewById(rootView, id);
      if (nodeContent == null) {
        break missingId;
      }

      id = R.id.node_instructions_icon;
      ImageView nodeInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (nodeInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.node_instructions_text;
      TextView nodeInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (nodeInstructionsText == null) {
        break missingId;
      }

      id = R.id.node_title;
      TextView nodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nodeTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Custom view classes from other modules are matched in the same way as platform widgets;
      // only the id and the assignable type matter.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.save_divert_button;
      // The two save buttons have separate ids and are required independently; bind does not link
      // them in any way.
      Button saveDivertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDivertButton == null) {
        break missingId;
      }

      id = R.id.save_scroll_divert_button;
      Button saveScrollDivertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveScrollDivertButton == null) {
        break missingId;
      }

      id = R.id.send_instructions_icon;
      ImageView sendInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.send_instructions_safe_place_layout;
      ConstraintLayout sendInstructionsSafePlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsSafePlaceLayout == null) {
        break missingId;
      }

      id = R.id.send_instructions_text;
      // This is the last check. Once it passes, every local is non-null and control reaches the
      // constructor call.
      TextView sendInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (sendInstructionsText == null) {
        break missingId;
      }

      // The root is cast again here, giving the same ConstraintLayout object as
      // diversionLayoutContainer. Arguments must follow the constructor's parameter order exactly.
      // Many neighbours share a type such as TextView, View or ConstraintLayout, so a swap would
      // still compile but bind views to the wrong fields.
      return new FragmentParcelDiversionSelectionBinding((ConstraintLayout) rootView,
          cardViewForDiversionItem, cardViewForRecycler, diversionContentContainer,
          diversionCourierDisclaimer, binding_diversionDisclaimer, diversionLayoutContainer,
          binding_diversionLockerContainer, diversionOptionTitle, diversionParcelshopDetailContainer,
          diversionParcelshopDetailContainerView, diversionParcelshopRecyclerView,
          diversionSafePlaceList, diversionScrollViewContainer, diversionSelectAParcelshopSeperator,
          diversionsNeighbourDropdown, diversionsNeighbourSelect, divider, dividerMyaddressSelect,
          dividerNeighbourSelect, dividerNodeSelect, informationContent,
          informationInstructionsIcon, informationInstructionsText, myaddressAddressText,
          myaddressContent, myaddressInstructionsText, myaddressTitle, neighbourContent,
          neighbourTitle, nodeContent, nodeInstructionsIcon, nodeInstructionsText, nodeTitle,
          progressView, saveDivertButton, saveScrollDivertButton, sendInstructionsIcon,
          sendInstructionsSafePlaceLayout, sendInstructionsText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows which layout id is missing rather than an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never need
    // to null-check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
