/*
 * Holds typed references to the views of item_double_auto_complete_text: two parallel sets of
 * views, first and second, each made of a ConstraintLayout, a title TextView and a
 * CustomDropdownSpinner, under a LinearLayout root. inflate inflates the layout and passes its
 * root to bind. bind searches the six children, the first set and then the second, and either
 * returns a binding holding all of them or throws naming the first one absent.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.CustomDropdownSpinner;
import com.ralroBex.dealder.R;

public final class ItemDoubleAutoCompleteTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final CustomDropdownSpinner firstSpinner;

  @NonNull
  public final TextView firstTitleTextView;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final CustomDropdownSpinner secondSpinner;

  @NonNull
  public final TextView secondTitleTextView;

  /**
   * Private, so callers must go through bind or inflate, which verify every view before
   * construction.
   */
  private ItemDoubleAutoCompleteTextBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstContainer, @NonNull CustomDropdownSpinner firstSpinner,
      @NonNull TextView firstTitleTextView, @NonNull ConstraintLayout secondContainer,
      @NonNull CustomDropdownSpinner secondSpinner, @NonNull TextView secondTitleTextView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.firstSpinner = firstSpinner;
    this.firstTitleTextView = firstTitleTextView;
    this.secondContainer = secondContainer;
    this.secondSpinner = secondSpinner;
    this.secondTitleTextView = secondTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A true attachToParent adds it by addView, so
    // parent must then be non-null or a NullPointerException follows.
    View root = inflater.inflate(R.layout.item_double_auto_complete_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleAutoCompleteTextBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block. Because id is set before each search, it then
    // holds the id of the missing view.
    missingId: {
      id = R.id.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.firstSpinner;
      CustomDropdownSpinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = R.id.firstTitleTextView;
      TextView firstTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleTextView == null) {
        break missingId;
      }

      id = R.id.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // Example: if only secondSpinner is absent, the four earlier lookups succeed, id is
      // R.id.secondSpinner at the break, and secondTitleTextView is not searched.
      id = R.id.secondSpinner;
      CustomDropdownSpinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = R.id.secondTitleTextView;
      TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here once all
      // six lookups have passed.
      return new ItemDoubleAutoCompleteTextBinding((LinearLayout) rootView, firstContainer,
          firstSpinner, firstTitleTextView, secondContainer, secondSpinner, secondTitleTextView);
    }
    // Reported as NullPointerException carrying the resource name, for example
    // "com.ralroBex.dealder:id/secondSpinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
