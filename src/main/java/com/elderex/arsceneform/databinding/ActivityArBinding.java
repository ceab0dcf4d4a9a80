/*
 * Binds the activity_ar layout to typed fields. inflate creates the view tree and hands its root
 * to bind, which finds five required children by id and stores them, together with the root, in a
 * new instance. The lookups run in a fixed order and stop at the first missing view, which is
 * reported by its resource name. The root must be a ConstraintLayout.
 */
package com.elderex.arsceneform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.arsceneform.R;
import com.elderex.baseapp.ui.views.ProgressView;

public final class ActivityArBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button sceneAction;
    @NonNull
    public final ImageView sceneClose;
    @NonNull
    public final RelativeLayout sceneCloseBar;
    @NonNull
    public final ProgressView sceneProgress;
    @NonNull
    public final ImageView sceneScannerGraphic;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ActivityArBinding(ConstraintLayout rootView, Button sceneAction, ImageView sceneClose, RelativeLayout sceneCloseBar, ProgressView sceneProgress, ImageView sceneScannerGraphic) {
        this.rootView = rootView;
        this.sceneAction = sceneAction;
        this.sceneClose = sceneClose;
        this.sceneCloseBar = sceneCloseBar;
        this.sceneProgress = sceneProgress;
        this.sceneScannerGraphic = sceneScannerGraphic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityArBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only supplies layout parameters.
     * attachToParent then adds the root by hand, which needs a non-null parent or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityArBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityArBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when a lookup returns null the exception
        // below names that view. For example, with sceneProgress absent, three lookups succeed and
        // the fourth leaves id set to sceneProgress.
        int id = R.id.sceneAction;
        Button sceneAction = (Button)ViewBindings.findChildViewById(rootView, id);
        if (sceneAction != null) {
            id = R.id.sceneClose;
            ImageView sceneClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (sceneClose != null) {
                id = R.id.scene_close_bar;
                RelativeLayout sceneCloseBar = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                if (sceneCloseBar != null) {
                    id = R.id.sceneProgress;
                    ProgressView sceneProgress = (ProgressView)ViewBindings.findChildViewById(rootView, id);
                    if (sceneProgress != null) {
                        id = R.id.sceneScannerGraphic;
                        ImageView sceneScannerGraphic = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (sceneScannerGraphic != null) {
                            return new ActivityArBinding((ConstraintLayout)rootView, sceneAction, sceneClose, sceneCloseBar, sceneProgress, sceneScannerGraphic);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
