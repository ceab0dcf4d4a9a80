/*
 * Holds typed references to the views of the fragment_display_address layout, so callers can reach
 * them without looking up ids each time. A caller either calls inflate, which builds the layout
 * from its resource and hands the new root to bind, or calls bind directly on a view tree it
 * already inflated. bind finds each of eight required children by id in a fixed order. It builds
 * the object only when all of them exist, and otherwise throws an exception naming the first
 * absent id. Every public field is final and is set once.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.views.JourneyProgressView;
import com.elderex.more.R;

public final class FragmentDisplayAddressBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot. bind casts the root it
   * is given to FrameLayout, so a root of any other class fails with ClassCastException before the
   * constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView deliveryNotesLabel;

  @NonNull
  public final JourneyProgressView displayAddressProgressView;

  @NonNull
  public final ImageView editAddressIcon;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final ProgressView saveDeliveryNotesProgress;

  @NonNull
  public final Button saveNotes;

  @NonNull
  public final TextView selectedAddress;

  /**
   * Private, so an instance can only come from bind, which passes each argument only after
   * checking that it is non-null.
   */
  private FragmentDisplayAddressBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTitle, @NonNull TextView deliveryNotesLabel,
      @NonNull JourneyProgressView displayAddressProgressView, @NonNull ImageView editAddressIcon,
      @NonNull View lineSeparator, @NonNull ProgressView saveDeliveryNotesProgress,
      @NonNull Button saveNotes, @NonNull TextView selectedAddress) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.deliveryNotesLabel = deliveryNotesLabel;
    this.displayAddressProgressView = displayAddressProgressView;
    this.editAddressIcon = editAddressIcon;
    this.lineSeparator = lineSeparator;
    this.saveDeliveryNotesProgress = saveDeliveryNotesProgress;
    this.saveNotes = saveNotes;
    this.selectedAddress = selectedAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only to build layout params; the
   * root is then added to parent here when asked. parent must be non-null when attachToParent is
   * true, or addView throws NullPointerException. In both cases the result is bound through bind.
   */
  @NonNull
  public static FragmentDisplayAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_display_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order and stop at the first miss. If both save_notes and
   * selected_address were absent, the exception would name only save_notes.
   */
  @NonNull
  public static FragmentDisplayAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.delivery_notes_label;
      TextView deliveryNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNotesLabel == null) {
        break missingId;
      }

      id = R.id.displayAddressProgressView;
      JourneyProgressView displayAddressProgressView = ViewBindings.findChildViewById(rootView, id);
      if (displayAddressProgressView == null) {
        break missingId;
      }

      id = R.id.edit_address_icon;
      ImageView editAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (editAddressIcon == null) {
        break missingId;
      }

      id = R.id.lineSeparator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.save_delivery_notes_progress;
      ProgressView saveDeliveryNotesProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveDeliveryNotesProgress == null) {
        break missingId;
      }

      id = R.id.save_notes;
      Button saveNotes = ViewBindings.findChildViewById(rootView, id);
      if (saveNotes == null) {
        break missingId;
      }

      id = R.id.selected_address;
      TextView selectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedAddress == null) {
        break missingId;
      }

      return new FragmentDisplayAddressBinding((FrameLayout) rootView, addressTitle,
          deliveryNotesLabel, displayAddressProgressView, editAddressIcon, lineSeparator,
          saveDeliveryNotesProgress, saveNotes, selectedAddress);
    }
    // Turns the numeric id still held in id into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
