/*
 * Binds the fragment_manage_stores layout, exposing three RecyclerViews, an EditText, three
 * TextViews and the root ProgressConstraintLayout as final fields. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, then calls bind. bind looks up each
 * required child under the root in a fixed order. It either returns a fully populated holder or
 * throws a NullPointerException naming the first absent id.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.dealder.R;

public final class FragmentManageStoresBinding implements ViewBinding {
    /**
     * Same view as progressConstraintLayout, since both constructor arguments receive the root.
     */
    @NonNull
    private final ProgressConstraintLayout rootView;

    @NonNull
    public final RecyclerView allStoresRecyclerView;

    @NonNull
    public final TextView allTextView;

    @NonNull
    public final RecyclerView citySuggestionRecyclerView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    @NonNull
    public final EditText searchCityEditText;

    @NonNull
    public final RecyclerView selectedStoresRecyclerView;

    @NonNull
    public final TextView selectedTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so instances are created only by bind with non-null, already resolved children.
     */
    private FragmentManageStoresBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull RecyclerView allStoresRecyclerView, @NonNull TextView allTextView,
            @NonNull RecyclerView citySuggestionRecyclerView,
            @NonNull ProgressConstraintLayout progressConstraintLayout,
            @NonNull EditText searchCityEditText, @NonNull RecyclerView selectedStoresRecyclerView,
            @NonNull TextView selectedTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.allStoresRecyclerView = allStoresRecyclerView;
        this.allTextView = allTextView;
        this.citySuggestionRecyclerView = citySuggestionRecyclerView;
        this.progressConstraintLayout = progressConstraintLayout;
        this.searchCityEditText = searchCityEditText;
        this.selectedStoresRecyclerView = selectedStoresRecyclerView;
        this.selectedTextView = selectedTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is not attached and gets no container
     * layout parameters.
     */
    @NonNull
    public static FragmentManageStoresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageStoresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. When it is true, the root is added as
        // the last child of parent by the addView below, and only then bound.
        View root = inflater.inflate(R.layout.fragment_manage_stores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageStoresBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the failed
        // view. If allStoresRecyclerView and allTextView are found but citySuggestionRecyclerView
        // is not, the error names citySuggestionRecyclerView.
        missingId: {
            id = R.id.allStoresRecyclerView;
            // findChildViewById searches rootView's descendants and yields null if none has the
            // id.
            RecyclerView allStoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (allStoresRecyclerView == null) {
                break missingId;
            }

            id = R.id.allTextView;
            TextView allTextView = ViewBindings.findChildViewById(rootView, id);
            if (allTextView == null) {
                break missingId;
            }

            id = R.id.citySuggestionRecyclerView;
            RecyclerView citySuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (citySuggestionRecyclerView == null) {
                break missingId;
            }

            // Not searched for, because the root is this view. A root that is not a
            // ProgressConstraintLayout throws ClassCastException here, after the first three
            // lookups have already succeeded.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            id = R.id.searchCityEditText;
            // A view with this id that is not an EditText passes the lookup, then throws
            // ClassCastException on assignment rather than taking the null path.
            EditText searchCityEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchCityEditText == null) {
                break missingId;
            }

            id = R.id.selectedStoresRecyclerView;
            RecyclerView selectedStoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectedStoresRecyclerView == null) {
                break missingId;
            }

            id = R.id.selectedTextView;
            TextView selectedTextView = ViewBindings.findChildViewById(rootView, id);
            if (selectedTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null.
            return new FragmentManageStoresBinding((ProgressConstraintLayout) rootView,
                    allStoresRecyclerView, allTextView, citySuggestionRecyclerView,
                    progressConstraintLayout, searchCityEditText, selectedStoresRecyclerView,
                    selectedTextView, titleTextView);
        }
        // Runs only after a break. It converts the int id to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
