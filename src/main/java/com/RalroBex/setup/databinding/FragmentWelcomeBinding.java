/*
 * Binds the welcome screen layout, exposing its continue button, two images and two texts as typed
 * fields. Both inflate overloads inflate R.layout.fragment_welcome and hand the root to bind. bind
 * looks up each child by id in a fixed order and throws for the first one it cannot find, so a
 * returned binding has no null fields. The root ProgressConstraintLayout is also stored as
 * progressConstraintLayout.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.RalroBex.setup.R;
import com.ralroBex.common.core.presentation.view.LoadingButton;
import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ProgressConstraintLayout rootView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Taken from the root by a cast in bind, not by id, so it matches getRoot().
   */
  @NonNull
  public final ProgressConstraintLayout progressConstraintLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView welcomeGirlImageView;

  private FragmentWelcomeBinding(@NonNull ProgressConstraintLayout rootView,
      @NonNull LoadingButton continueButton, @NonNull ImageView logoImageView,
      @NonNull ProgressConstraintLayout progressConstraintLayout,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull ImageView welcomeGirlImageView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.logoImageView = logoImageView;
    this.progressConstraintLayout = progressConstraintLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.welcomeGirlImageView = welcomeGirlImageView;
  }

  @Override
  @NonNull
  public ProgressConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout root for bind; the root joins
    // parent only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Example: if continueButton and logoImageView are found but subtitleTextView is not, id holds
    // R.id.subtitleTextView at the break, and titleTextView and welcomeGirlImageView are never
    // searched.
    missingId: {
      id = R.id.continueButton;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Does not touch id, so the cast can never be reported as a missing view; a root of another
      // type throws ClassCastException.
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

      id = R.id.welcomeGirlImageView;
      ImageView welcomeGirlImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGirlImageView == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ProgressConstraintLayout) rootView, continueButton,
          logoImageView, progressConstraintLayout, subtitleTextView, titleTextView,
          welcomeGirlImageView);
    }
    // Resolves the last id set before the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
