/*
 * Binds a point signature layout to typed handles for the signature image, its content container,
 * a loading spinner and the signee text. inflate adds the layout's views into the caller's parent
 * and binds that parent, so getRoot returns the parent itself. bind checks the four IDs in the
 * order image, content, loading, signee. It builds the binding only when every lookup succeeds and
 * otherwise throws with the name of the first missing ID. Callers that already hold an inflated
 * view can call bind on it directly.
 */
package com.elderex.tracking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.tracking.R;

public final class ViewPointSignatureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pointSignature;

  @NonNull
  public final LinearLayout pointSignatureContent;

  @NonNull
  public final ProgressBar pointSignatureLoading;

  @NonNull
  public final TextView pointSignee;

  private ViewPointSignatureBinding(@NonNull View rootView, @NonNull ImageView pointSignature,
      @NonNull LinearLayout pointSignatureContent, @NonNull ProgressBar pointSignatureLoading,
      @NonNull TextView pointSignee) {
    this.rootView = rootView;
    this.pointSignature = pointSignature;
    this.pointSignatureContent = pointSignatureContent;
    this.pointSignatureLoading = pointSignatureLoading;
    this.pointSignee = pointSignee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent without an attach flag attaches the views to it; the return value is
    // ignored because bind takes parent directly.
    inflater.inflate(R.layout.view_point_signature, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointSignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.point_signature;
      ImageView pointSignature = ViewBindings.findChildViewById(rootView, id);
      if (pointSignature == null) {
        break missingId;
      }

      id = R.id.point_signature_content;
      LinearLayout pointSignatureContent = ViewBindings.findChildViewById(rootView, id);
      if (pointSignatureContent == null) {
        break missingId;
      }

      id = R.id.point_signature_loading;
      ProgressBar pointSignatureLoading = ViewBindings.findChildViewById(rootView, id);
      if (pointSignatureLoading == null) {
        break missingId;
      }

      id = R.id.point_signee;
      TextView pointSignee = ViewBindings.findChildViewById(rootView, id);
      if (pointSignee == null) {
        break missingId;
      }

      return new ViewPointSignatureBinding(rootView, pointSignature, pointSignatureContent,
          pointSignatureLoading, pointSignee);
    }
    // Because id is reassigned before each lookup, it holds the failing ID here; for example, if
    // only the signee text is absent, the message names point_signee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
