/*
 * Holds typed references to the views of item_chef_response: a response text view, copy and delete
 * image views, and the LinearLayout that contains the icons. Its root LinearLayout is bound twice,
 * once as rootView and once as responseLayout, so both fields refer to the same object. inflate
 * inflates the layout and hands the root to bind, which checks each child in order and throws for
 * the first one not found.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

public final class ItemChefResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout iconsContainer;

  /**
   * Same object as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout responseLayout;

  @NonNull
  public final TextView responseTextView;

  private ItemChefResponseBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyButton,
      @NonNull ImageView deleteButton, @NonNull LinearLayout iconsContainer,
      @NonNull LinearLayout responseLayout, @NonNull TextView responseTextView) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.iconsContainer = iconsContainer;
    this.responseLayout = responseLayout;
    this.responseTextView = responseTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChefResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChefResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView does that afterwards, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chef_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChefResponseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the missing view's id, which the
    // code after the block turns into the message.
    missingId: {
      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // The root view itself is the response layout.
      LinearLayout responseLayout = (LinearLayout) rootView;

      // Searched only after the cast of the root has succeeded. A root that is not a LinearLayout
      // throws ClassCastException before this lookup runs.
      id = R.id.responseTextView;
      TextView responseTextView = ViewBindings.findChildViewById(rootView, id);
      if (responseTextView == null) {
        break missingId;
      }

      return new ItemChefResponseBinding((LinearLayout) rootView, copyButton, deleteButton,
          iconsContainer, responseLayout, responseTextView);
    }
    // Throws NullPointerException naming the missing resource, for example
    // "com.ralroBex.dealder:id/deleteButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
