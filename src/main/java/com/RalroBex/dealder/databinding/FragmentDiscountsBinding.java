/*
 * Wraps the fragment_discounts layout and gives callers typed, non-null references to its root and
 * to eight named descendants. A caller either calls inflate, which builds the view tree and passes
 * it to bind, or calls bind directly on a tree that already exists. bind resolves every field
 * once, up front, so a missing view fails at bind time rather than at first use. The root must
 * itself be a ProgressConstraintLayout, and it is exposed twice: through getRoot and through the
 * progressConstraintLayout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;
import com.ralroBex.common.core.presentation.view.RoundedConstraintLayout;
import com.ralroBex.dealder.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentDiscountsBinding implements ViewBinding {
    /**
     * Same object as progressConstraintLayout, because bind passes the one root view into both
     * constructor slots.
     */
    @NonNull
    private final ProgressConstraintLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final CardStackView cardStackView;

    @NonNull
    public final ImageView emojiImageView;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final RoundedConstraintLayout leaveReviewContainer;

    @NonNull
    public final TextView leaveReviewTextView;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final ProgressConstraintLayout progressConstraintLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so every instance comes from bind, which has already checked each child argument
     * against null.
     */
    private FragmentDiscountsBinding(@NonNull ProgressConstraintLayout rootView,
            @NonNull ImageView arrowImageView, @NonNull CardStackView cardStackView,
            @NonNull ImageView emojiImageView, @NonNull ConstraintLayout emptyView,
            @NonNull RoundedConstraintLayout leaveReviewContainer,
            @NonNull TextView leaveReviewTextView, @NonNull ImageView logoImageView,
            @NonNull ProgressConstraintLayout progressConstraintLayout,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.cardStackView = cardStackView;
        this.emojiImageView = emojiImageView;
        this.emptyView = emptyView;
        this.leaveReviewContainer = leaveReviewContainer;
        this.leaveReviewTextView = leaveReviewTextView;
        this.logoImageView = logoImageView;
        this.progressConstraintLayout = progressConstraintLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ProgressConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent, so the view is neither attached to a container nor given layout
     * parameters from one.
     */
    @NonNull
    public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is still passed so the inflater
        // can build the root's layout parameters from it. When attachToParent is true, the
        // explicit addView then adds the root as the parent's last child.
        View root = inflater.inflate(R.layout.fragment_discounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if bind throws, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDiscountsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first child not found, so only that one id
        // is reported. For example, if arrowImageView is present but cardStackView is absent, the
        // block is left with id equal to R.id.cardStackView.
        missingId: {
            id = R.id.arrowImageView;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has this id. The type comes from the assignment, so a view with the right id but a
            // different class throws ClassCastException instead of taking the null path.
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.cardStackView;
            CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
            if (cardStackView == null) {
                break missingId;
            }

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

            id = R.id.leaveReviewContainer;
            RoundedConstraintLayout leaveReviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (leaveReviewContainer == null) {
                break missingId;
            }

            id = R.id.leaveReviewTextView;
            TextView leaveReviewTextView = ViewBindings.findChildViewById(rootView, id);
            if (leaveReviewTextView == null) {
                break missingId;
            }

            id = R.id.logoImageView;
            ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            // The root itself fills this role, so no lookup or null check is needed. The cast
            // throws ClassCastException if bind is given a root of any other type.
            ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new FragmentDiscountsBinding((ProgressConstraintLayout) rootView, arrowImageView,
                    cardStackView, emojiImageView, emptyView, leaveReviewContainer,
                    leaveReviewTextView, logoImageView, progressConstraintLayout, titleTextView);
        }
        // Reached only through a break, never after the return inside the block. getResourceName
        // turns the int id into its package:type/entry name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
