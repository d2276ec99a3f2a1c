/*
 * Ties one rate-app option row, a FrameLayout holding a single TextView, to typed references. Both
 * inflate overloads end in bind, which finds titleTextView below the root and wraps the two views
 * through the private constructor. A missing label is reported as NullPointerException, and a
 * wrong root type as ClassCastException. LayoutChefHeaderBinding also uses the id titleTextView,
 * but each lookup stays within its own root, so the two layouts do not interfere.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

/**
 * Typed reference to the single option label of item_rate_app_option. It is non-null after bind.
 */
public final class ItemRateAppOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller.
   */
  private ItemRateAppOptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRateAppOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent to the three-argument overload, so the FrameLayout's layout_*
    // attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRateAppOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the item root. When attachToParent is true it is added
    // by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rate_app_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRateAppOptionBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that returned null.
    int id;
    missingId: {
      id = R.id.titleTextView;
      // Searches descendants only; a root that carries this id itself does not count.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a FrameLayout.
      return new ItemRateAppOptionBinding((FrameLayout) rootView, titleTextView);
    }
    // Reported as NullPointerException carrying the resource name, for example
    // "com.ralroBex.dealder:id/titleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
