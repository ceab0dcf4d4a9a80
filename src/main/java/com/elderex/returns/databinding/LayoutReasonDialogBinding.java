/*
 * Binds the reason dialog layout: a close ImageView, a RecyclerView, a submit Button, a title
 * TextView and a LinearLayout title container, under a ConstraintLayout root that is also exposed
 * as the container field. inflate produces the layout from layout_reason_dialog, and bind resolves
 * the five children in the order close, list, submit, title, title container. A binding exists
 * only when every field is non-null; otherwise bind throws, naming the first id it could not find.
 */
package com.elderex.returns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class LayoutReasonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout reasonContainerDialog;

  @NonNull
  public final ImageView witbReturnReasonClose;

  /**
   * This class only locates the RecyclerView; no adapter or layout manager is attached here, so
   * that setup falls to the caller.
   */
  @NonNull
  public final RecyclerView witbReturnReasonList;

  @NonNull
  public final Button witbReturnReasonSubmit;

  @NonNull
  public final TextView witbReturnReasonTitle;

  @NonNull
  public final LinearLayout witbReturnReasonTitleView;

  private LayoutReasonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout reasonContainerDialog, @NonNull ImageView witbReturnReasonClose,
      @NonNull RecyclerView witbReturnReasonList, @NonNull Button witbReturnReasonSubmit,
      @NonNull TextView witbReturnReasonTitle, @NonNull LinearLayout witbReturnReasonTitleView) {
    this.rootView = rootView;
    this.reasonContainerDialog = reasonContainerDialog;
    this.witbReturnReasonClose = witbReturnReasonClose;
    this.witbReturnReasonList = witbReturnReasonList;
    this.witbReturnReasonSubmit = witbReturnReasonSubmit;
    this.witbReturnReasonTitle = witbReturnReasonTitle;
    this.witbReturnReasonTitleView = witbReturnReasonTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent's layout params; addView runs
    // only when attachToParent is true, so attachment happens once.
    View root = inflater.inflate(R.layout.layout_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first statement takes the root without setting id. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout reasonContainerDialog = (ConstraintLayout) rootView;

      // For example, if the close view is present but the list is not, id becomes
      // R.id.witbReturnReasonList and the break reports that name, even if submit and title are
      // also missing.
      id = R.id.witbReturnReasonClose;
      ImageView witbReturnReasonClose = ViewBindings.findChildViewById(rootView, id);
      if (witbReturnReasonClose == null) {
        break missingId;
      }

      id = R.id.witbReturnReasonList;
      RecyclerView witbReturnReasonList = ViewBindings.findChildViewById(rootView, id);
      if (witbReturnReasonList == null) {
        break missingId;
      }

      id = R.id.witbReturnReasonSubmit;
      Button witbReturnReasonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (witbReturnReasonSubmit == null) {
        break missingId;
      }

      id = R.id.witbReturnReasonTitle;
      TextView witbReturnReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (witbReturnReasonTitle == null) {
        break missingId;
      }

      // Each search starts at rootView, so checking the title container after the title only
      // changes which id is reported when both are absent.
      id = R.id.witbReturnReasonTitleView;
      LinearLayout witbReturnReasonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (witbReturnReasonTitleView == null) {
        break missingId;
      }

      return new LayoutReasonDialogBinding((ConstraintLayout) rootView, reasonContainerDialog,
          witbReturnReasonClose, witbReturnReasonList, witbReturnReasonSubmit, witbReturnReasonTitle,
          witbReturnReasonTitleView);
    }
    // Reached only by a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
