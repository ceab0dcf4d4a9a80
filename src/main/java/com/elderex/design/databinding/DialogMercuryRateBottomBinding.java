/*
 * Binds the dialog_mercury_rate_bottom layout: inflate creates the tree and bind finds the
 * MercuryRatingBar and TextAreaView under a ConstraintLayout root, failing on the first one
 * absent.
 */
package com.elderex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.MercuryRatingBar;
import com.elderex.design.view.TextAreaView;

public final class DialogMercuryRateBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MercuryRatingBar mrbMercuryRate;

  @NonNull
  public final TextAreaView tavMercuryRate;

  private DialogMercuryRateBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MercuryRatingBar mrbMercuryRate, @NonNull TextAreaView tavMercuryRate) {
    this.rootView = rootView;
    this.mrbMercuryRate = mrbMercuryRate;
    this.tavMercuryRate = tavMercuryRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMercuryRateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; adding to parent is
    // done separately, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mercury_rate_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMercuryRateBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order rating bar then text area; if both are missing, only
    // mrb_mercury_rate is reported.
    missingId: {
      id = R.id.mrb_mercury_rate;
      MercuryRatingBar mrbMercuryRate = ViewBindings.findChildViewById(rootView, id);
      if (mrbMercuryRate == null) {
        break missingId;
      }

      id = R.id.tav_mercury_rate;
      TextAreaView tavMercuryRate = ViewBindings.findChildViewById(rootView, id);
      if (tavMercuryRate == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-ConstraintLayout root
      // surfaces as ClassCastException here.
      return new DialogMercuryRateBottomBinding((ConstraintLayout) rootView, mrbMercuryRate,
          tavMercuryRate);
    }
    // id holds the failed lookup's id, converted to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
