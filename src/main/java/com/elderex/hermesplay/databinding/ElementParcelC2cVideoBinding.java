/*
 * Wraps the views of the element_parcel_c2c_video layout in typed final fields. inflate creates
 * the layout and passes it to bind. bind finds the six required children by id in order and
 * throws, naming the first one missing. Only a fully found set builds an instance, and getRoot
 * returns its ConstraintLayout root.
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

public final class ElementParcelC2cVideoBinding implements ViewBinding {
    public final LinearLayout parcelC2CVideoContainterView;
    public final ImageView parcelC2CVideoDisclosureImage;
    public final TextView parcelC2CVideoLabel;
    public final LinearLayout parcelC2CVideoLabelContainter;
    public final TextView parcelC2CVideoTitle;
    /**
     * A ConstraintLayout Group, which sets visibility for the views it references rather than
     * containing them as children.
     */
    public final Group parcelC2CVideoView;
    private final ConstraintLayout rootView;

    private ElementParcelC2cVideoBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, LinearLayout linearLayout2, TextView textView2, Group group) {
        this.rootView = constraintLayout;
        this.parcelC2CVideoContainterView = linearLayout;
        this.parcelC2CVideoDisclosureImage = imageView;
        this.parcelC2CVideoLabel = textView;
        this.parcelC2CVideoLabelContainter = linearLayout2;
        this.parcelC2CVideoTitle = textView2;
        this.parcelC2CVideoView = group;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only the three-argument inflate exists, so callers must always pass a parent and an attach
     * flag.
     */
    public static ElementParcelC2cVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the layout root is returned and the parent only supplies
        // layout params; attaching follows when requested.
        View inflate = layoutInflater.inflate(R.layout.element_parcel_c2c_video, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and viewGroup is null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ElementParcelC2cVideoBinding bind(View view) {
        // id tracks the lookup in progress, so a null result leaves it naming that view. For
        // example, if the label container is missing, the lookups stop there and the message names
        // parcelC2CVideo_label_containter.
        int id = R.id.parcelC2CVideo_containter_view;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.parcelC2CVideo_containter_view);
        if (linearLayout != null) {
            id = R.id.parcelC2CVideo_disclosure_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.parcelC2CVideo_disclosure_image);
            if (imageView != null) {
                id = R.id.parcelC2CVideo_label;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.parcelC2CVideo_label);
                if (textView != null) {
                    id = R.id.parcelC2CVideo_label_containter;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.parcelC2CVideo_label_containter);
                    if (linearLayout2 != null) {
                        id = R.id.parcelC2CVideo_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.parcelC2CVideo_title);
                        if (textView2 != null) {
                            id = R.id.parcelC2CVideoView;
                            Group group = (Group) ViewBindings.findChildViewById(view, R.id.parcelC2CVideoView);
                            if (group != null) {
                                // The root is cast to ConstraintLayout only after all six lookups;
                                // any other root class throws ClassCastException here.
                                return new ElementParcelC2cVideoBinding((ConstraintLayout) view, linearLayout, imageView, textView, linearLayout2, textView2, group);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
