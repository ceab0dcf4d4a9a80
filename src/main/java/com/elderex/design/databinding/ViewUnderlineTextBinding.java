/*
 * Collects four child views of a layout (a divider, two images and a text view) into one object so
 * callers can reach them without repeated lookups. inflate adds the layout's views under the given
 * parent and then binds against that parent, which becomes the root. bind searches the root for
 * each required child by id, in a fixed order, and throws NullPointerException naming the first
 * child it cannot find.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;

public final class ViewUnderlineTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerUnderlineText;

  @NonNull
  public final ImageView ivUnderlineTextEnd;

  @NonNull
  public final ImageView ivUnderlineTextStart;

  @NonNull
  public final TextView tvUnderlineText;

  private ViewUnderlineTextBinding(@NonNull View rootView, @NonNull View dividerUnderlineText,
      @NonNull ImageView ivUnderlineTextEnd, @NonNull ImageView ivUnderlineTextStart,
      @NonNull TextView tvUnderlineText) {
    this.rootView = rootView;
    this.dividerUnderlineText = dividerUnderlineText;
    this.ivUnderlineTextEnd = ivUnderlineTextEnd;
    this.ivUnderlineTextStart = ivUnderlineTextStart;
    this.tvUnderlineText = tvUnderlineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this is the parent passed in, not a view created by
    // inflating.
    return rootView;
  }

  @NonNull
  public static ViewUnderlineTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The new views are attached directly to parent and searched from it, so a missing parent
    // fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent when parent is non-null, so its
    // return value is not kept and the lookups start from parent.
    inflater.inflate(R.layout.view_underline_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUnderlineTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that child's id, so the code
    // after the block always reports the right view; full success returns from inside.
    missingId: {
      id = R.id.divider_underline_text;
      View dividerUnderlineText = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderlineText == null) {
        break missingId;
      }

      id = R.id.iv_underline_text_end;
      ImageView ivUnderlineTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderlineTextEnd == null) {
        break missingId;
      }

      id = R.id.iv_underline_text_start;
      ImageView ivUnderlineTextStart = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderlineTextStart == null) {
        break missingId;
      }

      id = R.id.tv_underline_text;
      TextView tvUnderlineText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlineText == null) {
        break missingId;
      }

      return new ViewUnderlineTextBinding(rootView, dividerUnderlineText, ivUnderlineTextEnd,
          ivUnderlineTextStart, tvUnderlineText);
    }
    // The resource name replaces the bare int so the exception message says which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
