/*
 * Wraps item_category_chip, a layout whose single view is an AppCompatCheckedTextView. That view
 * serves as both the root and chipTextView. inflate produces it and bind casts it, with no child
 * search involved.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.ralroBex.common.R;

public final class ItemCategoryChipBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView chipTextView;

  private ItemCategoryChipBinding(@NonNull AppCompatCheckedTextView rootView,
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
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the chip itself, not parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_category_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipBinding bind(@NonNull View rootView) {
    // The annotation gives no runtime guarantee, so a null rootView is rejected here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an AppCompatCheckedTextView throws ClassCastException. chipTextView and
    // rootView then reference one object.
    AppCompatCheckedTextView chipTextView = (AppCompatCheckedTextView) rootView;

    return new ItemCategoryChipBinding((AppCompatCheckedTextView) rootView, chipTextView);
  }
}
