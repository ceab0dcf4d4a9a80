/*
 * Binds the activity_scan_video_parcel layout, whose root must be a ScrollView, to eight typed
 * child views. inflate builds the tree and hands its root to bind, which looks up each child by id
 * in a fixed order. bind builds an instance only when all eight are found; the first missing one
 * aborts with a NullPointerException naming its resource. scanner is a BarcodeView from the ZXing
 * Android Embedded library, and tv_scan_help is bound as an UnderlineTextView.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.arsceneform.R;
import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.UnderlineTextView;
import com.journeyapps.barcodescanner.BarcodeView;

public final class ActivityScanVideoParcelBinding implements ViewBinding {
    /**
     * Private. getRoot returns it typed as a ScrollView, matching the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ImageView ivScanHelpIcon;
    @NonNull
    public final ImageView ivScannerFrame;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final TextView scanBody;
    @NonNull
    public final ImageView scanCodeClose;
    @NonNull
    public final LinearLayout scancodeBottom;
    /**
     * Only found and stored here; nothing in this class starts or stops the barcode view.
     */
    @NonNull
    public final BarcodeView scanner;
    @NonNull
    public final UnderlineTextView tvScanHelp;

    /**
     * Parameters run in the alphabetical order of the field names, and bind must pass its
     * arguments in that order. Three ImageViews sit among them, so a swap compiles but binds the
     * wrong views.
     */
    private ActivityScanVideoParcelBinding(ScrollView rootView, ImageView ivScanHelpIcon, ImageView ivScannerFrame, ProgressView progressView, TextView scanBody, ImageView scanCodeClose, LinearLayout scancodeBottom, BarcodeView scanner, UnderlineTextView tvScanHelp) {
        this.rootView = rootView;
        this.ivScanHelpIcon = ivScanHelpIcon;
        this.ivScannerFrame = ivScannerFrame;
        this.progressView = progressView;
        this.scanBody = scanBody;
        this.scanCodeClose = scanCodeClose;
        this.scancodeBottom = scancodeBottom;
        this.scanner = scanner;
        this.tvScanHelp = tvScanHelp;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityScanVideoParcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * Inflation never attaches through the inflater. attachToParent adds the root afterwards and
     * needs a non-null parent, and bind then runs on the already attached root.
     */
    @NonNull
    public static ActivityScanVideoParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_video_parcel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityScanVideoParcelBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup. If, say, scan_body is missing, three lookups succeed, the
        // fourth returns null and the message names scan_body.
        int id = R.id.iv_scan_help_icon;
        ImageView ivScanHelpIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (ivScanHelpIcon != null) {
            id = R.id.iv_scanner_frame;
            ImageView ivScannerFrame = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivScannerFrame != null) {
                id = R.id.progress_view;
                ProgressView progressView = (ProgressView)ViewBindings.findChildViewById(rootView, id);
                if (progressView != null) {
                    id = R.id.scan_body;
                    TextView scanBody = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (scanBody != null) {
                        id = R.id.scan_code_close;
                        ImageView scanCodeClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (scanCodeClose != null) {
                            id = R.id.scancode_bottom;
                            LinearLayout scancodeBottom = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (scancodeBottom != null) {
                                id = R.id.scanner;
                                // A view of any other type under this id makes the cast throw
                                // ClassCastException rather than the missing-view exception.
                                BarcodeView scanner = (BarcodeView)ViewBindings.findChildViewById(rootView, id);
                                if (scanner != null) {
                                    id = R.id.tv_scan_help;
                                    UnderlineTextView tvScanHelp = (UnderlineTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (tvScanHelp != null) {
                                        return new ActivityScanVideoParcelBinding((ScrollView)rootView, ivScanHelpIcon, ivScannerFrame, progressView, scanBody, scanCodeClose, scancodeBottom, scanner, tvScanHelp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. The saved id is turned into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
