/*
 * Binds item_collapsible_list: a RoundedConstraintLayout root holding a bottom LinearLayout, a
 * RecyclerView, and an icon and a text view for the show/hide control. inflate builds the tree and
 * passes it to bind. bind finds the four children in a fixed order and returns a holder with all
 * of them set, or throws naming the first one missing. The holder only exposes views; toggling and
 * list contents are handled by whichever code uses these fields.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.R;
import com.ralroBex.common.core.presentation.view.RoundedConstraintLayout;

public final class ItemCollapsibleListBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RecyclerView ingredientsRecyclerView;

  @NonNull
  public final AppCompatImageView showHideIconImageView;

  @NonNull
  public final TextView showHideTextView;

  private ItemCollapsibleListBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull RecyclerView ingredientsRecyclerView,
      @NonNull AppCompatImageView showHideIconImageView, @NonNull TextView showHideTextView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ingredientsRecyclerView = ingredientsRecyclerView;
    this.showHideIconImageView = showHideIconImageView;
    this.showHideTextView = showHideTextView;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsibleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsibleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent; parent only lends
    // layout params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_collapsible_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsibleListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Order: bottomContainer, ingredientsRecyclerView, showHideIconImageView, showHideTextView,
    // each search covering rootView's descendants. For example, if only the icon is missing, the
    // first two lookups succeed, id is set to showHideIconImageView, and the break reports that
    // view. The text view is never searched for in that case.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ingredientsRecyclerView;
      RecyclerView ingredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsRecyclerView == null) {
        break missingId;
      }

      id = R.id.showHideIconImageView;
      AppCompatImageView showHideIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (showHideIconImageView == null) {
        break missingId;
      }

      id = R.id.showHideTextView;
      TextView showHideTextView = ViewBindings.findChildViewById(rootView, id);
      if (showHideTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundedConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemCollapsibleListBinding((RoundedConstraintLayout) rootView, bottomContainer,
          ingredientsRecyclerView, showHideIconImageView, showHideTextView);
    }
    // Converts the failed ID held in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
