/*
 * Wraps the views of the element_parcel_video layout in typed final fields: three TextViews, two
 * LinearLayouts, two ImageViews and a Group. inflate creates the layout and hands it to bind,
 * which finds these eight children by id in order. If any is absent, bind throws, naming the first
 * missing id; otherwise it casts the root to ConstraintLayout and builds the instance.
 */
package com.elderex.hermesplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.hermesplay.R;

public final class ElementParcelVideoBinding implements ViewBinding {
    public final TextView parcelVideoAvailability;
    public final TextView parcelVideoBarcode;
    /**
     * There are two separate LinearLayouts: parcelVideo_containter and parcelVideo_containter_view
     * are distinct ids bound to distinct fields.
     */
    public final LinearLayout parcelVideoContainter;
    public final LinearLayout parcelVideoContainterView;
    public final ImageView parcelVideoDisclosureImage;
    public final TextView parcelVideoRetailer;
    public final ImageView parcelVideoSenderLogo;
    /**
     * A ConstraintLayout Group, which references other views rather than holding them as children.
     */
    public final Group parcelVideoView;
    private final ConstraintLayout rootView;

    /**
     * Private, so only bind calls it, after checking that every argument is non-null.
     */
    private ElementParcelVideoBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView3, ImageView imageView2, Group group) {
        this.rootView = constraintLayout;
        this.parcelVideoAvailability = textView;
        this.parcelVideoBarcode = textView2;
        this.parcelVideoContainter = linearLayout;
        this.parcelVideoContainterView = linearLayout2;
        this.parcelVideoDisclosureImage = imageView;
        this.parcelVideoRetailer = textView3;
        this.parcelVideoSenderLogo = imageView2;
        this.parcelVideoView = group;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only a three-argument inflate is offered, so callers always supply the parent and the attach
     * flag.
     */
    public static ElementParcelVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind must receive; the
        // parent, when given, only shapes its layout params.
        View inflate = layoutInflater.inflate(R.layout.element_parcel_video, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup, or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ElementParcelVideoBinding bind(View view) {
        // id is reassigned before each lookup, so the throw names the view that was not found. For
        // example, with availability and barcode present but parcelVideo_containter absent, the
        // lookups stop and the message names parcelVideo_containter, without checking the five
        // later views.
        int id = R.id.parcelVideo_availability;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.parcelVideo_availability);
        if (textView != null) {
            id = R.id.parcelVideo_barcode;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.parcelVideo_barcode);
            if (textView2 != null) {
                id = R.id.parcelVideo_containter;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.parcelVideo_containter);
                if (linearLayout != null) {
                    id = R.id.parcelVideo_containter_view;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.parcelVideo_containter_view);
                    if (linearLayout2 != null) {
                        id = R.id.parcelVideo_disclosure_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.parcelVideo_disclosure_image);
                        if (imageView != null) {
                            id = R.id.parcelVideo_retailer;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.parcelVideo_retailer);
                            if (textView3 != null) {
                                id = R.id.parcelVideo_sender_logo;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.parcelVideo_sender_logo);
                                if (imageView2 != null) {
                                    id = R.id.parcelVideo_view;
                                    Group group = (Group) ViewBindings.findChildViewById(view, R.id.parcelVideo_view);
                                    if (group != null) {
                                        return new ElementParcelVideoBinding((ConstraintLayout) view, textView, textView2, linearLayout, linearLayout2, imageView, textView3, imageView2, group);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; a view of the wrong class fails at its cast with
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
