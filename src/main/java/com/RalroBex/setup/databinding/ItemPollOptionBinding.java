/*
 * Binds a poll option item whose layout is a single AppCompatCheckedTextView, exposed both as the
 * root and as chipTextView. inflate inflates R.layout.item_poll_option and passes the root to
 * bind, which only checks it for null and casts it.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.RalroBex.setup.R;

public final class ItemPollOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView chipTextView;

  private ItemPollOptionBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView chipTextView) {
    this.rootView = rootView;
    this.chipTextView = chipTextView;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionBinding bind(@NonNull View rootView) {
    // @NonNull only documents the contract; this run-time check gives a null root a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, because the root is the option view; a root that is not an
    // AppCompatCheckedTextView throws ClassCastException here.
    AppCompatCheckedTextView chipTextView = (AppCompatCheckedTextView) rootView;

    return new ItemPollOptionBinding((AppCompatCheckedTextView) rootView, chipTextView);
  }
}
