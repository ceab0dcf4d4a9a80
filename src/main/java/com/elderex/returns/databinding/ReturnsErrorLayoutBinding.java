/*
 * Holds typed references to the image and the text inside an error layout whose root is a
 * RelativeLayout, so callers use fields instead of repeated id lookups. bind is the only way to
 * build one, and the private constructor just stores the three views that bind found.
 */
package com.elderex.returns.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.returns.R;

public final class ReturnsErrorLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView returnsErrorLayoutImage;
    public final TextView returnsErrorLayoutText;

    private ReturnsErrorLayoutBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.returnsErrorLayoutImage = imageView;
        this.returnsErrorLayoutText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the image first and then the text. id always holds the last id tried, so the
     * exception names whichever child was missing first.
     */
    public static ReturnsErrorLayoutBinding bind(View view) {
        int id = R.id.returns_error_layout_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.returns_error_layout_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ReturnsErrorLayoutBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
