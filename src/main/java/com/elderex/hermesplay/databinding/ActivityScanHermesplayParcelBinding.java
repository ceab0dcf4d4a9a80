/*
 * Wraps the views of the activity_scan_hermesplay_parcel layout, whose root is a ScrollView, in
 * typed final fields; one of them is a BarcodeView from the journeyapps scanner library. inflate
 * creates the layout and passes it to bind. bind finds the eight required children by id in order
 * and throws, naming the first one missing; otherwise it builds the instance.
 */
package com.elderex.hermesplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.design.view.UnderlineTextView;
import com.elderex.hermesplay.R;
import com.journeyapps.barcodescanner.BarcodeView;

public final class ActivityScanHermesplayParcelBinding implements ViewBinding {
    public final ImageView ivScanHelpIcon;
    public final ImageView ivScannerFrame;
    public final ProgressView progressView;
    /**
     * Private, and exposed only through getRoot, which returns it typed as ScrollView.
     */
    private final ScrollView rootView;
    public final TextView scanBody;
    public final ImageView scanCodeClose;
    public final LinearLayout scancodeBottom;
    public final BarcodeView scanner;
    public final UnderlineTextView tvScanHelp;

    private ActivityScanHermesplayParcelBinding(ScrollView scrollView, ImageView imageView, ImageView imageView2, ProgressView progressView2, TextView textView, ImageView imageView3, LinearLayout linearLayout, BarcodeView barcodeView, UnderlineTextView underlineTextView) {
        this.rootView = scrollView;
        this.ivScanHelpIcon = imageView;
        this.ivScannerFrame = imageView2;
        this.progressView = progressView2;
        this.scanBody = textView;
        this.scanCodeClose = imageView3;
        this.scancodeBottom = linearLayout;
        this.scanner = barcodeView;
        this.tvScanHelp = underlineTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent, so the root is neither attached nor given parent layout
     * params.
     */
    public static ActivityScanHermesplayParcelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityScanHermesplayParcelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the ScrollView root, which bind
        // needs; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.activity_scan_hermesplay_parcel, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityScanHermesplayParcelBinding bind(View view) {
        // Each id assignment comes before its lookup, so when the chain falls through, id names
        // the view that was not found. For example, a layout lacking scanner but having the six
        // views before it reports scanner, even if tv_scan_help is also missing.
        int id = R.id.iv_scan_help_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scan_help_icon);
        if (imageView != null) {
            id = R.id.iv_scanner_frame;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scanner_frame);
            if (imageView2 != null) {
                id = R.id.progress_view;
                ProgressView progressView2 = (ProgressView) ViewBindings.findChildViewById(view, R.id.progress_view);
                if (progressView2 != null) {
                    id = R.id.scan_body;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.scan_body);
                    if (textView != null) {
                        id = R.id.scan_code_close;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.scan_code_close);
                        if (imageView3 != null) {
                            id = R.id.scancode_bottom;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.scancode_bottom);
                            if (linearLayout != null) {
                                id = R.id.scanner;
                                BarcodeView barcodeView = (BarcodeView) ViewBindings.findChildViewById(view, R.id.scanner);
                                if (barcodeView != null) {
                                    id = R.id.tv_scan_help;
                                    UnderlineTextView underlineTextView = (UnderlineTextView) ViewBindings.findChildViewById(view, R.id.tv_scan_help);
                                    if (underlineTextView != null) {
                                        // The root cast happens only here, after all eight
                                        // children are found; a root that is not a ScrollView
                                        // throws ClassCastException.
                                        return new ActivityScanHermesplayParcelBinding((ScrollView) view, imageView, imageView2, progressView2, textView, imageView3, linearLayout, barcodeView, underlineTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this throw; a view of the wrong class fails at its cast
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
