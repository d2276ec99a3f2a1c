/*
 * Ties the chef header layout to typed references: a ConstraintLayout with an avatar image, a back
 * control and a title. It is used on its own through inflate, and nested through bind when
 * FragmentChefPreferencesBinding passes it the view found under its include id. bind checks the
 * avatar, the back button and the title in that order and throws for the first one missing. In the
 * nested case the error therefore names a header id, even though the outer bind made the call.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

/**
 * Typed references for layout_chef_header, the header included by fragment_chef_preferences. All
 * three child fields are non-null after bind.
 */
public final class LayoutChefHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleTextView;

  private LayoutChefHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TextView backButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.backButton = backButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChefHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header root's layout_* attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChefHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that bind receives the header root and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_chef_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChefHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup. A break leaves it on the first view that was missing.
    int id;
    missingId: {
      id = R.id.avatarImageView;
      // Lookups reach every depth below the passed view, so bind works the same on a standalone
      // header and on the include root.
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // Searched within this header only; a titleTextView in another layout sits under a different
      // root and is never found here.
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed root is a ConstraintLayout.
      return new LayoutChefHeaderBinding((ConstraintLayout) rootView, avatarImageView, backButton,
          titleTextView);
    }
    // Throws NullPointerException naming the missing resource, for example
    // "com.ralroBex.dealder:id/backButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
