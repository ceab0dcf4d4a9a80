/*
 * Binds the view_mercury_tabbar layout, exposing the tab bar container, its shadow view and five
 * buttons as final fields. inflate attaches the layout's content to a required parent and then
 * binds from that parent, so the parent becomes the holder's root. bind resolves the seven ids in
 * a fixed order and throws a NullPointerException naming the first one missing, so a partially
 * filled holder is never created.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewMercuryTabbarBinding implements ViewBinding {
  /**
   * After inflate, this is the parent the layout was added into. Callers that pass it to a
   * container should expect that view rather than a tab bar root created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout mercuryTabbar;

  @NonNull
  public final View mercuryTabbarShadow;

  @NonNull
  public final Button tabbarHome;

  @NonNull
  public final Button tabbarMore;

  @NonNull
  public final Button tabbarReturns;

  @NonNull
  public final Button tabbarSend;

  @NonNull
  public final Button tabbarTrack;

  private ViewMercuryTabbarBinding(@NonNull View rootView, @NonNull LinearLayout mercuryTabbar,
      @NonNull View mercuryTabbarShadow, @NonNull Button tabbarHome, @NonNull Button tabbarMore,
      @NonNull Button tabbarReturns, @NonNull Button tabbarSend, @NonNull Button tabbarTrack) {
    this.rootView = rootView;
    this.mercuryTabbar = mercuryTabbar;
    this.mercuryTabbarShadow = mercuryTabbarShadow;
    this.tabbarHome = tabbarHome;
    this.tabbarMore = tabbarMore;
    this.tabbarReturns = tabbarReturns;
    this.tabbarSend = tabbarSend;
    this.tabbarTrack = tabbarTrack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMercuryTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null from reaching this method, so the check throws with the
    // message parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the content to parent right away.
    // That is why bind can search parent for the tab views immediately afterwards.
    inflater.inflate(R.layout.view_mercury_tabbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMercuryTabbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving this block by break skips the return, so the throw below always sees id set to the
    // lookup that failed. If tabbar_home is absent, id equals R.id.tabbar_home, and tabbar_more
    // and the later ids are never checked.
    missingId: {
      id = R.id.mercury_tabbar;
      LinearLayout mercuryTabbar = ViewBindings.findChildViewById(rootView, id);
      if (mercuryTabbar == null) {
        break missingId;
      }

      id = R.id.mercury_tabbar_shadow;
      View mercuryTabbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (mercuryTabbarShadow == null) {
        break missingId;
      }

      id = R.id.tabbar_home;
      Button tabbarHome = ViewBindings.findChildViewById(rootView, id);
      if (tabbarHome == null) {
        break missingId;
      }

      id = R.id.tabbar_more;
      Button tabbarMore = ViewBindings.findChildViewById(rootView, id);
      if (tabbarMore == null) {
        break missingId;
      }

      id = R.id.tabbar_returns;
      Button tabbarReturns = ViewBindings.findChildViewById(rootView, id);
      if (tabbarReturns == null) {
        break missingId;
      }

      id = R.id.tabbar_send;
      Button tabbarSend = ViewBindings.findChildViewById(rootView, id);
      if (tabbarSend == null) {
        break missingId;
      }

      id = R.id.tabbar_track;
      Button tabbarTrack = ViewBindings.findChildViewById(rootView, id);
      if (tabbarTrack == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root is passed through
      // unchanged, without a cast.
      return new ViewMercuryTabbarBinding(rootView, mercuryTabbar, mercuryTabbarShadow, tabbarHome,
          tabbarMore, tabbarReturns, tabbarSend, tabbarTrack);
    }
    // The id is resolved to its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
