/*
 * Builds the activity_video_help layout and keeps typed references to its root and thirty-two
 * required child views. Either inflate overload creates the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order. It then either returns a fully populated
 * instance or throws, naming the first id it could not find. The constructor is private, so
 * instances come only from bind, and every field is final, so a binding never changes once built.
 * Nothing is cached: each bind call searches the tree again and returns a new object.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.design.view.CustomHeaderView;
import com.elderex.sending.R;

/**
 * Holds one reference per required view; none of the public fields can be null after bind returns,
 * because bind throws instead of passing a null to the constructor.
 */
public final class ActivityVideoHelpBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given; a root of another type
   * makes bind throw ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button letsGetStartedButton;

  @NonNull
  public final TextView svVideoInfoBottomHeader;

  /**
   * Declared as plain View, so bind accepts any view type carrying this id, while fields typed as
   * Button, TextView or ImageView require the found view to be of that type.
   */
  @NonNull
  public final View svVideoInfoBottomPanel;

  @NonNull
  public final View svVideoInfoBottomPanelContainer;

  @NonNull
  public final View svVideoInfoDivider01;

  @NonNull
  public final View svVideoInfoDivider02;

  @NonNull
  public final View svVideoInfoDivider03;

  @NonNull
  public final ImageView svVideoInfoIcon01;

  @NonNull
  public final ImageView svVideoInfoIcon02;

  @NonNull
  public final ImageView svVideoInfoIcon03;

  /**
   * Found by a search through the whole view tree below the root, so views nested inside this
   * scroll view are reachable through their own fields too.
   */
  @NonNull
  public final ScrollView svVideoInfoScroll;

  @NonNull
  public final ConstraintLayout svVideoInfoScrollContainer;

  @NonNull
  public final TextView svVideoInfoSub01;

  @NonNull
  public final TextView svVideoInfoSub02;

  @NonNull
  public final TextView svVideoInfoSub03;

  @NonNull
  public final TextView svVideoInfoTitle01;

  @NonNull
  public final TextView svVideoInfoTitle02;

  @NonNull
  public final TextView svVideoInfoTitle03;

  @NonNull
  public final TextView svVideoInfoTopHeader;

  @NonNull
  public final View svVideoInfoTopPanel;

  @NonNull
  public final View svVideoInfoTopPanelContainer;

  @NonNull
  public final View svVideoTipDivider;

  @NonNull
  public final ImageView svVideoTipIcon01;

  @NonNull
  public final ImageView svVideoTipIcon02;

  @NonNull
  public final ImageView svVideoTipIcon03;

  @NonNull
  public final View svVideoTipPadding;

  @NonNull
  public final TextView svVideoTipTitle01;

  @NonNull
  public final TextView svVideoTipTitle02;

  @NonNull
  public final TextView svVideoTipTitle03;

  /**
   * A view type from the shared design module; bind requires the view with this id to be a
   * CustomHeaderView or a subclass of it.
   */
  @NonNull
  public final CustomHeaderView vgVideoInfoHeader;

  @NonNull
  public final AppBarLayout videoHelpAppbar;

  @NonNull
  public final Toolbar videoHelpToolbar;

  /**
   * Reached only from bind after all thirty-two lookups succeed, so every argument is non-null;
   * the assignments store references to views that already live in the tree under rootView.
   */
  private ActivityVideoHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button letsGetStartedButton, @NonNull TextView svVideoInfoBottomHeader,
      @NonNull View svVideoInfoBottomPanel, @NonNull View svVideoInfoBottomPanelContainer,
      @NonNull View svVideoInfoDivider01, @NonNull View svVideoInfoDivider02,
      @NonNull View svVideoInfoDivider03, @NonNull ImageView svVideoInfoIcon01,
      @NonNull ImageView svVideoInfoIcon02, @NonNull ImageView svVideoInfoIcon03,
      @NonNull ScrollView svVideoInfoScroll, @NonNull ConstraintLayout svVideoInfoScrollContainer,
      @NonNull TextView svVideoInfoSub01, @NonNull TextView svVideoInfoSub02,
      @NonNull TextView svVideoInfoSub03, @NonNull TextView svVideoInfoTitle01,
      @NonNull TextView svVideoInfoTitle02, @NonNull TextView svVideoInfoTitle03,
      @NonNull TextView svVideoInfoTopHeader, @NonNull View svVideoInfoTopPanel,
      @NonNull View svVideoInfoTopPanelContainer, @NonNull View svVideoTipDivider,
      @NonNull ImageView svVideoTipIcon01, @NonNull ImageView svVideoTipIcon02,
      @NonNull ImageView svVideoTipIcon03, @NonNull View svVideoTipPadding,
      @NonNull TextView svVideoTipTitle01, @NonNull TextView svVideoTipTitle02,
      @NonNull TextView svVideoTipTitle03, @NonNull CustomHeaderView vgVideoInfoHeader,
      @NonNull AppBarLayout videoHelpAppbar, @NonNull Toolbar videoHelpToolbar) {
    this.rootView = rootView;
    this.letsGetStartedButton = letsGetStartedButton;
    this.svVideoInfoBottomHeader = svVideoInfoBottomHeader;
    this.svVideoInfoBottomPanel = svVideoInfoBottomPanel;
    this.svVideoInfoBottomPanelContainer = svVideoInfoBottomPanelContainer;
    this.svVideoInfoDivider01 = svVideoInfoDivider01;
    this.svVideoInfoDivider02 = svVideoInfoDivider02;
    this.svVideoInfoDivider03 = svVideoInfoDivider03;
    this.svVideoInfoIcon01 = svVideoInfoIcon01;
    this.svVideoInfoIcon02 = svVideoInfoIcon02;
    this.svVideoInfoIcon03 = svVideoInfoIcon03;
    this.svVideoInfoScroll = svVideoInfoScroll;
    this.svVideoInfoScrollContainer = svVideoInfoScrollContainer;
    this.svVideoInfoSub01 = svVideoInfoSub01;
    this.svVideoInfoSub02 = svVideoInfoSub02;
    this.svVideoInfoSub03 = svVideoInfoSub03;
    this.svVideoInfoTitle01 = svVideoInfoTitle01;
    this.svVideoInfoTitle02 = svVideoInfoTitle02;
    this.svVideoInfoTitle03 = svVideoInfoTitle03;
    this.svVideoInfoTopHeader = svVideoInfoTopHeader;
    this.svVideoInfoTopPanel = svVideoInfoTopPanel;
    this.svVideoInfoTopPanelContainer = svVideoInfoTopPanelContainer;
    this.svVideoTipDivider = svVideoTipDivider;
    this.svVideoTipIcon01 = svVideoTipIcon01;
    this.svVideoTipIcon02 = svVideoTipIcon02;
    this.svVideoTipIcon03 = svVideoTipIcon03;
    this.svVideoTipPadding = svVideoTipPadding;
    this.svVideoTipTitle01 = svVideoTipTitle01;
    this.svVideoTipTitle02 = svVideoTipTitle02;
    this.svVideoTipTitle03 = svVideoTipTitle03;
    this.vgVideoInfoHeader = vgVideoInfoHeader;
    this.videoHelpAppbar = videoHelpAppbar;
    this.videoHelpToolbar = videoHelpToolbar;
  }

  /**
   * Returns the same root instance on every call; the other fields all point to views inside its
   * subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container; use the
   * three-argument overload when the container is known.
   */
  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true the
    // inflater would return the parent rather than the layout root that bind needs. Passing parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_video_help, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every required id below its root
   * and the root itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityVideoHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The labeled block leaves in one of two ways: through the return once every lookup succeeds,
    // or through a break that leaves id holding the lookup that failed.
    missingId: {
      // The order of these lookups decides which name is reported. For example, if both
      // sv_video_info_divider_02 and sv_video_info_icon_03 were missing, the block would exit at
      // divider_02 and icon_03 would never be tried.
      id = R.id.lets_get_started_button;
      // The generic lookup returns whatever view carries the id, skipping the root itself. The
      // assignment to Button casts it, so a view of another type under this id throws
      // ClassCastException here rather than being reported as missing.
      Button letsGetStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGetStartedButton == null) {
        break missingId;
      }

      id = R.id.sv_video_info_bottom_header;
      TextView svVideoInfoBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoBottomHeader == null) {
        break missingId;
      }

      id = R.id.sv_video_info_bottom_panel;
      View svVideoInfoBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoBottomPanel == null) {
        break missingId;
      }

      id = R.id.sv_video_info_bottom_panel_container;
      View svVideoInfoBottomPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoBottomPanelContainer == null) {
        break missingId;
      }

      id = R.id.sv_video_info_divider_01;
      View svVideoInfoDivider01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoDivider01 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_divider_02;
      View svVideoInfoDivider02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoDivider02 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_divider_03;
      View svVideoInfoDivider03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoDivider03 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_icon_01;
      ImageView svVideoInfoIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoIcon01 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_icon_02;
      ImageView svVideoInfoIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoIcon02 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_icon_03;
      ImageView svVideoInfoIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoIcon03 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_scroll;
      // A view with this id that is not a ScrollView fails at this assignment with
      // ClassCastException, not through the missing-id path.
      ScrollView svVideoInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoScroll == null) {
        break missingId;
      }

      id = R.id.sv_video_info_scroll_container;
      ConstraintLayout svVideoInfoScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoScrollContainer == null) {
        break missingId;
      }

      id = R.id.sv_video_info_sub_01;
      TextView svVideoInfoSub01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoSub01 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_sub_02;
      TextView svVideoInfoSub02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoSub02 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_sub_03;
      TextView svVideoInfoSub03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoSub03 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_title_01;
      TextView svVideoInfoTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTitle01 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_title_02;
      TextView svVideoInfoTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTitle02 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_title_03;
      TextView svVideoInfoTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTitle03 == null) {
        break missingId;
      }

      id = R.id.sv_video_info_top_header;
      TextView svVideoInfoTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTopHeader == null) {
        break missingId;
      }

      id = R.id.sv_video_info_top_panel;
      View svVideoInfoTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTopPanel == null) {
        break missingId;
      }

      id = R.id.sv_video_info_top_panel_container;
      View svVideoInfoTopPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (svVideoInfoTopPanelContainer == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_divider;
      View svVideoTipDivider = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipDivider == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_icon_01;
      ImageView svVideoTipIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipIcon01 == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_icon_02;
      ImageView svVideoTipIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipIcon02 == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_icon_03;
      ImageView svVideoTipIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipIcon03 == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_padding;
      View svVideoTipPadding = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipPadding == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_title_01;
      TextView svVideoTipTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipTitle01 == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_title_02;
      TextView svVideoTipTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipTitle02 == null) {
        break missingId;
      }

      id = R.id.sv_video_tip_title_03;
      TextView svVideoTipTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (svVideoTipTitle03 == null) {
        break missingId;
      }

      id = R.id.vg_video_info_header;
      // The cast to the custom header type happens at this assignment, as with the platform view
      // types above.
      CustomHeaderView vgVideoInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoInfoHeader == null) {
        break missingId;
      }

      id = R.id.video_help_appbar;
      AppBarLayout videoHelpAppbar = ViewBindings.findChildViewById(rootView, id);
      if (videoHelpAppbar == null) {
        break missingId;
      }

      id = R.id.video_help_toolbar;
      Toolbar videoHelpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoHelpToolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so for a root that is not a ConstraintLayout
      // a missing child is still reported first.
      return new ActivityVideoHelpBinding((ConstraintLayout) rootView, letsGetStartedButton,
          svVideoInfoBottomHeader, svVideoInfoBottomPanel, svVideoInfoBottomPanelContainer,
          svVideoInfoDivider01, svVideoInfoDivider02, svVideoInfoDivider03, svVideoInfoIcon01,
          svVideoInfoIcon02, svVideoInfoIcon03, svVideoInfoScroll, svVideoInfoScrollContainer,
          svVideoInfoSub01, svVideoInfoSub02, svVideoInfoSub03, svVideoInfoTitle01,
          svVideoInfoTitle02, svVideoInfoTitle03, svVideoInfoTopHeader, svVideoInfoTopPanel,
          svVideoInfoTopPanelContainer, svVideoTipDivider, svVideoTipIcon01, svVideoTipIcon02,
          svVideoTipIcon03, svVideoTipPadding, svVideoTipTitle01, svVideoTipTitle02,
          svVideoTipTitle03, vgVideoInfoHeader, videoHelpAppbar, videoHelpToolbar);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns it into
    // a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers of bind and inflate never
    // get a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
