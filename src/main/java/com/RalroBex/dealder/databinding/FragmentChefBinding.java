/*
 * Ties the chef tab layout to typed references: the root, which must be a
 * ProgressConstraintLayout, and the chefs RecyclerView under it. inflate always inflates detached
 * and passes the root to bind. bind finds the list by id, casts the root and builds the object
 * through the private constructor. The root serves as both rootView and progressConstraintLayout,
 * so getRoot() and progressConstraintLayout return the same instance, and anything done through
 * one shows on the other.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.dealder.R;

/**
 * Holds the chef tab's list of assistants. progressConstraintLayout is the root view, not a
 * separate child.
 */
public final class FragmentChefBinding implements ViewBinding {
    @NonNull
    private final ProgressConstraintLayout rootView;

    /**
     * Found by the id chefsRecyclerView anywhere below the root; it is non-null once bind returns.
     */
    @NonNull
    public final RecyclerView chefsRecyclerView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    private FragmentChefBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull RecyclerView chefsRecyclerView,
            @NonNull ProgressConstraintLayout progressConstraintLayout) {
        this.rootView = rootView;
        this.chefsRecyclerView = chefsRecyclerView;
        this.progressConstraintLayout = progressConstraintLayout;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChefBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChefBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; bind expects the layout root.
        View root = inflater.inflate(R.layout.fragment_chef, parent, false);
        // attachToParent true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChefBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.chefsRecyclerView;
            // A list nested deeper inside the layout is still found. A view with this id that is
            // not a RecyclerView throws ClassCastException on assignment rather than being
            // reported missing.
            RecyclerView chefsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chefsRecyclerView == null) {
                break missingId;
            }

            // The root must be a ProgressConstraintLayout, or this cast throws ClassCastException.
            // Being the root, it needs no null check.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            // This second cast repeats the first on the same object, so it cannot fail once the
            // first has passed.
            return new FragmentChefBinding((ProgressConstraintLayout) rootView, chefsRecyclerView,
                    progressConstraintLayout);
        }
        // id is left at the lookup that failed, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
