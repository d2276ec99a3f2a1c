/*
 * Holds typed references to the views of item_double_edit_text: two parallel sets of views, first
 * and second, each made of a ConstraintLayout, a title TextView and an EditText, under a
 * LinearLayout root. inflate inflates the layout and hands its root to bind. bind looks up the six
 * children in order and builds the binding only if all are found. Otherwise it throws for the
 * first id that is missing.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

/**
 * Every public field is final and set once by the private constructor, so each instance refers to
 * views found under one root.
 */
public final class ItemDoubleEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextView firstTitleTextView;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextView secondTitleTextView;

  private ItemDoubleEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstContainer, @NonNull EditText firstEditText,
      @NonNull TextView firstTitleTextView, @NonNull ConstraintLayout secondContainer,
      @NonNull EditText secondEditText, @NonNull TextView secondTitleTextView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.firstEditText = firstEditText;
    this.firstTitleTextView = firstTitleTextView;
    this.secondContainer = secondContainer;
    this.secondEditText = secondEditText;
    this.secondTitleTextView = secondTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView attaches
    // the root when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_double_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id left at the missing view's id, and only a
    // full pass reaches the return.
    missingId: {
      id = R.id.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      // Example: if firstEditText is absent, firstContainer is found, id becomes
      // R.id.firstEditText, the check breaks, and none of the four later views are searched.
      id = R.id.firstEditText;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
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

      id = R.id.secondEditText;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.secondTitleTextView;
      TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another type throws ClassCastException here after all six
      // lookups succeed.
      return new ItemDoubleEditTextBinding((LinearLayout) rootView, firstContainer, firstEditText,
          firstTitleTextView, secondContainer, secondEditText, secondTitleTextView);
    }
    // Fails with NullPointerException and the full resource name, for example
    // "com.ralroBex.dealder:id/firstEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
