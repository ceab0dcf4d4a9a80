/*
 * Binds one element_license layout, a ConstraintLayout holding two ImageViews and two TextViews,
 * to typed fields. inflate builds the tree from the layout and always calls bind. bind checks the
 * four children in a fixed order and throws a NullPointerException naming the first absent one.
 * Unlike the activity bindings, it offers only the inflate form that takes a parent.
 */
package com.elderex.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.licenses.R;

public final class ElementLicenseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView libraryExpand;
    public final TextView libraryHeader;
    public final ImageView libraryMenu;
    public final TextView libraryTitle;

    private ElementLicenseBinding(ConstraintLayout rootView, ImageView libraryExpand, TextView libraryHeader, ImageView libraryMenu, TextView libraryTitle) {
        this.rootView = rootView;
        this.libraryExpand = libraryExpand;
        this.libraryHeader = libraryHeader;
        this.libraryMenu = libraryMenu;
        this.libraryTitle = libraryTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ElementLicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the element root as bind's input; pass true only with a
        // non-null parent, since addView runs on it.
        View root = inflater.inflate(R.layout.element_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElementLicenseBinding bind(View rootView) {
        // The nested checks run expand, header, menu, then title; id holds the last ID tried, so a
        // missing library_menu produces a message with that name even though the two before it
        // were found.
        int id = R.id.library_expand;
        ImageView libraryExpand = ViewBindings.findChildViewById(rootView, id);
        if (libraryExpand != null) {
            id = R.id.library_header;
            TextView libraryHeader = ViewBindings.findChildViewById(rootView, id);
            if (libraryHeader != null) {
                id = R.id.library_menu;
                ImageView libraryMenu = ViewBindings.findChildViewById(rootView, id);
                if (libraryMenu != null) {
                    id = R.id.library_title;
                    TextView libraryTitle = ViewBindings.findChildViewById(rootView, id);
                    if (libraryTitle != null) {
                        return new ElementLicenseBinding((ConstraintLayout) rootView, libraryExpand, libraryHeader, libraryMenu, libraryTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
