/*
 * Binds the poll screen layout to seven typed child views plus its ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which looks the views up below the root in a fixed order.
 * It stops at the first missing view and throws a NullPointerException naming it. The root is cast
 * and kept separately from headerConstraintLayout, which is a child found by id.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.RalroBex.setup.R;

public final class FragmentPollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * firstStepView, secondStepView and thirdStepView are typed as plain View, so callers get only
     * View methods on them without a cast.
     */
    @NonNull
    public final View firstStepView;

    @NonNull
    public final ConstraintLayout headerConstraintLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final View secondStepView;

    @NonNull
    public final View thirdStepView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; bind calls it only after all seven lookups have returned non-null views.
     */
    private FragmentPollBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView backButton,
                                @NonNull View firstStepView,
                                @NonNull ConstraintLayout headerConstraintLayout,
                                @NonNull LinearLayout progressLayout,
                                @NonNull View secondStepView,
                                @NonNull View thirdStepView,
                                @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.firstStepView = firstStepView;
        this.headerConstraintLayout = headerConstraintLayout;
        this.progressLayout = progressLayout;
        this.secondStepView = secondStepView;
        this.thirdStepView = thirdStepView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPollBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens via addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPollBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in field order. The first null breaks out with id set to that view's id, so
        // later views are not searched and only the first missing one is reported.
        missingId: {
            id = R.id.backButton;
            // findChildViewById searches below rootView, not rootView itself. Its result is
            // assigned to the declared type, so a view of an incompatible class under this id
            // fails with ClassCastException.
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.firstStepView;
            View firstStepView = ViewBindings.findChildViewById(rootView, id);
            if (firstStepView == null) {
                break missingId;
            }

            id = R.id.headerConstraintLayout;
            ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.secondStepView;
            View secondStepView = ViewBindings.findChildViewById(rootView, id);
            if (secondStepView == null) {
                break missingId;
            }

            id = R.id.thirdStepView;
            View thirdStepView = ViewBindings.findChildViewById(rootView, id);
            if (thirdStepView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only here, so a layout whose top view is not a ConstraintLayout
            // fails after all the lookups have passed.
            return new FragmentPollBinding((ConstraintLayout) rootView, backButton, firstStepView,
                    headerConstraintLayout, progressLayout, secondStepView, thirdStepView,
                    viewPager);
        }
        // Example: with backButton and firstStepView found but headerConstraintLayout missing, id
        // is R.id.headerConstraintLayout and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
