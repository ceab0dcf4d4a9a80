/*
 * Wraps the views of the fragment_play layout, including a RecyclerView and a ProgressView, in
 * typed final fields. inflate creates the layout and passes it to bind. bind finds six children by
 * id in order and throws, naming the first one missing; otherwise it builds the instance around
 * the ConstraintLayout root.
 */
package com.elderex.hermesplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.hermesplay.R;

public final class FragmentPlayBinding implements ViewBinding {
    public final ImageView ivEvriVideoLogo;
    public final RecyclerView parcelVideoList;
    public final ProgressView progressView;
    public final FrameLayout progressViewWrapper;
    private final ConstraintLayout rootView;
    public final TextView tvEvriVideoTitle;
    /**
     * A second ConstraintLayout, found by id as a child; it is distinct from rootView, which is
     * the view passed to bind.
     */
    public final ConstraintLayout vgEvryPlayTopContainer;

    private FragmentPlayBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, ProgressView progressView2, FrameLayout frameLayout, TextView textView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.ivEvriVideoLogo = imageView;
        this.parcelVideoList = recyclerView;
        this.progressView = progressView2;
        this.progressViewWrapper = frameLayout;
        this.tvEvriVideoTitle = textView;
        this.vgEvryPlayTopContainer = constraintLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only this three-argument form exists; there is no overload without a parent.
     */
    public static FragmentPlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that the fragment_play root is returned for bind; the
        // parent, if any, supplies its layout params.
        View inflate = layoutInflater.inflate(R.layout.fragment_play, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentPlayBinding bind(View view) {
        // id is updated ahead of each lookup, so on a null result it names that view. For example,
        // if only iv_evri_video_logo and parcel_video_list exist, the message names progress_view.
        int id = R.id.iv_evri_video_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_evri_video_logo);
        if (imageView != null) {
            id = R.id.parcel_video_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.parcel_video_list);
            if (recyclerView != null) {
                id = R.id.progress_view;
                ProgressView progressView2 = (ProgressView) ViewBindings.findChildViewById(view, R.id.progress_view);
                if (progressView2 != null) {
                    id = R.id.progress_view_wrapper;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_view_wrapper);
                    if (frameLayout != null) {
                        id = R.id.tv_evri_video_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_evri_video_title);
                        if (textView != null) {
                            id = R.id.vg_evry_play_top_container;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vg_evry_play_top_container);
                            if (constraintLayout != null) {
                                // view is cast to ConstraintLayout only once all six children are
                                // found; any other root class throws ClassCastException.
                                return new FragmentPlayBinding((ConstraintLayout) view, imageView, recyclerView, progressView2, frameLayout, textView, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view's full resource name, taken from the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
