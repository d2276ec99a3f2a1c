/*
 * Binds item_dropdown: a LinearLayout root with one TextView, identifierText. inflate creates the
 * tree and delegates to bind. bind returns a complete holder or throws naming the ID that is
 * absent.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.R;

public final class ItemDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView identifierText;

  private ItemDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView identifierText) {
    this.rootView = rootView;
    this.identifierText = identifierText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the LinearLayout root rather than parent. attachToParent true
    // requires a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The text view is searched for among rootView's descendants. Failing that, the break skips
    // the return.
    missingId: {
      id = R.id.identifierText;
      TextView identifierText = ViewBindings.findChildViewById(rootView, id);
      if (identifierText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ItemDropdownBinding((LinearLayout) rootView, identifierText);
    }
    // id still holds the missing view's ID, which is turned into a resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
