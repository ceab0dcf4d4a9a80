/*
 * Binds the views of the fragment_add_safe_place layout to typed public fields, so callers reach
 * each child without their own lookups. A caller can use inflate, which builds the tree and then
 * hands it to bind. A caller can also pass an already inflated tree straight to bind. bind looks
 * up all fifteen required children and throws, naming the first one it cannot find. Otherwise it
 * builds an instance whose getRoot returns the top LinearLayout.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.ui.views.safeplaces.SafePlacesView;
import com.elderex.baseapp.views.JourneyProgressView;
import com.elderex.more.R;

public final class FragmentAddSafePlaceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JourneyProgressView addSafePlaceProgressView;

  @NonNull
  public final ImageView deleteSafePlacePhoto;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final View nextLineSeparator;

  @NonNull
  public final TextView notesLimit;

  /**
   * Typed as the app's own SafePlacesView, so the layout must declare that class under this id or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SafePlacesView safePlaceList;

  @NonNull
  public final EditText safePlaceNotes;

  @NonNull
  public final TextView safePlaceNotesLabel;

  @NonNull
  public final ImageView safePlacePhoto;

  @NonNull
  public final TextView safePlacePhotoLabel;

  @NonNull
  public final TextView safePlacePhotoText;

  @NonNull
  public final ProgressView safePlaceProgress;

  @NonNull
  public final TextView safePlaceText;

  @NonNull
  public final TextView safePlaceTitle;

  @NonNull
  public final Button saveSafePlace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAddSafePlaceBinding(@NonNull LinearLayout rootView,
      @NonNull JourneyProgressView addSafePlaceProgressView,
      @NonNull ImageView deleteSafePlacePhoto, @NonNull View lineSeparator,
      @NonNull View nextLineSeparator, @NonNull TextView notesLimit,
      @NonNull SafePlacesView safePlaceList, @NonNull EditText safePlaceNotes,
      @NonNull TextView safePlaceNotesLabel, @NonNull ImageView safePlacePhoto,
      @NonNull TextView safePlacePhotoLabel, @NonNull TextView safePlacePhotoText,
      @NonNull ProgressView safePlaceProgress, @NonNull TextView safePlaceText,
      @NonNull TextView safePlaceTitle, @NonNull Button saveSafePlace) {
    this.rootView = rootView;
    this.addSafePlaceProgressView = addSafePlaceProgressView;
    this.deleteSafePlacePhoto = deleteSafePlacePhoto;
    this.lineSeparator = lineSeparator;
    this.nextLineSeparator = nextLineSeparator;
    this.notesLimit = notesLimit;
    this.safePlaceList = safePlaceList;
    this.safePlaceNotes = safePlaceNotes;
    this.safePlaceNotesLabel = safePlaceNotesLabel;
    this.safePlacePhoto = safePlacePhoto;
    this.safePlacePhotoLabel = safePlacePhotoLabel;
    this.safePlacePhotoText = safePlacePhotoText;
    this.safePlaceProgress = safePlaceProgress;
    this.safePlaceText = safePlaceText;
    this.safePlaceTitle = safePlaceTitle;
    this.saveSafePlace = saveSafePlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSafePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root,
    // while adding it to parent is left to the next step.
    View root = inflater.inflate(R.layout.fragment_add_safe_place, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null whenever attachToParent is true, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSafePlaceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and each stores its id first, so a break always leaves the id
      // of the first absent view; if notes_limit is missing, the four views before it are found
      // and id ends as R.id.notes_limit.
      id = R.id.addSafePlaceProgressView;
      JourneyProgressView addSafePlaceProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addSafePlaceProgressView == null) {
        break missingId;
      }

      id = R.id.delete_safe_place_photo;
      ImageView deleteSafePlacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deleteSafePlacePhoto == null) {
        break missingId;
      }

      id = R.id.lineSeparator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.nextLineSeparator;
      View nextLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nextLineSeparator == null) {
        break missingId;
      }

      id = R.id.notes_limit;
      TextView notesLimit = ViewBindings.findChildViewById(rootView, id);
      if (notesLimit == null) {
        break missingId;
      }

      id = R.id.safe_place_list;
      SafePlacesView safePlaceList = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceList == null) {
        break missingId;
      }

      id = R.id.safe_place_notes;
      EditText safePlaceNotes = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceNotes == null) {
        break missingId;
      }

      id = R.id.safe_place_notes_label;
      TextView safePlaceNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceNotesLabel == null) {
        break missingId;
      }

      id = R.id.safe_place_photo;
      ImageView safePlacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (safePlacePhoto == null) {
        break missingId;
      }

      id = R.id.safe_place_photo_label;
      TextView safePlacePhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (safePlacePhotoLabel == null) {
        break missingId;
      }

      id = R.id.safe_place_photo_text;
      TextView safePlacePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (safePlacePhotoText == null) {
        break missingId;
      }

      id = R.id.safe_place_progress;
      ProgressView safePlaceProgress = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceProgress == null) {
        break missingId;
      }

      id = R.id.safe_place_text;
      TextView safePlaceText = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceText == null) {
        break missingId;
      }

      id = R.id.safe_place_title;
      TextView safePlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (safePlaceTitle == null) {
        break missingId;
      }

      id = R.id.save_safe_place;
      Button saveSafePlace = ViewBindings.findChildViewById(rootView, id);
      if (saveSafePlace == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // passed root is not a LinearLayout.
      return new FragmentAddSafePlaceBinding((LinearLayout) rootView, addSafePlaceProgressView,
          deleteSafePlacePhoto, lineSeparator, nextLineSeparator, notesLimit, safePlaceList,
          safePlaceNotes, safePlaceNotesLabel, safePlacePhoto, safePlacePhotoLabel,
          safePlacePhotoText, safePlaceProgress, safePlaceText, safePlaceTitle, saveSafePlace);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // one ending in id/notes_limit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
