/*
 * Wraps the setup activity layout, whose top view is a FragmentContainerView, in a typed holder.
 * Both inflate overloads inflate the layout and pass the result to bind, which casts the root. The
 * root is also exposed as setupFragmentContainerView, so both fields hold the same object.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.RalroBex.setup.R;

public final class ActivitySetupBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView setupFragmentContainerView;

    private ActivitySetupBinding(@NonNull FragmentContainerView rootView,
                                 @NonNull FragmentContainerView setupFragmentContainerView) {
        this.rootView = rootView;
        this.setupFragmentContainerView = setupFragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToParent goes in as false so the parent only supplies layout params. Attaching is
        // done by addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This layout has no child views to look up because the root itself is the container. A
        // root of any other type fails this cast with ClassCastException.
        FragmentContainerView setupFragmentContainerView = (FragmentContainerView)rootView;

        return new ActivitySetupBinding((FragmentContainerView)rootView, setupFragmentContainerView);
    }
}
