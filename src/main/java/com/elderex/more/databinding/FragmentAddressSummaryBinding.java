/*
 * Binds the thirty-seven child views of the fragment_address_summary layout to typed public
 * fields, with the top ScrollView held privately and returned by getRoot. The flow is the same as
 * in the other bindings. inflate builds the view tree from the layout resource and passes it to
 * bind, and callers that already hold an inflated tree call bind directly. bind resolves every id
 * in a fixed order and gives up at the first absent view, throwing an exception named after it.
 * The layout carries paired pin and no_pin variants of several views, and both variants of each
 * pair are required, so the layout must define them all at once.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;

public final class FragmentAddressSummaryBinding implements ViewBinding {
  /**
   * Returned as a ScrollView by getRoot, so callers can scroll the summary without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final Button deleteAddress;

  @NonNull
  public final TextView deliveryPreferenceTitle;

  @NonNull
  public final ImageView editAddressIcon;

  @NonNull
  public final View lineSeparator1;

  @NonNull
  public final View lineSeparator2;

  @NonNull
  public final View lineSeparator3;

  @NonNull
  public final View lineSeparatorBottom;

  @NonNull
  public final View lineSeparatorBottomNoPin;

  @NonNull
  public final View lineSeparatorTop;

  @NonNull
  public final TextView notPreferredNeighbourChosen;

  @NonNull
  public final ImageView notPreferredNeighbourIcon;

  @NonNull
  public final TextView preferredNeighbourChosen;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable here without a
   * cast, whatever container the layout uses.
   */
  @NonNull
  public final View preferredNeighbourGroup;

  @NonNull
  public final ImageView preferredNeighbourIcon;

  @NonNull
  public final TextView preferredNeighbourPrompt;

  @NonNull
  public final TextView preferredNeighbourTitle;

  @NonNull
  public final TextView safePlaceChosen;

  /**
   * Like preferredNeighbourGroup, bound as plain View, which accepts any view class the layout
   * declares under this id.
   */
  @NonNull
  public final View safePlaceGroup;

  @NonNull
  public final ImageView safePlaceIcon;

  /**
   * Bound as a TextView although the name mentions an image, so the layout must declare a TextView
   * (or subclass) here or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView safePlaceImage;

  @NonNull
  public final TextView safePlaceNotes;

  @NonNull
  public final TextView safePlacePrompt;

  @NonNull
  public final TextView safePlaceTitle;

  @NonNull
  public final ImageView selectPreferredNeighbour;

  @NonNull
  public final ImageView selectSafePlace;

  @NonNull
  public final TextView selectedAddress;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView summaryLocationTitle;

  /**
   * One of five no_pin counterparts (title, label, group, select icon, bottom separator) that sit
   * beside the pin views; bind demands both sets, so neither can be dropped from the layout alone.
   */
  @NonNull
  public final TextView summaryLocationTitleNoPin;

  @NonNull
  public final TextView summaryPinLabel;

  @NonNull
  public final TextView summaryPinLabelNoPin;

  @NonNull
  public final ImageView summaryPinLocation;

  @NonNull
  public final View summaryPinLocationGroup;

  @NonNull
  public final View summaryPinLocationGroupNoPin;

  @NonNull
  public final ImageView summarySelectPin;

  @NonNull
  public final ImageView summarySelectPinNoPin;

  /**
   * Private; bind is the only caller and passes views it has already found, in the same order as
   * the fields.
   */
  private FragmentAddressSummaryBinding(@NonNull ScrollView rootView,
      @NonNull TextView addressTitle, @NonNull Button deleteAddress,
      @NonNull TextView deliveryPreferenceTitle, @NonNull ImageView editAddressIcon,
      @NonNull View lineSeparator1, @NonNull View lineSeparator2, @NonNull View lineSeparator3,
      @NonNull View lineSeparatorBottom, @NonNull View lineSeparatorBottomNoPin,
      @NonNull View lineSeparatorTop, @NonNull TextView notPreferredNeighbourChosen,
      @NonNull ImageView notPreferredNeighbourIcon, @NonNull TextView preferredNeighbourChosen,
      @NonNull View preferredNeighbourGroup, @NonNull ImageView preferredNeighbourIcon,
      @NonNull TextView preferredNeighbourPrompt, @NonNull TextView preferredNeighbourTitle,
      @NonNull TextView safePlaceChosen, @NonNull View safePlaceGroup,
      @NonNull ImageView safePlaceIcon, @NonNull TextView safePlaceImage,
      @NonNull TextView safePlaceNotes, @NonNull TextView safePlacePrompt,
      @NonNull TextView safePlaceTitle, @NonNull ImageView selectPreferredNeighbour,
      @NonNull ImageView selectSafePlace, @NonNull TextView selectedAddress, @NonNull View separator,
      @NonNull TextView summaryLocationTitle, @NonNull TextView summaryLocationTitleNoPin,
      @NonNull TextView summaryPinLabel, @NonNull TextView summaryPinLabelNoPin,
      @NonNull ImageView summaryPinLocation, @NonNull View summaryPinLocationGroup,
      @NonNull View summaryPinLocationGroupNoPin, @NonNull ImageView summarySelectPin,
      @NonNull ImageView summarySelectPinNoPin) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.deleteAddress = deleteAddress;
    this.deliveryPreferenceTitle = deliveryPreferenceTitle;
    this.editAddressIcon = editAddressIcon;
    this.lineSeparator1 = lineSeparator1;
    this.lineSeparator2 = lineSeparator2;
    this.lineSeparator3 = lineSeparator3;
    this.lineSeparatorBottom = lineSeparatorBottom;
    this.lineSeparatorBottomNoPin = lineSeparatorBottomNoPin;
    this.lineSeparatorTop = lineSeparatorTop;
    this.notPreferredNeighbourChosen = notPreferredNeighbourChosen;
    this.notPreferredNeighbourIcon = notPreferredNeighbourIcon;
    this.preferredNeighbourChosen = preferredNeighbourChosen;
    this.preferredNeighbourGroup = preferredNeighbourGroup;
    this.preferredNeighbourIcon = preferredNeighbourIcon;
    this.preferredNeighbourPrompt = preferredNeighbourPrompt;
    this.preferredNeighbourTitle = preferredNeighbourTitle;
    this.safePlaceChosen = safePlaceChosen;
    this.safePlaceGroup = safePlaceGroup;
    this.safePlaceIcon = safePlaceIcon;
    this.safePlaceImage = safePlaceImage;
    this.safePlaceNotes = safePlaceNotes;
    this.safePlacePrompt = safePlacePrompt;
    this.safePlaceTitle = safePlaceTitle;
    this.selectPreferredNeighbour = selectPreferredNeighbour;
    this.selectSafePlace = selectSafePlace;
    this.selectedAddress = selectedAddress;
    this.separator = separator;
    this.summaryLocationTitle = summaryLocationTitle;
    this.summaryLocationTitleNoPin = summaryLocationTitleNoPin;
    this.summaryPinLabel = summaryPinLabel;
    this.summaryPinLabelNoPin = summaryPinLabelNoPin;
    this.summaryPinLocation = summaryPinLocation;
    this.summaryPinLocationGroup = summaryPinLocationGroup;
    this.summaryPinLocationGroupNoPin = summaryPinLocationGroupNoPin;
    this.summarySelectPin = summarySelectPin;
    this.summarySelectPinNoPin = summarySelectPinNoPin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ScrollView return type.
    return rootView;
  }

  @NonNull
  public static FragmentAddressSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // yet adding the view to it.
    View root = inflater.inflate(R.layout.fragment_address_summary, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true reaches this call and throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind does the lookups, so a layout missing any view fails here rather than later in the
    // caller.
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the value left in id after a break names exactly
      // the view that was absent; if address_title itself is missing, the very first lookup breaks
      // and the message names address_title.
      id = R.id.address_title;
      // findChildViewById searches the descendants of rootView, so views are found at any depth
      // inside the ScrollView.
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.delete_address;
      Button deleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.delivery_preference_title;
      TextView deliveryPreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPreferenceTitle == null) {
        break missingId;
      }

      id = R.id.edit_address_icon;
      ImageView editAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (editAddressIcon == null) {
        break missingId;
      }

      id = R.id.lineSeparator1;
      View lineSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator1 == null) {
        break missingId;
      }

      id = R.id.lineSeparator2;
      View lineSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator2 == null) {
        break missingId;
      }

      id = R.id.lineSeparator3;
      View lineSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator3 == null) {
        break missingId;
      }

      id = R.id.lineSeparatorBottom;
      View lineSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorBottom == null) {
        break missingId;
      }

      // The resource id keeps its underscore form while the field uses camel case; renaming the id
      // in the layout needs this line and the field renamed too.
      id = R.id.lineSeparatorBottom_no_pin;
      View lineSeparatorBottomNoPin = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorBottomNoPin == null) {
        break missingId;
      }

      id = R.id.lineSeparatorTop;
      View lineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorTop == null) {
        break missingId;
      }

      id = R.id.not_preferred_neighbour_chosen;
      TextView notPreferredNeighbourChosen = ViewBindings.findChildViewById(rootView, id);
      if (notPreferredNeighbourChosen == null) {
        break missingId;
      }

      id = R.id.not_preferred_neighbour_icon;
      ImageView notPreferredNeighbourIcon = ViewBindings.findChildViewById(rootView, id);
      if (notPreferredNeighbourIcon == null) {
        break missingId;
      }

      id = R.id.preferred_neighbour_chosen;
      TextView preferredNeighbourChosen = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourChosen == null) {
        break missingId;
      }

      id = R.id.preferred_neighbour_group;
      View preferredNeighbourGroup = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourGroup == null) {
        break missingId;
      }

      id = R.id.preferred_neighbour_icon;
      ImageView preferredNeighbourIcon = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourIcon == null) {
        break missingId;
      }

      id = R.id.preferred_neighbour_prompt;
      TextView preferredNeighbourPrompt = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourPrompt == null) {
        break missingId;
      }

      id = R.id.preferred_neighbour_title;
      TextView preferredNeighbourTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourTitle == null) {
        break missingId;
      }

      id = R.id.safe_place_chosen;
      TextView safePlaceChosen = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceChosen == null) {
        break missingId;
      }

      id = R.id.safe_place_group;
      View safePlaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceGroup == null) {
        break missingId;
      }

      id = R.id.safe_place_icon;
      ImageView safePlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceIcon == null) {
        break missingId;
      }

      // The generic return of findChildViewById is cast to TextView on assignment, which is where
      // a mismatched view type would throw.
      id = R.id.safe_place_image;
      TextView safePlaceImage = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceImage == null) {
        break missingId;
      }

      id = R.id.safe_place_notes;
      TextView safePlaceNotes = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceNotes == null) {
        break missingId;
      }

      id = R.id.safe_place_prompt;
      TextView safePlacePrompt = ViewBindings.findChildViewById(rootView, id);
      if (safePlacePrompt == null) {
        break missingId;
      }

      id = R.id.safe_place_title;
      TextView safePlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceTitle == null) {
        break missingId;
      }

      id = R.id.select_preferred_neighbour;
      ImageView selectPreferredNeighbour = ViewBindings.findChildViewById(rootView, id);
      if (selectPreferredNeighbour == null) {
        break missingId;
      }

      id = R.id.select_safe_place;
      ImageView selectSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (selectSafePlace == null) {
        break missingId;
      }

      id = R.id.selected_address;
      TextView selectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddress == null) {
        break missingId;
      }

      // A plain separator View with no further type requirement, so any view class in the layout
      // satisfies it.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.summary_location_title;
      TextView summaryLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryLocationTitle == null) {
        break missingId;
      }

      id = R.id.summary_location_title_no_pin;
      TextView summaryLocationTitleNoPin = ViewBindings.findChildViewById(rootView, id);
      if (summaryLocationTitleNoPin == null) {
        break missingId;
      }

      id = R.id.summary_pin_label;
      TextView summaryPinLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPinLabel == null) {
        break missingId;
      }

      id = R.id.summary_pin_label_no_pin;
      TextView summaryPinLabelNoPin = ViewBindings.findChildViewById(rootView, id);
      if (summaryPinLabelNoPin == null) {
        break missingId;
      }

      id = R.id.summary_pin_location;
      ImageView summaryPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (summaryPinLocation == null) {
        break missingId;
      }

      id = R.id.summary_pin_location_group;
      View summaryPinLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryPinLocationGroup == null) {
        break missingId;
      }

      // The no_pin group is looked up right after the pin group, so if both are missing the error
      // names the pin group first.
      id = R.id.summary_pin_location_group_no_pin;
      View summaryPinLocationGroupNoPin = ViewBindings.findChildViewById(rootView, id);
      if (summaryPinLocationGroupNoPin == null) {
        break missingId;
      }

      id = R.id.summary_select_pin;
      ImageView summarySelectPin = ViewBindings.findChildViewById(rootView, id);
      if (summarySelectPin == null) {
        break missingId;
      }

      id = R.id.summary_select_pin_no_pin;
      ImageView summarySelectPinNoPin = ViewBindings.findChildViewById(rootView, id);
      if (summarySelectPinNoPin == null) {
        break missingId;
      }

      // Reached only once all thirty-seven lookups have returned non-null; the cast throws
      // ClassCastException if the root is not a ScrollView.
      return new FragmentAddressSummaryBinding((ScrollView) rootView, addressTitle, deleteAddress,
          deliveryPreferenceTitle, editAddressIcon, lineSeparator1, lineSeparator2, lineSeparator3,
          lineSeparatorBottom, lineSeparatorBottomNoPin, lineSeparatorTop,
          notPreferredNeighbourChosen, notPreferredNeighbourIcon, preferredNeighbourChosen,
          preferredNeighbourGroup, preferredNeighbourIcon, preferredNeighbourPrompt,
          preferredNeighbourTitle, safePlaceChosen, safePlaceGroup, safePlaceIcon, safePlaceImage,
          safePlaceNotes, safePlacePrompt, safePlaceTitle, selectPreferredNeighbour,
          selectSafePlace, selectedAddress, separator, summaryLocationTitle,
          summaryLocationTitleNoPin, summaryPinLabel, summaryPinLabelNoPin, summaryPinLocation,
          summaryPinLocationGroup, summaryPinLocationGroupNoPin, summarySelectPin,
          summarySelectPinNoPin);
    }
    // Converts the int id left by the break into a name of the form package:id/entry, for example
    // one ending in id/summary_select_pin_no_pin when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so code that receives a binding
    // can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
