/*
 * Binds the second poll layout to typed fields for its option RecyclerView and question TextView.
 * inflate builds the view tree and delegates to bind. bind requires both views below the root and
 * throws a NullPointerException naming the first absent id.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.RalroBex.setup.R;

public final class FragmentSecondPollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView optionsRecyclerView;

    @NonNull
    public final TextView questionTextView;

    /**
     * Reached only from bind once both lookups succeed, so neither field is null after
     * construction.
     */
    private FragmentSecondPollBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView optionsRecyclerView,
                                      @NonNull TextView questionTextView) {
        this.rootView = rootView;
        this.optionsRecyclerView = optionsRecyclerView;
        this.questionTextView = questionTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecondPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecondPollBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent only shapes layout params.
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_second_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecondPollBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block gives failures a single exit: break leaves id at the view that was
        // not found.
        missingId: {
            id = R.id.optionsRecyclerView;
            RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (optionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.questionTextView;
            TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionTextView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a top view other than ConstraintLayout
            // throws ClassCastException here.
            return new FragmentSecondPollBinding((ConstraintLayout) rootView, optionsRecyclerView,
                    questionTextView);
        }
        // For example, a layout lacking optionsRecyclerView stops at the first check and reports
        // that id's full resource name without searching for questionTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
