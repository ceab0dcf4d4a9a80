/*
 * Binds the view_mercury_toolbar layout, exposing its seven child views as final fields: an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a CustomHeaderView, and a LinearLayoutCompat
 * with two TextViews. inflate adds the layout's content into a required parent and binds from that
 * parent, so getRoot returns the caller's container rather than a view created from the layout.
 * bind looks up all seven ids before constructing anything. If any id is not found, it throws a
 * NullPointerException naming that id instead of returning a holder.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elderex.design.R;
import com.elderex.design.view.CustomHeaderView;

public final class ViewMercuryToolbarBinding implements ViewBinding {
  /**
   * Set to the view given to bind; when reached through inflate, this is the parent passed by the
   * caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout ablMercuryToolbar;

  @NonNull
  public final LinearLayoutCompat chvMercuryText;

  @NonNull
  public final TextView chvMercuryTextHeader;

  @NonNull
  public final TextView chvMercuryTextSub;

  @NonNull
  public final CustomHeaderView chvMercuryToolbar;

  @NonNull
  public final CollapsingToolbarLayout ctMercuryToolbar;

  @NonNull
  public final Toolbar toolbarMercuryToolbar;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null, so
   * each field is non-null as annotated.
   */
  private ViewMercuryToolbarBinding(@NonNull View rootView,
      @NonNull AppBarLayout ablMercuryToolbar, @NonNull LinearLayoutCompat chvMercuryText,
      @NonNull TextView chvMercuryTextHeader, @NonNull TextView chvMercuryTextSub,
      @NonNull CustomHeaderView chvMercuryToolbar,
      @NonNull CollapsingToolbarLayout ctMercuryToolbar, @NonNull Toolbar toolbarMercuryToolbar) {
    this.rootView = rootView;
    this.ablMercuryToolbar = ablMercuryToolbar;
    this.chvMercuryText = chvMercuryText;
    this.chvMercuryTextHeader = chvMercuryTextHeader;
    this.chvMercuryTextSub = chvMercuryTextSub;
    this.chvMercuryToolbar = chvMercuryToolbar;
    this.ctMercuryToolbar = ctMercuryToolbar;
    this.toolbarMercuryToolbar = toolbarMercuryToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMercuryToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull is only a hint, a null parent would otherwise reach inflate; this check
    // rejects it first, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent during inflation. The returned view is ignored, and parent
    // is used as the search root so that all seven views are found beneath it.
    inflater.inflate(R.layout.view_mercury_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMercuryToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each missing view breaks out here with id still naming it, skipping construction. For
    // example, if the header and subtitle TextViews exist but chv_mercury_toolbar does not, id
    // holds R.id.chv_mercury_toolbar at the throw, and the collapsing layout and Toolbar are not
    // looked up.
    missingId: {
      id = R.id.abl_mercury_toolbar;
      AppBarLayout ablMercuryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ablMercuryToolbar == null) {
        break missingId;
      }

      id = R.id.chv_mercury_text;
      LinearLayoutCompat chvMercuryText = ViewBindings.findChildViewById(rootView, id);
      if (chvMercuryText == null) {
        break missingId;
      }

      id = R.id.chv_mercury_text_header;
      TextView chvMercuryTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (chvMercuryTextHeader == null) {
        break missingId;
      }

      id = R.id.chv_mercury_text_sub;
      TextView chvMercuryTextSub = ViewBindings.findChildViewById(rootView, id);
      if (chvMercuryTextSub == null) {
        break missingId;
      }

      id = R.id.chv_mercury_toolbar;
      CustomHeaderView chvMercuryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chvMercuryToolbar == null) {
        break missingId;
      }

      id = R.id.ct_mercury_toolbar;
      CollapsingToolbarLayout ctMercuryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctMercuryToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_mercury_toolbar;
      Toolbar toolbarMercuryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMercuryToolbar == null) {
        break missingId;
      }

      return new ViewMercuryToolbarBinding(rootView, ablMercuryToolbar, chvMercuryText,
          chvMercuryTextHeader, chvMercuryTextSub, chvMercuryToolbar, ctMercuryToolbar,
          toolbarMercuryToolbar);
    }
    // Converts the id to its resource name so the exception text names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
