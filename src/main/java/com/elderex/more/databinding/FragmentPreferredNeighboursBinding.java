/*
 * Binds the fragment_preferred_neighbours layout, whose root is a LinearLayout, to nine typed
 * child views: two LinearLayout lists, two RadioGroups, two TextViews, a JourneyProgressView, a
 * ProgressView and a Button. inflate creates the layout detached, adds it to parent only on
 * request, and passes the root to bind. bind walks the ids in declaration order and leaves the
 * labelled block at the first id that finds no view, then throws a NullPointerException naming
 * that resource. When all nine are found, it casts the root and builds the instance.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.baseapp.views.JourneyProgressView;
import com.elderex.more.R;

public final class FragmentPreferredNeighboursBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the incoming root to that type, so a root of
   * any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout neighbourListAddresses;

  /**
   * neighbourListNotPreferred and neighbourListPreferred are separate RadioGroups. bind requires
   * both to exist but does not relate their contents to each other.
   */
  @NonNull
  public final RadioGroup neighbourListNotPreferred;

  @NonNull
  public final RadioGroup neighbourListPreferred;

  @NonNull
  public final LinearLayout preferredNeighbourList;

  @NonNull
  public final TextView preferredNeighbourText;

  @NonNull
  public final TextView preferredNeighbourTitle;

  @NonNull
  public final JourneyProgressView preferredNeighboursProgressView;

  @NonNull
  public final ProgressView saveAddressProgress;

  @NonNull
  public final Button savePreferredNeighbour;

  /**
   * Private and called only from bind, which passes each view after a null check, so the public
   * fields are non-null for every instance.
   */
  private FragmentPreferredNeighboursBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout neighbourListAddresses,
      @NonNull RadioGroup neighbourListNotPreferred, @NonNull RadioGroup neighbourListPreferred,
      @NonNull LinearLayout preferredNeighbourList, @NonNull TextView preferredNeighbourText,
      @NonNull TextView preferredNeighbourTitle,
      @NonNull JourneyProgressView preferredNeighboursProgressView,
      @NonNull ProgressView saveAddressProgress, @NonNull Button savePreferredNeighbour) {
    this.rootView = rootView;
    this.neighbourListAddresses = neighbourListAddresses;
    this.neighbourListNotPreferred = neighbourListNotPreferred;
    this.neighbourListPreferred = neighbourListPreferred;
    this.preferredNeighbourList = preferredNeighbourList;
    this.preferredNeighbourText = preferredNeighbourText;
    this.preferredNeighbourTitle = preferredNeighbourTitle;
    this.preferredNeighboursProgressView = preferredNeighboursProgressView;
    this.saveAddressProgress = saveAddressProgress;
    this.savePreferredNeighbour = savePreferredNeighbour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is given attachToRoot false, so parent, when present, only supplies layout
   * params. The root is then added with parent.addView if attachToParent is true, which requires
   * parent to be non-null.
   */
  @NonNull
  public static FragmentPreferredNeighboursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preferred_neighbours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the checks stop at the first null, a layout lacking both neighbourListPreferred and
   * saveAddressProgress reports neighbourListPreferred, the earlier of the two in declaration
   * order.
   */
  @NonNull
  public static FragmentPreferredNeighboursBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.neighbourListAddresses;
      LinearLayout neighbourListAddresses = ViewBindings.findChildViewById(rootView, id);
      if (neighbourListAddresses == null) {
        break missingId;
      }

      id = R.id.neighbourListNotPreferred;
      RadioGroup neighbourListNotPreferred = ViewBindings.findChildViewById(rootView, id);
      if (neighbourListNotPreferred == null) {
        break missingId;
      }

      id = R.id.neighbourListPreferred;
      RadioGroup neighbourListPreferred = ViewBindings.findChildViewById(rootView, id);
      if (neighbourListPreferred == null) {
        break missingId;
      }

      id = R.id.preferredNeighbourList;
      LinearLayout preferredNeighbourList = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourList == null) {
        break missingId;
      }

      id = R.id.preferredNeighbourText;
      TextView preferredNeighbourText = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourText == null) {
        break missingId;
      }

      id = R.id.preferredNeighbourTitle;
      TextView preferredNeighbourTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighbourTitle == null) {
        break missingId;
      }

      id = R.id.preferredNeighboursProgressView;
      JourneyProgressView preferredNeighboursProgressView = ViewBindings.findChildViewById(rootView, id);
      if (preferredNeighboursProgressView == null) {
        break missingId;
      }

      id = R.id.saveAddressProgress;
      ProgressView saveAddressProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressProgress == null) {
        break missingId;
      }

      id = R.id.savePreferredNeighbour;
      Button savePreferredNeighbour = ViewBindings.findChildViewById(rootView, id);
      if (savePreferredNeighbour == null) {
        break missingId;
      }

      return new FragmentPreferredNeighboursBinding((LinearLayout) rootView,
          neighbourListAddresses, neighbourListNotPreferred, neighbourListPreferred,
          preferredNeighbourList, preferredNeighbourText, preferredNeighbourTitle,
          preferredNeighboursProgressView, saveAddressProgress, savePreferredNeighbour);
    }
    // Reached only by a break, so id names the lookup that returned null, and the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
