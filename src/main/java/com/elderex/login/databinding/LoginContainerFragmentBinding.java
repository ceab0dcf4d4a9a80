/*
 * Holds typed references for a layout whose ConstraintLayout root contains a
 * FragmentContainerView. inflate creates the tree and passes it to bind. bind looks up the
 * container and returns an instance, or throws if it is absent.
 */
package com.elderex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elderex.login.R;

public final class LoginContainerFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView loginContainerFragment;

  /**
   * Refers to the same object as rootView, since bind fills it with the root itself.
   */
  public final ConstraintLayout loginFragmentContainer;

  private LoginContainerFragmentBinding(ConstraintLayout rootView,
      FragmentContainerView loginContainerFragment, ConstraintLayout loginFragmentContainer) {
    this.rootView = rootView;
    this.loginContainerFragment = loginContainerFragment;
    this.loginFragmentContainer = loginFragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginContainerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Called with attach false so the root is returned for bind; attaching to parent is done
    // separately when requested.
    View root = inflater.inflate(R.layout.login_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginContainerFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only way bind can reach the exception.
      id = R.id.loginContainerFragment;
      FragmentContainerView loginContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (loginContainerFragment == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be null here; it is cast and stored both as rootView
      // and as this field, so a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout loginFragmentContainer = (ConstraintLayout) rootView;

      return new LoginContainerFragmentBinding((ConstraintLayout) rootView,
          loginContainerFragment, loginFragmentContainer);
    }
    // Reached only when loginContainerFragment was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
