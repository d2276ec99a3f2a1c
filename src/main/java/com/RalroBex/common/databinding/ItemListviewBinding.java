/*
 * Wraps item_listview, a layout consisting of a single TextView. That view is exposed both as the
 * root and as identifierText. inflate creates it and bind casts it, with no child search.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralroBex.common.R;

public final class ItemListviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView identifierText;

  private ItemListviewBinding(@NonNull TextView rootView, @NonNull TextView identifierText) {
    this.rootView = rootView;
    this.identifierText = identifierText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the TextView itself rather than parent. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewBinding bind(@NonNull View rootView) {
    // Since the annotation is not enforced at run time, null is rejected explicitly with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException. identifierText and rootView are the
    // same object.
    TextView identifierText = (TextView) rootView;

    return new ItemListviewBinding((TextView) rootView, identifierText);
  }
}
