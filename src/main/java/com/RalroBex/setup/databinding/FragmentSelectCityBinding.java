/*
 * Wraps the select-city screen layout so callers get typed references to its back button, two
 * RecyclerViews, continue button, search field and text views without looking them up by id.
 * Callers either use an inflate overload, which inflates R.layout.fragment_select_city and passes
 * the root to bind, or call bind on a view that is already inflated. bind resolves each required
 * child once and stops at the first missing one, so any binding it returns holds non-null views.
 * The root view is also exposed as progressConstraintLayout, so both fields refer to the same
 * object.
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

public final class FragmentSelectCityBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; the same instance is also stored in
   * progressConstraintLayout.
   */
  @NonNull
  private final ProgressConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView cityPresetsRecyclerView;

  @NonNull
  public final RecyclerView citySuggestionRecyclerView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final TextView hintTextView;

  /**
   * Never looked up by id: bind stores the root view itself here, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final ProgressConstraintLayout progressConstraintLayout;

  @NonNull
  public final EditText searchCityEditText;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentSelectCityBinding(@NonNull ProgressConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView cityPresetsRecyclerView,
      @NonNull RecyclerView citySuggestionRecyclerView, @NonNull LoadingButton continueButton,
      @NonNull TextView hintTextView, @NonNull ProgressConstraintLayout progressConstraintLayout,
      @NonNull EditText searchCityEditText, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cityPresetsRecyclerView = cityPresetsRecyclerView;
    this.citySuggestionRecyclerView = citySuggestionRecyclerView;
    this.continueButton = continueButton;
    this.hintTextView = hintTextView;
    this.progressConstraintLayout = progressConstraintLayout;
    this.searchCityEditText = searchCityEditText;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ProgressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout params are built for that
    // parent while the view stays detached; it is added by hand below only when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each step sets id before it searches, and a null result jumps past the return to the throw.
    // Example: if backButton is found but cityPresetsRecyclerView is not, id still holds
    // R.id.cityPresetsRecyclerView at the throw, and the later lookups never run.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cityPresetsRecyclerView;
      RecyclerView cityPresetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityPresetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.citySuggestionRecyclerView;
      RecyclerView citySuggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (citySuggestionRecyclerView == null) {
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

      // The root is cast instead of searched for, so this step cannot end in a missing-id error; a
      // root of any other type throws ClassCastException here.
      ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

      id = R.id.searchCityEditText;
      EditText searchCityEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchCityEditText == null) {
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

      return new FragmentSelectCityBinding((ProgressConstraintLayout) rootView, backButton,
          cityPresetsRecyclerView, citySuggestionRecyclerView, continueButton, hintTextView,
          progressConstraintLayout, searchCityEditText, subtitleTextView, titleTextView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
