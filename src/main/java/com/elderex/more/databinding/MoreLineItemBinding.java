/*
 * Gives typed access to one line item of the more package: a LinearLayout root holding an icon,
 * the item text, a beta text, a chevron text and a separator view. inflate builds the layout and
 * hands its root to bind. bind finds five children by id and fails on the first missing one with a
 * NullPointerException. The wrapper is not looked up like the other views but is taken from the
 * root itself.
 */
package com.elderex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.more.R;

public final class MoreLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lineBetaText;

  @NonNull
  public final TextView lineChevronText;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView lineItemText;

  /**
   * Always the same object that getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout lineItemWrapper;

  /**
   * Typed as plain View, so any view class can sit at this id without breaking the lookup.
   */
  @NonNull
  public final View lineSeparator;

  private MoreLineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lineBetaText,
      @NonNull TextView lineChevronText, @NonNull ImageView lineIcon,
      @NonNull TextView lineItemText, @NonNull LinearLayout lineItemWrapper,
      @NonNull View lineSeparator) {
    this.rootView = rootView;
    this.lineBetaText = lineBetaText;
    this.lineChevronText = lineChevronText;
    this.lineIcon = lineIcon;
    this.lineItemText = lineItemText;
    this.lineItemWrapper = lineItemWrapper;
    this.lineSeparator = lineSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLineItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.lineBetaText;
      TextView lineBetaText = ViewBindings.findChildViewById(rootView, id);
      if (lineBetaText == null) {
        break missingId;
      }

      id = R.id.lineChevronText;
      TextView lineChevronText = ViewBindings.findChildViewById(rootView, id);
      if (lineChevronText == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.lineItemText;
      TextView lineItemText = ViewBindings.findChildViewById(rootView, id);
      if (lineItemText == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is the wrapper. The cast throws
      // a ClassCastException before the lineSeparator check if the root is not a LinearLayout.
      LinearLayout lineItemWrapper = (LinearLayout) rootView;

      id = R.id.lineSeparator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      // rootView goes in twice in effect, as the root and as lineItemWrapper, so both fields point
      // to one view.
      return new MoreLineItemBinding((LinearLayout) rootView, lineBetaText, lineChevronText,
          lineIcon, lineItemText, lineItemWrapper, lineSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
