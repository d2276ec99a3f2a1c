/*
 * Binds a list item whose whole layout is one TextView, so the root and cityNameTextView are the
 * same view. inflate inflates R.layout.item_city_preset and passes the root to bind, which needs
 * no id lookups.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.RalroBex.setup.R;

public final class ItemCityPresetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cityNameTextView;

  private ItemCityPresetBinding(@NonNull TextView rootView, @NonNull TextView cityNameTextView) {
    this.rootView = rootView;
    this.cityNameTextView = cityNameTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityPresetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // named NullPointerException instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item has no children to search; the root itself is the city name view, and a root of
    // another type throws ClassCastException.
    TextView cityNameTextView = (TextView) rootView;

    return new ItemCityPresetBinding((TextView) rootView, cityNameTextView);
  }
}
