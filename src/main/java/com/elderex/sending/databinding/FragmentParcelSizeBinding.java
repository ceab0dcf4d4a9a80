/*
 * Binds the fragment_parcel_size layout to typed fields for its next button, progress view,
 * recycler view and scroll container, with a FrameLayout root. inflate creates the view from the
 * resource and passes it to bind. bind looks up the four IDs in order and constructs the binding
 * only when all exist, otherwise it throws naming the first missing one.
 */
package com.elderex.sending.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.baseapp.ui.views.ProgressView;
import com.elderex.sending.R;

public final class FragmentParcelSizeBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to FrameLayout. A root of any other type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnParcelSizeNext;

    @NonNull
    public final ProgressView pvParcelSize;

    @NonNull
    public final RecyclerView rvParcelSize;

    @NonNull
    public final NestedScrollView vgParcelSize;

    private FragmentParcelSizeBinding(FrameLayout frameLayout, Button button, ProgressView progressView, RecyclerView recyclerView, NestedScrollView nestedScrollView) {
        this.rootView = frameLayout;
        this.btnParcelSizeNext = button;
        this.pvParcelSize = progressView;
        this.rvParcelSize = recyclerView;
        this.vgParcelSize = nestedScrollView;
    }

    @NonNull
    public static FragmentParcelSizeBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so a failure leaves it holding the missing view's
        // ID. For example, if btn_parcel_size_next and pv_parcel_size resolve but rv_parcel_size
        // does not, the message names rv_parcel_size and vg_parcel_size is never checked.
        int id = R.id.btn_parcel_size_next;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.pv_parcel_size;
            ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, id);
            if (progressView != null) {
                id = R.id.rv_parcel_size;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.vg_parcel_size;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        // Reached only after all four lookups succeeded. A view found under an ID
                        // but of another type would already have failed its cast above.
                        return new FragmentParcelSizeBinding((FrameLayout) view, button, progressView, recyclerView, nestedScrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentParcelSizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated FrameLayout itself, not
        // viewGroup, which bind's root cast depends on.
        View inflate = layoutInflater.inflate(R.layout.fragment_parcel_size, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
