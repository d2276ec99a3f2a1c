/*
 * Inflates or wraps the custom_spinner_dropdown layout and returns typed references to its
 * LinearLayout root and the ListView inside it. Both inflate overloads end in bind, which looks
 * the list up by ID. A caller therefore gets either a holder with every field set or an exception
 * that names the missing view.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.R;

public final class CustomSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView customSpinnerList;

  private CustomSpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ListView customSpinnerList) {
    this.rootView = rootView;
    this.customSpinnerList = customSpinnerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. Attaching is done by hand afterwards, so a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The ListView is searched for among rootView's descendants, not the root itself. Leaving the
    // block by break skips the return and falls through to the error below.
    missingId: {
      id = R.id.custom_spinner_list;
      ListView customSpinnerList = ViewBindings.findChildViewById(rootView, id);
      if (customSpinnerList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomSpinnerDropdownBinding((LinearLayout) rootView, customSpinnerList);
    }
    // id still holds the ID whose lookup failed, so the message names that view by its resource
    // name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
