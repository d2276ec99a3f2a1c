/*
 * Binds view_info_snack_bar: a RelativeLayout root containing a RoundedLinearLayout content area
 * and a message TextView. inflate builds the tree and hands it to bind. bind looks up both
 * children, content first, and returns a complete holder or throws naming the first one missing.
 */
package com.ralroBex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.R;
import com.ralroBex.common.core.presentation.view.RoundedLinearLayout;

public final class ViewInfoSnackBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedLinearLayout contentView;

  @NonNull
  public final TextView messageTextView;

  private ViewInfoSnackBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedLinearLayout contentView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root rather than parent, which only lends
    // layout params. attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_info_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoSnackBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each search covers all of rootView's descendants, so a match can sit at any depth below the
    // root. If both views are absent, contentView is reported because it is checked first.
    missingId: {
      id = R.id.contentView;
      RoundedLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ViewInfoSnackBarBinding((RelativeLayout) rootView, contentView, messageTextView);
    }
    // Turns the failed ID still held in id into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
