/*
 * Binds the main label screen layout and gives typed access to each view it needs: a FrameLayout
 * root, a ScrollView content area, QR-code and locker sections, print-at-home steps, confirmation
 * texts, help and action buttons, and a ProgressView. inflate builds the view tree and always
 * delegates to bind. bind looks up each child by id in a fixed order and either returns a binding
 * with every field non-null or throws, naming the first view it could not find. The binding only
 * keeps these references, so all behaviour comes from the code that reads its fields.
 */
package com.elderex.qr_label.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.InstructionsView;
import com.elderex.design.view.SelectView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.qr_label.R;

/**
 * All fields are final and set once by the private constructor, so an instance can only come from
 * bind and never changes afterwards.
 */
public final class FragmentLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Action controls: a plain Button, two UnderlineTextView links and a SelectView. The lookup
   * checks the custom types only by class, so the layout must declare exactly these classes or
   * subclasses of them.
   */
  @NonNull
  public final Button btnLabelDownloadQr;

  @NonNull
  public final UnderlineTextView btnLabelLockerHelp;

  @NonNull
  public final UnderlineTextView btnLabelPackagingHelp;

  @NonNull
  public final SelectView btnLabelPrintOrShare;

  /**
   * Any View subclass satisfies these two lookups, because the fields are typed as plain View.
   */
  @NonNull
  public final View dividerLabelOrLeft;

  @NonNull
  public final View dividerLabelOrRight;

  /**
   * These are ConstraintLayout Group helpers. Setting visibility on a Group applies it to every
   * view the Group references, so a whole section can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupLabelLocker;

  @NonNull
  public final Group groupLabelShop;

  @NonNull
  public final ImageView ivLabelQrCode;

  /**
   * ProgressView is a custom type, and bind only checks that a view of this class carries the
   * pv_label id.
   */
  @NonNull
  public final ProgressView pvLabel;

  @NonNull
  public final TextView sendConfirmationSubtitle;

  @NonNull
  public final TextView sendConfirmationTitle;

  /**
   * Typed as InstructionsView rather than TextView, so the layout view must be of that class.
   */
  @NonNull
  public final InstructionsView sendConformationInstructions;

  /**
   * Every tv field is typed TextView, so any TextView subclass in the layout also passes the cast.
   */
  @NonNull
  public final TextView tvLabelLockerCode;

  @NonNull
  public final TextView tvLabelOr;

  @NonNull
  public final TextView tvLabelPrintAtHomeSub;

  @NonNull
  public final TextView tvLabelPrintAtHomeTitle;

  @NonNull
  public final TextView tvLabelQrCodeInfo;

  @NonNull
  public final TextView tvLabelQrCodeManualCode;

  @NonNull
  public final TextView tvLabelQrCodeTitle;

  @NonNull
  public final TextView tvLabelStep1;

  @NonNull
  public final TextView tvLabelStep2;

  @NonNull
  public final TextView tvLabelSubtitle;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Container views: vgLabel is a ScrollView, vgLabelLocker and vgLabelPackaging are
   * LinearLayouts, and vgLabelQrCode is a ConstraintLayout. Changing any of them to another class
   * in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final ScrollView vgLabel;

  @NonNull
  public final LinearLayout vgLabelLocker;

  @NonNull
  public final LinearLayout vgLabelPackaging;

  @NonNull
  public final ConstraintLayout vgLabelQrCode;

  /**
   * The constructor is private, so every argument it receives has already been found and checked
   * non-null by bind.
   */
  private FragmentLabelBinding(@NonNull FrameLayout rootView, @NonNull Button btnLabelDownloadQr,
      @NonNull UnderlineTextView btnLabelLockerHelp,
      @NonNull UnderlineTextView btnLabelPackagingHelp, @NonNull SelectView btnLabelPrintOrShare,
      @NonNull View dividerLabelOrLeft, @NonNull View dividerLabelOrRight,
      @NonNull Group groupLabelLocker, @NonNull Group groupLabelShop, @NonNull ImageView ivLabelQrCode,
      @NonNull ProgressView pvLabel, @NonNull TextView sendConfirmationSubtitle,
      @NonNull TextView sendConfirmationTitle,
      @NonNull InstructionsView sendConformationInstructions, @NonNull TextView tvLabelLockerCode,
      @NonNull TextView tvLabelOr, @NonNull TextView tvLabelPrintAtHomeSub,
      @NonNull TextView tvLabelPrintAtHomeTitle, @NonNull TextView tvLabelQrCodeInfo,
      @NonNull TextView tvLabelQrCodeManualCode, @NonNull TextView tvLabelQrCodeTitle,
      @NonNull TextView tvLabelStep1, @NonNull TextView tvLabelStep2,
      @NonNull TextView tvLabelSubtitle, @NonNull TextView tvLabelTitle, @NonNull ScrollView vgLabel,
      @NonNull LinearLayout vgLabelLocker, @NonNull LinearLayout vgLabelPackaging,
      @NonNull ConstraintLayout vgLabelQrCode) {
    this.rootView = rootView;
    this.btnLabelDownloadQr = btnLabelDownloadQr;
    this.btnLabelLockerHelp = btnLabelLockerHelp;
    this.btnLabelPackagingHelp = btnLabelPackagingHelp;
    this.btnLabelPrintOrShare = btnLabelPrintOrShare;
    this.dividerLabelOrLeft = dividerLabelOrLeft;
    this.dividerLabelOrRight = dividerLabelOrRight;
    this.groupLabelLocker = groupLabelLocker;
    this.groupLabelShop = groupLabelShop;
    this.ivLabelQrCode = ivLabelQrCode;
    this.pvLabel = pvLabel;
    this.sendConfirmationSubtitle = sendConfirmationSubtitle;
    this.sendConfirmationTitle = sendConfirmationTitle;
    this.sendConformationInstructions = sendConformationInstructions;
    this.tvLabelLockerCode = tvLabelLockerCode;
    this.tvLabelOr = tvLabelOr;
    this.tvLabelPrintAtHomeSub = tvLabelPrintAtHomeSub;
    this.tvLabelPrintAtHomeTitle = tvLabelPrintAtHomeTitle;
    this.tvLabelQrCodeInfo = tvLabelQrCodeInfo;
    this.tvLabelQrCodeManualCode = tvLabelQrCodeManualCode;
    this.tvLabelQrCodeTitle = tvLabelQrCodeTitle;
    this.tvLabelStep1 = tvLabelStep1;
    this.tvLabelStep2 = tvLabelStep2;
    this.tvLabelSubtitle = tvLabelSubtitle;
    this.tvLabelTitle = tvLabelTitle;
    this.vgLabel = vgLabel;
    this.vgLabelLocker = vgLabelLocker;
    this.vgLabelPackaging = vgLabelPackaging;
    this.vgLabelQrCode = vgLabelQrCode;
  }

  /**
   * Returns the FrameLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. To get a detached view, pass null and false.
   */
  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching below keeps root as the layout's own top view,
    // which bind must cast to FrameLayout. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and
    // names the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if several views are absent only
      // the earliest in this sequence is reported. Each assignment casts the generic result to the
      // declared type, so a wrong class fails here with ClassCastException rather than returning
      // null.
      id = R.id.btn_label_download_qr;
      Button btnLabelDownloadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelDownloadQr == null) {
        break missingId;
      }

      id = R.id.btn_label_locker_help;
      UnderlineTextView btnLabelLockerHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelLockerHelp == null) {
        break missingId;
      }

      id = R.id.btn_label_packaging_help;
      UnderlineTextView btnLabelPackagingHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelPackagingHelp == null) {
        break missingId;
      }

      id = R.id.btn_label_print_or_share;
      SelectView btnLabelPrintOrShare = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelPrintOrShare == null) {
        break missingId;
      }

      id = R.id.divider_label_or_left;
      View dividerLabelOrLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelOrLeft == null) {
        break missingId;
      }

      id = R.id.divider_label_or_right;
      View dividerLabelOrRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelOrRight == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found the same way as any other child.
      id = R.id.group_label_locker;
      Group groupLabelLocker = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelLocker == null) {
        break missingId;
      }

      id = R.id.group_label_shop;
      Group groupLabelShop = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelShop == null) {
        break missingId;
      }

      id = R.id.iv_label_qr_code;
      ImageView ivLabelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelQrCode == null) {
        break missingId;
      }

      id = R.id.pv_label;
      ProgressView pvLabel = ViewBindings.findChildViewById(rootView, id);
      if (pvLabel == null) {
        break missingId;
      }

      id = R.id.send_confirmation_subtitle;
      TextView sendConfirmationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationSubtitle == null) {
        break missingId;
      }

      id = R.id.send_confirmation_title;
      TextView sendConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendConfirmationTitle == null) {
        break missingId;
      }

      // This id and field keep the spelling conformation, while the title and subtitle ids above
      // use confirmation, so each must be referenced exactly as spelled.
      id = R.id.send_conformation_instructions;
      InstructionsView sendConformationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (sendConformationInstructions == null) {
        break missingId;
      }

      id = R.id.tv_label_locker_code;
      TextView tvLabelLockerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLockerCode == null) {
        break missingId;
      }

      id = R.id.tv_label_or;
      TextView tvLabelOr = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOr == null) {
        break missingId;
      }

      id = R.id.tv_label_print_at_home_sub;
      TextView tvLabelPrintAtHomeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrintAtHomeSub == null) {
        break missingId;
      }

      id = R.id.tv_label_print_at_home_title;
      TextView tvLabelPrintAtHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrintAtHomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_qr_code_info;
      TextView tvLabelQrCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQrCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_label_qr_code_manual_code;
      TextView tvLabelQrCodeManualCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQrCodeManualCode == null) {
        break missingId;
      }

      id = R.id.tv_label_qr_code_title;
      TextView tvLabelQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQrCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_step_1;
      TextView tvLabelStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStep1 == null) {
        break missingId;
      }

      id = R.id.tv_label_step_2;
      TextView tvLabelStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStep2 == null) {
        break missingId;
      }

      id = R.id.tv_label_subtitle;
      TextView tvLabelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // The four containers are looked up after their children. A missing container is only
      // reported if no earlier id failed first.
      id = R.id.vg_label;
      ScrollView vgLabel = ViewBindings.findChildViewById(rootView, id);
      if (vgLabel == null) {
        break missingId;
      }

      id = R.id.vg_label_locker;
      LinearLayout vgLabelLocker = ViewBindings.findChildViewById(rootView, id);
      if (vgLabelLocker == null) {
        break missingId;
      }

      id = R.id.vg_label_packaging;
      LinearLayout vgLabelPackaging = ViewBindings.findChildViewById(rootView, id);
      if (vgLabelPackaging == null) {
        break missingId;
      }

      id = R.id.vg_label_qr_code;
      ConstraintLayout vgLabelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vgLabelQrCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must itself be a FrameLayout, or this
      // cast throws.
      return new FragmentLabelBinding((FrameLayout) rootView, btnLabelDownloadQr, btnLabelLockerHelp,
          btnLabelPackagingHelp, btnLabelPrintOrShare, dividerLabelOrLeft, dividerLabelOrRight,
          groupLabelLocker, groupLabelShop, ivLabelQrCode, pvLabel, sendConfirmationSubtitle,
          sendConfirmationTitle, sendConformationInstructions, tvLabelLockerCode, tvLabelOr,
          tvLabelPrintAtHomeSub, tvLabelPrintAtHomeTitle, tvLabelQrCodeInfo,
          tvLabelQrCodeManualCode, tvLabelQrCodeTitle, tvLabelStep1, tvLabelStep2, tvLabelSubtitle,
          tvLabelTitle, vgLabel, vgLabelLocker, vgLabelPackaging, vgLabelQrCode);
    }
    // Converts the failed id to its full resource name for the message. The NullPointerException
    // means the inflated view has no child with a required id, not that an argument was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
