/*
 * Wraps item_auto_complete_text_view, whose root view is itself a CustomDropdownSpinner. bind
 * therefore does no child lookups: it casts the root and stores it in both the private root and
 * the public spinner field. inflate creates the view and delegates to bind.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralroBex.common.R;
import com.ralroBex.common.core.presentation.view.CustomDropdownSpinner;

public final class ItemAutoCompleteTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomDropdownSpinner rootView;

  @NonNull
  public final CustomDropdownSpinner spinner;

  private ItemAutoCompleteTextViewBinding(@NonNull CustomDropdownSpinner rootView,
      @NonNull CustomDropdownSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public CustomDropdownSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the spinner itself because attachToRoot is false. Attaching happens only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_auto_complete_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoCompleteTextViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here. spinner and the stored root end up
    // as the same object.
    CustomDropdownSpinner spinner = (CustomDropdownSpinner) rootView;

    return new ItemAutoCompleteTextViewBinding((CustomDropdownSpinner) rootView, spinner);
  }
}
