/*
 * Wraps item_loading_button, whose only view is a LoadingButton. The same instance is stored as
 * the root and as the public button field. inflate creates it and bind casts it directly.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralroBex.common.R;
import com.ralroBex.common.core.presentation.view.LoadingButton;

public final class ItemLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final LoadingButton rootView;

  @NonNull
  public final LoadingButton button;

  private ItemLoadingButtonBinding(@NonNull LoadingButton rootView, @NonNull LoadingButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LoadingButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the button, not parent. attachToParent true
    // requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingButtonBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here and reported as a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view class throws ClassCastException. button and rootView then reference one
    // object.
    LoadingButton button = (LoadingButton) rootView;

    return new ItemLoadingButtonBinding((LoadingButton) rootView, button);
  }
}
