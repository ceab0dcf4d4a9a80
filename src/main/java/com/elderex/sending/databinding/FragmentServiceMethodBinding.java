/*
 * Binds the fragment_service_method layout, whose root is a FrameLayout, so getRoot() and the cast
 * in bind use that type. The layout holds three RecyclerViews, four TextViews, a Button, a
 * ProgressView, a NestedScrollView and a ConstraintLayout group. bind resolves all eleven children
 * in a fixed order before calling the private constructor, and the first missing one aborts with a
 * NullPointerException that names its resource.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.sending.R;

/**
 * A class used to get a reference to all the views that exist in
 * the fragment_service_method.xml layout file.
 */
public final class FragmentServiceMethodBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the layout root; it is exposed only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnServiceMethodNext;

  @NonNull
  public final RecyclerView rvServiceMethodCollection;

  @NonNull
  public final RecyclerView rvServiceMethodCollectionDate;

  @NonNull
  public final RecyclerView rvServiceMethodDelivery;

  @NonNull
  public final ProgressView serviceMethodLoading;

  @NonNull
  public final TextView tvServiceMethodCollection;

  @NonNull
  public final TextView tvServiceMethodCollectionDateSubtitle;

  @NonNull
  public final TextView tvServiceMethodCollectionDateTitle;

  @NonNull
  public final TextView tvServiceMethodDelivery;

  @NonNull
  public final NestedScrollView vgServiceMethod;

  @NonNull
  public final ConstraintLayout vgServiceMethodCollectionDate;

  /**
   * Private, so bind is the only caller, and bind has verified each of the eleven views is
   * non-null.
   */
  private FragmentServiceMethodBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnServiceMethodNext, @NonNull RecyclerView rvServiceMethodCollection,
      @NonNull RecyclerView rvServiceMethodCollectionDate,
      @NonNull RecyclerView rvServiceMethodDelivery, @NonNull ProgressView serviceMethodLoading,
      @NonNull TextView tvServiceMethodCollection,
      @NonNull TextView tvServiceMethodCollectionDateSubtitle,
      @NonNull TextView tvServiceMethodCollectionDateTitle,
      @NonNull TextView tvServiceMethodDelivery, @NonNull NestedScrollView vgServiceMethod,
      @NonNull ConstraintLayout vgServiceMethodCollectionDate) {
    this.rootView = rootView;
    this.btnServiceMethodNext = btnServiceMethodNext;
    this.rvServiceMethodCollection = rvServiceMethodCollection;
    this.rvServiceMethodCollectionDate = rvServiceMethodCollectionDate;
    this.rvServiceMethodDelivery = rvServiceMethodDelivery;
    this.serviceMethodLoading = serviceMethodLoading;
    this.tvServiceMethodCollection = tvServiceMethodCollection;
    this.tvServiceMethodCollectionDateSubtitle = tvServiceMethodCollectionDateSubtitle;
    this.tvServiceMethodCollectionDateTitle = tvServiceMethodCollectionDateTitle;
    this.tvServiceMethodDelivery = tvServiceMethodDelivery;
    this.vgServiceMethod = vgServiceMethod;
    this.vgServiceMethodCollectionDate = vgServiceMethodCollectionDate;
  }

  /**
   * Returns the FrameLayout root; callers that use it as a ConstraintLayout would fail at a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached; attaching,
    // if requested, happens next.
    View root = inflater.inflate(R.layout.fragment_service_method, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceMethodBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it names the ID that was not
    // found.
    int id;
    missingId: {
      // btn_service_method_next is checked first and vg_service_method_collection_date last. If
      // both are absent, the exception names btn_service_method_next.
      id = R.id.btn_service_method_next;
      Button btnServiceMethodNext = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceMethodNext == null) {
        break missingId;
      }

      id = R.id.rv_service_method_collection;
      RecyclerView rvServiceMethodCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceMethodCollection == null) {
        break missingId;
      }

      id = R.id.rv_service_method_collection_date;
      RecyclerView rvServiceMethodCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceMethodCollectionDate == null) {
        break missingId;
      }

      id = R.id.rv_service_method_delivery;
      RecyclerView rvServiceMethodDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceMethodDelivery == null) {
        break missingId;
      }

      id = R.id.service_method_loading;
      ProgressView serviceMethodLoading = ViewBindings.findChildViewById(rootView, id);
      if (serviceMethodLoading == null) {
        break missingId;
      }

      id = R.id.tv_service_method_collection;
      TextView tvServiceMethodCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMethodCollection == null) {
        break missingId;
      }

      id = R.id.tv_service_method_collection_date_subtitle;
      TextView tvServiceMethodCollectionDateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMethodCollectionDateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_service_method_collection_date_title;
      TextView tvServiceMethodCollectionDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMethodCollectionDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_method_delivery;
      TextView tvServiceMethodDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMethodDelivery == null) {
        break missingId;
      }

      // findChildViewById searches each child's whole subtree, so these group views are found
      // whether they are direct children of the root or nested deeper, as long as none of them is
      // the root itself.
      id = R.id.vg_service_method;
      NestedScrollView vgServiceMethod = ViewBindings.findChildViewById(rootView, id);
      if (vgServiceMethod == null) {
        break missingId;
      }

      id = R.id.vg_service_method_collection_date;
      ConstraintLayout vgServiceMethodCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (vgServiceMethodCollectionDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new FragmentServiceMethodBinding((FrameLayout) rootView, btnServiceMethodNext,
          rvServiceMethodCollection, rvServiceMethodCollectionDate, rvServiceMethodDelivery,
          serviceMethodLoading, tvServiceMethodCollection, tvServiceMethodCollectionDateSubtitle,
          tvServiceMethodCollectionDateTitle, tvServiceMethodDelivery, vgServiceMethod,
          vgServiceMethodCollectionDate);
    }
    // Resolves the failed integer ID to its resource name so the exception message is readable,
    // for example ending in :id/vg_service_method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
