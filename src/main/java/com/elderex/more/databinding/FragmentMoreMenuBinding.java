/*
 * Binds the fragment_more_menu layout, whose root is a ScrollView, to ten typed fields: eight
 * MoreLineItemView rows, a LinearLayout container and a ProgressView. inflate creates the layout
 * and forwards its root to bind, and bind may also be given a tree inflated elsewhere. bind
 * resolves each id in turn and leaves the labelled block at the first id that has no matching
 * view. Only when all ten resolve does it cast the root and build the instance. A missing view
 * ends in a NullPointerException naming that resource.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.more.R;
import com.elderex.more.view.MoreLineItemView;

public final class FragmentMoreMenuBinding implements ViewBinding {
  /**
   * Declared as ScrollView so that getRoot can return that type. bind casts the root it is given
   * to ScrollView, so binding a tree with a root of another class throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MoreLineItemView contactUs;

  @NonNull
  public final MoreLineItemView dropOff;

  @NonNull
  public final MoreLineItemView help;

  @NonNull
  public final MoreLineItemView legal;

  @NonNull
  public final MoreLineItemView logout;

  /**
   * Found by id under the root in the same way as the rows; bind does not check whether the rows
   * sit inside this container.
   */
  @NonNull
  public final LinearLayout moreMenuContainer;

  @NonNull
  public final MoreLineItemView myAccount;

  @NonNull
  public final MoreLineItemView myPlaces;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final MoreLineItemView sectionGuides;

  /**
   * Reachable only through bind, so every field is non-null once an instance exists.
   */
  private FragmentMoreMenuBinding(@NonNull ScrollView rootView,
      @NonNull MoreLineItemView contactUs, @NonNull MoreLineItemView dropOff,
      @NonNull MoreLineItemView help, @NonNull MoreLineItemView legal,
      @NonNull MoreLineItemView logout, @NonNull LinearLayout moreMenuContainer,
      @NonNull MoreLineItemView myAccount, @NonNull MoreLineItemView myPlaces,
      @NonNull ProgressView progressView, @NonNull MoreLineItemView sectionGuides) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.dropOff = dropOff;
    this.help = help;
    this.legal = legal;
    this.logout = logout;
    this.moreMenuContainer = moreMenuContainer;
    this.myAccount = myAccount;
    this.myPlaces = myPlaces;
    this.progressView = progressView;
    this.sectionGuides = sectionGuides;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required when attachToParent is true, because the root is added with
   * parent.addView. When it is false, parent may be null and only affects the layout params the
   * inflater gives the root.
   */
  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks follow field order, from contact_us first to sectionGuides last, so a layout
   * lacking both help and logout reports help.
   */
  @NonNull
  public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.contact_us;
      MoreLineItemView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.dropOff;
      MoreLineItemView dropOff = ViewBindings.findChildViewById(rootView, id);
      if (dropOff == null) {
        break missingId;
      }

      id = R.id.help;
      MoreLineItemView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.legal;
      MoreLineItemView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.logout;
      MoreLineItemView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.more_menu_container;
      LinearLayout moreMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuContainer == null) {
        break missingId;
      }

      id = R.id.myAccount;
      MoreLineItemView myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = R.id.myPlaces;
      MoreLineItemView myPlaces = ViewBindings.findChildViewById(rootView, id);
      if (myPlaces == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sectionGuides;
      MoreLineItemView sectionGuides = ViewBindings.findChildViewById(rootView, id);
      if (sectionGuides == null) {
        break missingId;
      }

      return new FragmentMoreMenuBinding((ScrollView) rootView, contactUs, dropOff, help, legal,
          logout, moreMenuContainer, myAccount, myPlaces, progressView, sectionGuides);
    }
    // id still holds the failing lookup when control reaches here. The only way out of the block
    // other than the return is a break placed right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
