/*
 * Wraps the video message screen, whose root is a ScrollView, and holds typed references to
 * sixteen required views beneath it. These are buttons, icons, plain and underlined text views,
 * two plain View fields, an inner ConstraintLayout and a ProgressView. inflate builds the tree
 * from the activity_video_message layout and delegates to bind. bind resolves each view by id in
 * turn, then either builds the binding with all of them or throws naming the first id it could not
 * find. The constructor is private and only bind calls it, so every public field of a built
 * binding is non-null.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.arsceneform.R;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.UnderlineTextView;

public final class ActivityVideoMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the share binding, where the background is the root itself,
   * videoMessageContainer here is a separate child looked up below this root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnVideoShopWebsite;

  @NonNull
  public final Button btnVideoShowAgain;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final ImageView ivVideoDownloadIcon;

  @NonNull
  public final ImageView ivVideoPhoneIcon;

  @NonNull
  public final ImageView ivVideoShareIcon;

  @NonNull
  public final TextView tvVideoDisclaimer;

  /**
   * Looked up like any other view, so the layout must declare an UnderlineTextView (or a subclass)
   * at this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UnderlineTextView tvVideoDownload;

  @NonNull
  public final TextView tvVideoHeader;

  @NonNull
  public final UnderlineTextView tvVideoShare;

  @NonNull
  public final TextView tvVideoSubtitle;

  @NonNull
  public final UnderlineTextView tvVideoTerms;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View vgVideoShopPadding;

  @NonNull
  public final View vgVideoShowPadding;

  @NonNull
  public final ConstraintLayout videoMessageContainer;

  @NonNull
  public final ProgressView videoMessageProgress;

  /**
   * Called only from bind once all sixteen lookups have succeeded. The argument order must match
   * bind's call exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ActivityVideoMessageBinding(@NonNull ScrollView rootView,
      @NonNull Button btnVideoShopWebsite, @NonNull Button btnVideoShowAgain,
      @NonNull ImageView ivVideoClose, @NonNull ImageView ivVideoDownloadIcon,
      @NonNull ImageView ivVideoPhoneIcon, @NonNull ImageView ivVideoShareIcon,
      @NonNull TextView tvVideoDisclaimer, @NonNull UnderlineTextView tvVideoDownload,
      @NonNull TextView tvVideoHeader, @NonNull UnderlineTextView tvVideoShare,
      @NonNull TextView tvVideoSubtitle, @NonNull UnderlineTextView tvVideoTerms,
      @NonNull View vgVideoShopPadding, @NonNull View vgVideoShowPadding,
      @NonNull ConstraintLayout videoMessageContainer,
      @NonNull ProgressView videoMessageProgress) {
    this.rootView = rootView;
    this.btnVideoShopWebsite = btnVideoShopWebsite;
    this.btnVideoShowAgain = btnVideoShowAgain;
    this.ivVideoClose = ivVideoClose;
    this.ivVideoDownloadIcon = ivVideoDownloadIcon;
    this.ivVideoPhoneIcon = ivVideoPhoneIcon;
    this.ivVideoShareIcon = ivVideoShareIcon;
    this.tvVideoDisclaimer = tvVideoDisclaimer;
    this.tvVideoDownload = tvVideoDownload;
    this.tvVideoHeader = tvVideoHeader;
    this.tvVideoShare = tvVideoShare;
    this.tvVideoSubtitle = tvVideoSubtitle;
    this.tvVideoTerms = tvVideoTerms;
    this.vgVideoShopPadding = vgVideoShopPadding;
    this.vgVideoShowPadding = vgVideoShowPadding;
    this.videoMessageContainer = videoMessageContainer;
    this.videoMessageProgress = videoMessageProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. Attaching is done by addView
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so if this first one fails, the thrown message names
      // btn_video_shop_website.
      id = R.id.btn_video_shop_website;
      Button btnVideoShopWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoShopWebsite == null) {
        break missingId;
      }

      id = R.id.btn_video_show_again;
      Button btnVideoShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoShowAgain == null) {
        break missingId;
      }

      id = R.id.iv_video_close;
      ImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      id = R.id.iv_video_download_icon;
      ImageView ivVideoDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_phone_icon;
      ImageView ivVideoPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_share_icon;
      ImageView ivVideoShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_disclaimer;
      TextView tvVideoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_video_download;
      UnderlineTextView tvVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDownload == null) {
        break missingId;
      }

      id = R.id.tv_video_header;
      TextView tvVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHeader == null) {
        break missingId;
      }

      id = R.id.tv_video_share;
      UnderlineTextView tvVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoShare == null) {
        break missingId;
      }

      id = R.id.tv_video_subtitle;
      TextView tvVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_video_terms;
      UnderlineTextView tvVideoTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTerms == null) {
        break missingId;
      }

      id = R.id.vg_video_shop_padding;
      View vgVideoShopPadding = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoShopPadding == null) {
        break missingId;
      }

      id = R.id.vg_video_show_padding;
      View vgVideoShowPadding = ViewBindings.findChildViewById(rootView, id);
      if (vgVideoShowPadding == null) {
        break missingId;
      }

      id = R.id.video_message_container;
      ConstraintLayout videoMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageContainer == null) {
        break missingId;
      }

      // This id is camelCase while the ids above are snake_case, so renaming it in the layout or
      // here must keep both sides identical or this lookup fails.
      id = R.id.videoMessageProgress;
      ProgressView videoMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageProgress == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all children were found. A root of another
      // type passes every lookup and then fails with ClassCastException.
      return new ActivityVideoMessageBinding((ScrollView) rootView, btnVideoShopWebsite,
          btnVideoShowAgain, ivVideoClose, ivVideoDownloadIcon, ivVideoPhoneIcon, ivVideoShareIcon,
          tvVideoDisclaimer, tvVideoDownload, tvVideoHeader, tvVideoShare, tvVideoSubtitle,
          tvVideoTerms, vgVideoShopPadding, vgVideoShowPadding, videoMessageContainer,
          videoMessageProgress);
    }
    // Reached only through a break. For example, if tv_video_terms is absent while all earlier
    // views exist, id holds R.id.tv_video_terms. The message then ends with id/tv_video_terms and
    // says nothing of any later missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
