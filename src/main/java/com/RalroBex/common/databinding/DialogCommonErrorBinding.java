/*
 * Binds the dialog_common_error layout: a ConstraintLayout root holding an emoji ImageView and
 * subtitle and title TextViews. inflate builds the view tree and passes it to bind. bind finds the
 * three children in a fixed order and returns a holder with all of them set, or throws naming the
 * first one not found. Every field is final and assigned once, so a holder keeps pointing at the
 * tree it was bound to.
 */
package com.ralroBex.common.databinding;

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

import com.ralroBex.common.R;

public final class DialogCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emojiImageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.emojiImageView = emojiImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which only lends
    // layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run emoji, subtitle, title, and each reassigns id before searching, so a break
    // leaves id on the view that failed. If subtitle and title are both absent, the error names
    // subtitleTextView because it is checked first.
    missingId: {
      id = R.id.emojiImageView;
      ImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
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

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new DialogCommonErrorBinding((ConstraintLayout) rootView, emojiImageView,
          subtitleTextView, titleTextView);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
