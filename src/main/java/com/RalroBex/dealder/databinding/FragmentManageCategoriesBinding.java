/*
 * Binds the fragment_manage_categories layout to typed fields: two RecyclerViews, three TextViews
 * and the root ProgressConstraintLayout. inflate creates the view tree and delegates to bind. bind
 * walks the required ids in order and builds the immutable holder only when all of them are
 * present. Otherwise it throws with the resource name of the first id it failed to find.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.dealder.R;

public final class FragmentManageCategoriesBinding implements ViewBinding {
    /**
     * Same instance as progressConstraintLayout; getRoot returns it for use as the fragment's
     * content view.
     */
    @NonNull
    private final ProgressConstraintLayout rootView;

    @NonNull
    public final RecyclerView allCategoriesRecyclerView;

    @NonNull
    public final TextView allTextView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    @NonNull
    public final RecyclerView selectedCategoriesRecyclerView;

    @NonNull
    public final TextView selectedTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Only bind calls this, after each child lookup has returned non-null.
     */
    private FragmentManageCategoriesBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull RecyclerView allCategoriesRecyclerView, @NonNull TextView allTextView,
            @NonNull ProgressConstraintLayout progressConstraintLayout,
            @NonNull RecyclerView selectedCategoriesRecyclerView,
            @NonNull TextView selectedTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.allCategoriesRecyclerView = allCategoriesRecyclerView;
        this.allTextView = allTextView;
        this.progressConstraintLayout = progressConstraintLayout;
        this.selectedCategoriesRecyclerView = selectedCategoriesRecyclerView;
        this.selectedTextView = selectedTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentManageCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. Passing parent with false only supplies layout
        // parameters, and a true attachToParent is handled by the explicit addView.
        View root = inflater.inflate(R.layout.fragment_manage_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageCategoriesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        // The order of lookups decides which id appears in the error. If allTextView and
        // selectedTextView were both missing, only allTextView would be reported.
        missingId: {
            id = R.id.allCategoriesRecyclerView;
            // Returns null when no descendant of rootView carries this id, which leads to the
            // break below.
            RecyclerView allCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (allCategoriesRecyclerView == null) {
                break missingId;
            }

            id = R.id.allTextView;
            TextView allTextView = ViewBindings.findChildViewById(rootView, id);
            if (allTextView == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so it has no null check. A root of another
            // class fails here with ClassCastException.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            id = R.id.selectedCategoriesRecyclerView;
            RecyclerView selectedCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (selectedCategoriesRecyclerView == null) {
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

            return new FragmentManageCategoriesBinding((ProgressConstraintLayout) rootView,
                    allCategoriesRecyclerView, allTextView, progressConstraintLayout,
                    selectedCategoriesRecyclerView, selectedTextView, titleTextView);
        }
        // id still holds the value set just before the failed lookup, so this names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
