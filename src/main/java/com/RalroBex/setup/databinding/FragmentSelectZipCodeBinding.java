/*
 * Binds the zip-code search layout, exposing its back and continue buttons, hint and title texts,
 * search field and suggestion list. Either inflate overload inflates
 * R.layout.fragment_select_zip_code and passes the root to bind. bind checks the children one by
 * one in a fixed order and returns a binding only when all of them are present, otherwise it
 * throws naming the first one missing. The root ProgressConstraintLayout is also exposed as
 * progressConstraintLayout.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentSelectZipCodeBinding implements ViewBinding {
  @NonNull
  private final ProgressConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final TextView hintTextView;

  /**
   * Filled from the root view by a cast in bind, so it is the same instance getRoot() returns.
   */
  @NonNull
  public final ProgressConstraintLayout progressConstraintLayout;

  @NonNull
  public final EditText searchZipCodeEditText;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView zipCodeSuggestionRecyclerView;

  private FragmentSelectZipCodeBinding(@NonNull ProgressConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LoadingButton continueButton,
      @NonNull TextView hintTextView, @NonNull ProgressConstraintLayout progressConstraintLayout,
      @NonNull EditText searchZipCodeEditText, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull RecyclerView zipCodeSuggestionRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.hintTextView = hintTextView;
    this.progressConstraintLayout = progressConstraintLayout;
    this.searchZipCodeEditText = searchZipCodeEditText;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.zipCodeSuggestionRecyclerView = zipCodeSuggestionRecyclerView;
  }

  @Override
  @NonNull
  public ProgressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, giving a detached root without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectZipCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; the later addView
    // attaches the root when attachToParent is true and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_select_zip_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectZipCodeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each check writes its id before the search, so whichever lookup first returns null leaves
    // its own id behind. Example: with every view present except searchZipCodeEditText, control
    // breaks out after the hint check and the cast, and the message names searchZipCodeEditText.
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

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      // A cast rather than a lookup: this step never breaks out, but a root of another type throws
      // ClassCastException.
      ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

      id = R.id.searchZipCodeEditText;
      EditText searchZipCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchZipCodeEditText == null) {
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

      id = R.id.zipCodeSuggestionRecyclerView;
      RecyclerView zipCodeSuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeSuggestionRecyclerView == null) {
        break missingId;
      }

      return new FragmentSelectZipCodeBinding((ProgressConstraintLayout) rootView, backButton,
          continueButton, hintTextView, progressConstraintLayout, searchZipCodeEditText,
          subtitleTextView, titleTextView, zipCodeSuggestionRecyclerView);
    }
    // The int id is resolved to its resource name so the failure states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
