/*
 * Binds a layout of nine buttons, plain Buttons plus ProgressButton and PaymentProgressButton
 * types, under a LinearLayoutCompat root. Unlike the dialog and item bindings, it has no inflate
 * method: it only wraps a view that already exists, and ActivityTestBinding.bind calls it on the
 * view found for vg_buttons. Lookups run in declaration order and the first missing id aborts with
 * a NullPointerException naming it.
 */
package com.elderex.design.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.R;
import com.elderex.design.view.PaymentProgressButton;
import com.elderex.design.view.ProgressButton;

public final class LayoutButtonsTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * paymentProgressButton and paymentProgressButton2 are two separate views of the same type,
   * matched by the distinct ids payment_progress_button and payment_progress_button_2.
   */
  @NonNull
  public final PaymentProgressButton paymentProgressButton;

  @NonNull
  public final PaymentProgressButton paymentProgressButton2;

  @NonNull
  public final Button primaryBand01;

  @NonNull
  public final Button primaryBand02;

  @NonNull
  public final Button primaryNeutral01;

  @NonNull
  public final ProgressButton primaryProgressButton;

  @NonNull
  public final Button secondaryBrand01;

  @NonNull
  public final Button secondaryDarkNavy;

  @NonNull
  public final Button secondaryNeutral01;

  /**
   * Private; bind is the only way to build one, after every argument has been checked.
   */
  private LayoutButtonsTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PaymentProgressButton paymentProgressButton,
      @NonNull PaymentProgressButton paymentProgressButton2, @NonNull Button primaryBand01,
      @NonNull Button primaryBand02, @NonNull Button primaryNeutral01,
      @NonNull ProgressButton primaryProgressButton, @NonNull Button secondaryBrand01,
      @NonNull Button secondaryDarkNavy, @NonNull Button secondaryNeutral01) {
    this.rootView = rootView;
    this.paymentProgressButton = paymentProgressButton;
    this.paymentProgressButton2 = paymentProgressButton2;
    this.primaryBand01 = primaryBand01;
    this.primaryBand02 = primaryBand02;
    this.primaryNeutral01 = primaryNeutral01;
    this.primaryProgressButton = primaryProgressButton;
    this.secondaryBrand01 = secondaryBrand01;
    this.secondaryDarkNavy = secondaryDarkNavy;
    this.secondaryNeutral01 = secondaryNeutral01;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * rootView is the included layout's root as found by the parent binding; its children are
   * searched by id and it is then cast to LinearLayoutCompat.
   */
  @NonNull
  public static LayoutButtonsTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the failing one; for example, if
    // secondary_dark_navy is absent, seven lookups succeed and that id is the one reported.
    missingId: {
      id = R.id.payment_progress_button;
      PaymentProgressButton paymentProgressButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressButton == null) {
        break missingId;
      }

      id = R.id.payment_progress_button_2;
      PaymentProgressButton paymentProgressButton2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressButton2 == null) {
        break missingId;
      }

      id = R.id.primary_band_01;
      Button primaryBand01 = ViewBindings.findChildViewById(rootView, id);
      if (primaryBand01 == null) {
        break missingId;
      }

      id = R.id.primary_band_02;
      Button primaryBand02 = ViewBindings.findChildViewById(rootView, id);
      if (primaryBand02 == null) {
        break missingId;
      }

      id = R.id.primary_neutral_01;
      Button primaryNeutral01 = ViewBindings.findChildViewById(rootView, id);
      if (primaryNeutral01 == null) {
        break missingId;
      }

      id = R.id.primary_progress_button;
      ProgressButton primaryProgressButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgressButton == null) {
        break missingId;
      }

      id = R.id.secondary_brand_01;
      Button secondaryBrand01 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBrand01 == null) {
        break missingId;
      }

      id = R.id.secondary_dark_navy;
      Button secondaryDarkNavy = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDarkNavy == null) {
        break missingId;
      }

      id = R.id.secondary_neutral_01;
      Button secondaryNeutral01 = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNeutral01 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast fails with ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new LayoutButtonsTestBinding((LinearLayoutCompat) rootView, paymentProgressButton,
          paymentProgressButton2, primaryBand01, primaryBand02, primaryNeutral01,
          primaryProgressButton, secondaryBrand01, secondaryDarkNavy, secondaryNeutral01);
    }
    // The failing id becomes its resource name; when called from ActivityTestBinding, this
    // exception propagates out of that binding's bind too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
