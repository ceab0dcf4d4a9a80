/*
 * Binds the price checker screen's layout to typed view references, so callers can reach its views
 * without looking them up again. A caller either inflates fragment_price_checker through inflate,
 * which then hands the root to bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order. Only when all of them are found does it
 * build the holder through the private constructor. The first missing id stops the whole bind with
 * a NullPointerException that names it. The parcel type element is held as its own nested binding
 * rather than as a plain view.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.sending.R;
import com.elderex.sending.ui.priceChecker.WeightListView;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding is non-null and is never reassigned.
 */
public final class FragmentPriceCheckerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root has any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceCheckerAddressError;

  @NonNull
  public final View priceCheckerAddressPadding;

  @NonNull
  public final View priceCheckerBottomPadding;

  @NonNull
  public final ConstraintLayout priceCheckerContainer;

  @NonNull
  public final TextView priceCheckerFrom;

  @NonNull
  public final TextView priceCheckerFromError;

  @NonNull
  public final TextView priceCheckerFromLabel;

  @NonNull
  public final ProgressView priceCheckerLoading;

  @NonNull
  public final FrameLayout priceCheckerLoadingContainer;

  @NonNull
  public final View priceCheckerLocationDivider;

  @NonNull
  public final View priceCheckerPanel;

  @NonNull
  public final UnderlineTextView priceCheckerParcelGuide;

  @NonNull
  public final LinearLayout priceCheckerParcelType;

  /**
   * Nested binding for the included parcel type element, made from the child view found under
   * price_checker_parcel_type_element rather than storing that view itself.
   */
  @NonNull
  public final ElementParcelTypeBinding priceCheckerParcelTypeElement;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references, so the
   * weight section can be shown or hidden through this one reference.
   */
  @NonNull
  public final Group priceCheckerParcelWeightGroup;

  @NonNull
  public final TextView priceCheckerParcelWeightLabel;

  @NonNull
  public final NestedScrollView priceCheckerScroll;

  @NonNull
  public final Button priceCheckerSubmit;

  @NonNull
  public final View priceCheckerSubmitPadding;

  @NonNull
  public final TextView priceCheckerTitle;

  @NonNull
  public final TextView priceCheckerTo;

  @NonNull
  public final TextView priceCheckerToLabel;

  @NonNull
  public final View priceCheckerWeightDivider;

  @NonNull
  public final WeightListView priceCheckerWeights;

  /**
   * Only assigns fields; all lookups and null checks run in bind before this, so nothing here
   * needs to handle a missing view.
   */
  private FragmentPriceCheckerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceCheckerAddressError, @NonNull View priceCheckerAddressPadding,
      @NonNull View priceCheckerBottomPadding, @NonNull ConstraintLayout priceCheckerContainer,
      @NonNull TextView priceCheckerFrom, @NonNull TextView priceCheckerFromError,
      @NonNull TextView priceCheckerFromLabel, @NonNull ProgressView priceCheckerLoading,
      @NonNull FrameLayout priceCheckerLoadingContainer,
      @NonNull View priceCheckerLocationDivider, @NonNull View priceCheckerPanel,
      @NonNull UnderlineTextView priceCheckerParcelGuide,
      @NonNull LinearLayout priceCheckerParcelType,
      @NonNull ElementParcelTypeBinding priceCheckerParcelTypeElement,
      @NonNull Group priceCheckerParcelWeightGroup, @NonNull TextView priceCheckerParcelWeightLabel,
      @NonNull NestedScrollView priceCheckerScroll, @NonNull Button priceCheckerSubmit,
      @NonNull View priceCheckerSubmitPadding, @NonNull TextView priceCheckerTitle,
      @NonNull TextView priceCheckerTo, @NonNull TextView priceCheckerToLabel,
      @NonNull View priceCheckerWeightDivider, @NonNull WeightListView priceCheckerWeights) {
    this.rootView = rootView;
    this.priceCheckerAddressError = priceCheckerAddressError;
    this.priceCheckerAddressPadding = priceCheckerAddressPadding;
    this.priceCheckerBottomPadding = priceCheckerBottomPadding;
    this.priceCheckerContainer = priceCheckerContainer;
    this.priceCheckerFrom = priceCheckerFrom;
    this.priceCheckerFromError = priceCheckerFromError;
    this.priceCheckerFromLabel = priceCheckerFromLabel;
    this.priceCheckerLoading = priceCheckerLoading;
    this.priceCheckerLoadingContainer = priceCheckerLoadingContainer;
    this.priceCheckerLocationDivider = priceCheckerLocationDivider;
    this.priceCheckerPanel = priceCheckerPanel;
    this.priceCheckerParcelGuide = priceCheckerParcelGuide;
    this.priceCheckerParcelType = priceCheckerParcelType;
    this.priceCheckerParcelTypeElement = priceCheckerParcelTypeElement;
    this.priceCheckerParcelWeightGroup = priceCheckerParcelWeightGroup;
    this.priceCheckerParcelWeightLabel = priceCheckerParcelWeightLabel;
    this.priceCheckerScroll = priceCheckerScroll;
    this.priceCheckerSubmit = priceCheckerSubmit;
    this.priceCheckerSubmitPadding = priceCheckerSubmitPadding;
    this.priceCheckerTitle = priceCheckerTitle;
    this.priceCheckerTo = priceCheckerTo;
    this.priceCheckerToLabel = priceCheckerToLabel;
    this.priceCheckerWeightDivider = priceCheckerWeightDivider;
    this.priceCheckerWeights = priceCheckerWeights;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static FragmentPriceCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, with parent given only so the root gets layout
    // params built from it; attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.fragment_price_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment; it must be a ConstraintLayout
   * that contains every id checked below.
   */
  @NonNull
  public static FragmentPriceCheckerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failure message can name the missing view.
    int id;
    // Each failed check leaves this block with break, skipping the return and falling through to
    // the throw below. Because the lookups run in a fixed order, if price_checker_from and
    // price_checker_to are both absent, the check for price_checker_from breaks first and only
    // that id is reported; later lookups never run.
    missingId: {
      id = R.id.price_checker_address_error;
      TextView priceCheckerAddressError = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerAddressError == null) {
        break missingId;
      }

      id = R.id.price_checker_address_padding;
      View priceCheckerAddressPadding = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerAddressPadding == null) {
        break missingId;
      }

      id = R.id.price_checker_bottom_padding;
      View priceCheckerBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerBottomPadding == null) {
        break missingId;
      }

      id = R.id.price_checker_container;
      ConstraintLayout priceCheckerContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerContainer == null) {
        break missingId;
      }

      id = R.id.price_checker_from;
      TextView priceCheckerFrom = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerFrom == null) {
        break missingId;
      }

      id = R.id.price_checker_from_error;
      TextView priceCheckerFromError = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerFromError == null) {
        break missingId;
      }

      id = R.id.price_checker_from_label;
      TextView priceCheckerFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerFromLabel == null) {
        break missingId;
      }

      id = R.id.price_checker_loading;
      ProgressView priceCheckerLoading = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerLoading == null) {
        break missingId;
      }

      id = R.id.price_checker_loading_container;
      FrameLayout priceCheckerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.price_checker_location_divider;
      View priceCheckerLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerLocationDivider == null) {
        break missingId;
      }

      id = R.id.price_checker_panel;
      View priceCheckerPanel = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerPanel == null) {
        break missingId;
      }

      id = R.id.price_checker_parcel_guide;
      UnderlineTextView priceCheckerParcelGuide = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerParcelGuide == null) {
        break missingId;
      }

      id = R.id.price_checker_parcel_type;
      LinearLayout priceCheckerParcelType = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerParcelType == null) {
        break missingId;
      }

      id = R.id.price_checker_parcel_type_element;
      View priceCheckerParcelTypeElement = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerParcelTypeElement == null) {
        break missingId;
      }
      // The included element is found as a plain View and null-checked like the others, then
      // passed to ElementParcelTypeBinding.bind, and that result is what the field stores.
      ElementParcelTypeBinding binding_priceCheckerParcelTypeElement = ElementParcelTypeBinding.bind(priceCheckerParcelTypeElement);

      id = R.id.price_checker_parcel_weight_group;
      Group priceCheckerParcelWeightGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerParcelWeightGroup == null) {
        break missingId;
      }

      id = R.id.price_checker_parcel_weight_label;
      TextView priceCheckerParcelWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerParcelWeightLabel == null) {
        break missingId;
      }

      id = R.id.price_checker_scroll;
      NestedScrollView priceCheckerScroll = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerScroll == null) {
        break missingId;
      }

      id = R.id.price_checker_submit;
      Button priceCheckerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerSubmit == null) {
        break missingId;
      }

      id = R.id.price_checker_submit_padding;
      View priceCheckerSubmitPadding = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerSubmitPadding == null) {
        break missingId;
      }

      id = R.id.price_checker_title;
      TextView priceCheckerTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerTitle == null) {
        break missingId;
      }

      id = R.id.price_checker_to;
      TextView priceCheckerTo = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerTo == null) {
        break missingId;
      }

      id = R.id.price_checker_to_label;
      TextView priceCheckerToLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerToLabel == null) {
        break missingId;
      }

      id = R.id.price_checker_weight_divider;
      View priceCheckerWeightDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerWeightDivider == null) {
        break missingId;
      }

      id = R.id.price_checker_weights;
      WeightListView priceCheckerWeights = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckerWeights == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast makes a root of any other type fail
      // with ClassCastException instead of the missing-view error.
      return new FragmentPriceCheckerBinding((ConstraintLayout) rootView,
          priceCheckerAddressError, priceCheckerAddressPadding, priceCheckerBottomPadding,
          priceCheckerContainer, priceCheckerFrom, priceCheckerFromError, priceCheckerFromLabel,
          priceCheckerLoading, priceCheckerLoadingContainer, priceCheckerLocationDivider,
          priceCheckerPanel, priceCheckerParcelGuide, priceCheckerParcelType,
          binding_priceCheckerParcelTypeElement, priceCheckerParcelWeightGroup,
          priceCheckerParcelWeightLabel, priceCheckerScroll, priceCheckerSubmit,
          priceCheckerSubmitPadding, priceCheckerTitle, priceCheckerTo, priceCheckerToLabel,
          priceCheckerWeightDivider, priceCheckerWeights);
    }
    // id still holds the value from the lookup that failed, and it is turned into its full
    // resource name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
