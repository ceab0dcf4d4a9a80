/*
 * Binds the fragment_sending_container layout, whose ConstraintLayout root holds a PriceView and a
 * FragmentContainerView. bind looks up those two children and then uses the root itself as the
 * third reference, so sendingFragmentContainer and getRoot() return the same object.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.design.view.PriceView;
import com.elderex.sending.R;

/**
 * A class used to get a reference to all the views that exist in
 * the fragment_sending_container.xml layout file.
 */
public final class FragmentSendingContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PriceView sendPriceView;

  @NonNull
  public final FragmentContainerView sendingContainerFragment;

  @NonNull
  public final ConstraintLayout sendingFragmentContainer;

  private FragmentSendingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PriceView sendPriceView,
      @NonNull FragmentContainerView sendingContainerFragment,
      @NonNull ConstraintLayout sendingFragmentContainer) {
    this.rootView = rootView;
    this.sendPriceView = sendPriceView;
    this.sendingContainerFragment = sendingContainerFragment;
    this.sendingFragmentContainer = sendingFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; the view is added to it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sending_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendingContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.send_price_view;
      PriceView sendPriceView = ViewBindings.findChildViewById(rootView, id);
      if (sendPriceView == null) {
        break missingId;
      }

      // Unlike send_price_view, this ID is camelCase, so it must stay spelled exactly as the
      // layout declares it.
      id = R.id.sendingContainerFragment;
      FragmentContainerView sendingContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (sendingContainerFragment == null) {
        break missingId;
      }

      // The root view itself is the container layout
      ConstraintLayout sendingFragmentContainer = (ConstraintLayout) rootView;

      // The container is not looked up with findChildViewById, because that search covers only
      // views below rootView and would never match the root.
      return new FragmentSendingContainerBinding((ConstraintLayout) rootView, sendPriceView,
          sendingContainerFragment, sendingFragmentContainer);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
