/*
 * Binds the store-selection layout, giving typed access to its back and continue buttons, stores
 * list and title texts. inflate inflates R.layout.fragment_select_stores and hands the root to
 * bind, which finds each child by id in a fixed order and throws on the first absent one. The root
 * is a ProgressConstraintLayout and is exposed twice, as getRoot() and as
 * progressConstraintLayout.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.RalroBex.setup.R;
import com.ralroBex.common.core.presentation.view.LoadingButton;
import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;

public final class FragmentSelectStoresBinding implements ViewBinding {
  @NonNull
  private final ProgressConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LoadingButton continueButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ProgressConstraintLayout progressConstraintLayout;

  @NonNull
  public final RecyclerView storesRecyclerView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentSelectStoresBinding(@NonNull ProgressConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LoadingButton continueButton,
      @NonNull ProgressConstraintLayout progressConstraintLayout,
      @NonNull RecyclerView storesRecyclerView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.progressConstraintLayout = progressConstraintLayout;
    this.storesRecyclerView = storesRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ProgressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only safe pairing here, because the
    // two-argument form calls addView on the parent when asked to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs; when
    // attachToParent is true the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.fragment_select_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStoresBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Example: if backButton and continueButton are found but storesRecyclerView is missing, the
    // break leaves id at R.id.storesRecyclerView and the remaining text lookups are skipped.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // No id is set for this step, so it can never be the one named in the exception; a root that
      // is not a ProgressConstraintLayout fails here with ClassCastException.
      ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

      id = R.id.storesRecyclerView;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentSelectStoresBinding((ProgressConstraintLayout) rootView, backButton,
          continueButton, progressConstraintLayout, storesRecyclerView, subtitleTextView,
          titleTextView);
    }
    // getResourceName gives the view's full package:type/entry name, which is appended to the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
