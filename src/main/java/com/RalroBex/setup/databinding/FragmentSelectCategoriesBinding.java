/*
 * Binds the category selection layout, whose root is a ProgressConstraintLayout, to typed fields
 * for a back button, a category list, a LoadingButton and title and subtitle texts. inflate builds
 * the tree and hands it to bind, which looks up five child views in order. bind throws a
 * NullPointerException naming the first missing id. The root is stored twice, as rootView and as
 * progressConstraintLayout, so both refer to the same object.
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

public final class FragmentSelectCategoriesBinding implements ViewBinding {
  @NonNull
  private final ProgressConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final ProgressConstraintLayout progressConstraintLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; only bind calls it, after all five lookups succeed.
   */
  private FragmentSelectCategoriesBinding(@NonNull ProgressConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView categoriesRecyclerView,
      @NonNull LoadingButton continueButton,
      @NonNull ProgressConstraintLayout progressConstraintLayout,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.continueButton = continueButton;
    this.progressConstraintLayout = progressConstraintLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ProgressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Passing attachToParent as true calls addView on
    // it and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks here with id still set to the missing view's id, so
    // the throw below reports exactly that view.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // No lookup is made for this field, because findChildViewById searches only below the root
      // and the root itself serves as the progress layout. The root is cast instead, so this field
      // cannot trigger the missing-view path.
      ProgressConstraintLayout progressConstraintLayout = (ProgressConstraintLayout) rootView;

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

      return new FragmentSelectCategoriesBinding((ProgressConstraintLayout) rootView, backButton,
          categoriesRecyclerView, continueButton, progressConstraintLayout, subtitleTextView,
          titleTextView);
    }
    // Example: with the back button, list and continue button found but subtitleTextView absent,
    // id is R.id.subtitleTextView and titleTextView is never searched. The message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
