/*
 * Wraps item_edit_text, whose only view is an EditText used as both root and editText. inflate
 * produces the view and bind casts it without any child lookup.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralroBex.common.R;

public final class ItemEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editText;

  private ItemEditTextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the EditText itself, not parent. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTextBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null argument is turned into a
    // NullPointerException here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-EditText root throws ClassCastException. editText and rootView then hold the same
    // object.
    EditText editText = (EditText) rootView;

    return new ItemEditTextBinding((EditText) rootView, editText);
  }
}
