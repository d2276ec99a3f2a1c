/*
 * Ties the rate-app dialog layout to typed references for its title and its option list. Both
 * inflate overloads end in bind, which looks the two children up in a fixed order: option list
 * first, then title. The first view not found stops the search, so when both are missing only the
 * option list is reported. The constructor is private, so every instance has passed those checks.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

/**
 * Holds the rate-app dialog's title and option list. Both are non-null after bind.
 */
public final class DialogRateAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView optionsRecyclerView;

    @NonNull
    public final TextView rateTitleTextView;

    private DialogRateAppBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView optionsRecyclerView, @NonNull TextView rateTitleTextView) {
        this.rootView = rootView;
        this.optionsRecyclerView = optionsRecyclerView;
        this.rateTitleTextView = rateTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Declared as LinearLayout rather than View, so callers get the root's own type without a
        // cast.
        return rootView;
    }

    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no container layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, so bind gets the layout root and never the
        // parent.
        View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
        // When attachToParent is true, the parent must be non-null because addView is called on
        // it.
        if (attachToParent) {
            // addView without an index appends the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateAppBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        missingId: {
            // Only views below the root are searched; a view with this id elsewhere in the window,
            // or on the root itself, is not found.
            id = R.id.optionsRecyclerView;
            RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (optionsRecyclerView == null) {
                break missingId;
            }

            // If the view under this id is not a TextView, the assignment throws
            // ClassCastException instead of reporting the view as missing.
            id = R.id.rateTitleTextView;
            TextView rateTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (rateTitleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException unless the passed root is a LinearLayout.
            return new DialogRateAppBinding((LinearLayout) rootView, optionsRecyclerView,
                    rateTitleTextView);
        }
        // id is left at the lookup that failed, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
