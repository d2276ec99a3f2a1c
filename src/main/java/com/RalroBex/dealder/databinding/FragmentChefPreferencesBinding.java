/*
 * Ties the chef chat layout to typed references. bind goes in a fixed order: first the included
 * header, which it passes to LayoutChefHeaderBinding.bind so that the header's own three children
 * are checked too; then the content list; finally the root cast. A failure inside the nested bind
 * throws from that call and names the header's missing child, not an id of this layout. The nested
 * binding is built before the content list is looked up, so when a header child and the list are
 * both missing, only the header child is reported.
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
 * Holds the chef chat screen: the included header, bound through its own binding, and the content
 * list. progressConstraintLayout is the root view.
 */
public final class FragmentChefPreferencesBinding implements ViewBinding {
    @NonNull
    private final ProgressConstraintLayout rootView;

    /**
     * A nested binding, not a view: callers reach the header views as chefHeader.backButton and so
     * on, and chefHeader.getRoot() is the included layout's root.
     */
    @NonNull
    public final LayoutChefHeaderBinding chefHeader;

    @NonNull
    public final RecyclerView contentRecyclerView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    private FragmentChefPreferencesBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull LayoutChefHeaderBinding chefHeader,
            @NonNull RecyclerView contentRecyclerView,
            @NonNull ProgressConstraintLayout progressConstraintLayout) {
        this.rootView = rootView;
        this.chefHeader = chefHeader;
        this.contentRecyclerView = contentRecyclerView;
        this.progressConstraintLayout = progressConstraintLayout;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChefPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no container layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChefPreferencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment is done manually afterward, so the
        // returned view is always the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_chef_preferences, parent, false);
        // attachToParent true with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChefPreferencesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.chefHeader;
            // The include's id replaces the id of the included layout's root, so the header root
            // is found under chefHeader and handed to the header's own bind.
            View chefHeader = ViewBindings.findChildViewById(rootView, id);
            if (chefHeader == null) {
                break missingId;
            }
            // The nested bind checks its three children before it casts its root. So a header root
            // that is not a ConstraintLayout surfaces as ClassCastException only after those
            // children are found.
            LayoutChefHeaderBinding binding_chefHeader = LayoutChefHeaderBinding.bind(chefHeader);

            id = R.id.contentRecyclerView;
            // The search covers all descendants, including those inside the header, so this id
            // must be unique across both layouts.
            RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (contentRecyclerView == null) {
                break missingId;
            }

            // The root must be a ProgressConstraintLayout, or this cast throws ClassCastException.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            // rootView is passed twice, as the root and as progressConstraintLayout, so both
            // fields hold the same object.
            return new FragmentChefPreferencesBinding((ProgressConstraintLayout) rootView,
                    binding_chefHeader, contentRecyclerView, progressConstraintLayout);
        }
        // id is left at the lookup that failed, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
