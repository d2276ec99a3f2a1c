/*
 * Binds the fragment_settings layout, exposing its root ProgressConstraintLayout, a TabLayout and
 * a ViewPager2. inflate builds the tree and passes it to bind. bind checks both children and
 * either returns the holder or throws with the missing id's resource name.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.dealder.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Same object as progressConstraintLayout, since bind passes the root into both slots.
     */
    @NonNull
    private final ProgressConstraintLayout rootView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentSettingsBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull ProgressConstraintLayout progressConstraintLayout,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.progressConstraintLayout = progressConstraintLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through the addView below, never by the inflater, so parent
        // only supplies layout parameters here.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        // The root cast runs before any lookup. A root that is not a ProgressConstraintLayout
        // therefore fails with ClassCastException even when both children exist.
        missingId: {
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((ProgressConstraintLayout) rootView,
                    progressConstraintLayout, tabLayout, viewPager);
        }
        // id holds R.id.tabLayout or R.id.viewPager, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
