/*
 * Binds the fragment_products_list layout to typed fields for two images, an empty-state
 * container, a scroll view, a RecyclerView, a title and the root ProgressConstraintLayout. inflate
 * turns the layout resource into a view tree and hands it to bind. bind resolves every child
 * before constructing the holder, so callers get either a complete binding or a
 * NullPointerException naming the first missing id.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.dealder.R;

public final class FragmentProductsListBinding implements ViewBinding {
    /**
     * Also stored as progressConstraintLayout, because both come from the single root passed to
     * bind.
     */
    @NonNull
    private final ProgressConstraintLayout rootView;

    @NonNull
    public final ImageView emojiImageView;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    @NonNull
    public final RecyclerView storesRecyclerView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so bind is the only path in and the non-null checks always precede construction.
     */
    private FragmentProductsListBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull ImageView emojiImageView, @NonNull ConstraintLayout emptyView,
            @NonNull ImageView logoImageView, @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressConstraintLayout progressConstraintLayout,
            @NonNull RecyclerView storesRecyclerView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.emojiImageView = emojiImageView;
        this.emptyView = emptyView;
        this.logoImageView = logoImageView;
        this.nestedScrollView = nestedScrollView;
        this.progressConstraintLayout = progressConstraintLayout;
        this.storesRecyclerView = storesRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, leaving the root without container layout parameters.
     */
    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. parent only informs the root's layout parameters, and the
        // addView below performs the attach when requested.
        View root = inflater.inflate(R.layout.fragment_products_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductsListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        // Lookups stop at the first absent child. For example, a tree holding emojiImageView and
        // emptyView but no logoImageView leaves id equal to R.id.logoImageView.
        missingId: {
            id = R.id.emojiImageView;
            ImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
            if (emojiImageView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // Any view with this id that is not a NestedScrollView throws ClassCastException on
            // this assignment instead of returning null.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // Cast from the root without a lookup. A root of another class throws
            // ClassCastException at this step.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            id = R.id.storesRecyclerView;
            RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (storesRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentProductsListBinding((ProgressConstraintLayout) rootView,
                    emojiImageView, emptyView, logoImageView, nestedScrollView,
                    progressConstraintLayout, storesRecyclerView, titleTextView);
        }
        // Only reachable by break. getResourceName maps the stored int id to its name so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
