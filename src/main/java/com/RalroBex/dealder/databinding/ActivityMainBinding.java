/*
 * Ties the main activity layout to typed view references. Both inflate overloads create the layout
 * detached, add it to a parent if asked, and always finish in bind. bind looks up the bottom
 * navigation below the root and keeps the root and the navigation in final fields. If the
 * navigation view is missing, bind throws a NullPointerException that names the resource. So a
 * layout change that drops or renames nav_view fails at the first inflate, not later when the view
 * is used.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralroBex.dealder.R;

/**
 * Holds the main layout's bottom navigation. The fragment container is reached by its id, not
 * through this binding.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView navView;

    /**
     * Private, so instances come only from bind, which has already checked that the child exists.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done below, so bind always receives
        // the layout root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.nav_view;
            // The layout id is snake case (nav_view) while the field is camel case.
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the passed root is a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, navView);
        }
        // id still holds the lookup that failed; the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
