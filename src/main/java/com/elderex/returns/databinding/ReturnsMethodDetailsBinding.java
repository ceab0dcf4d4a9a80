/*
 * Gives typed access to a detail row made of an icon and a text label under a ConstraintLayout
 * root. Other bindings in this package call bind on included views to get one of these per detail
 * row, so a missing child here also fails the enclosing bind.
 */
package com.elderex.returns.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ReturnsMethodDetailsBinding implements ViewBinding {
    public final ImageView detailImg;
    public final TextView detailTxt;
    private final ConstraintLayout rootView;

    private ReturnsMethodDetailsBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.detailImg = imageView;
        this.detailTxt = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast only after both children are found, so a root that is not a
     * ConstraintLayout throws ClassCastException rather than the missing-view error.
     */
    public static ReturnsMethodDetailsBinding bind(View view) {
        int id = R.id.detail_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.detail_txt;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ReturnsMethodDetailsBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
