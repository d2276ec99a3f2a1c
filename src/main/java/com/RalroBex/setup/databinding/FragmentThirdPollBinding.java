/*
 * Binds the third poll screen layout, exposing its continue button, options list, question and
 * subtitle as typed fields. inflate inflates R.layout.fragment_third_poll and calls bind, which
 * looks up the four children in order and returns a binding only when all are found. A missing
 * child ends in a NullPointerException naming that view.
 */
package com.RalroBex.setup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.RalroBex.setup.R;
import com.ralroBex.common.core.presentation.view.LoadingButton;

public final class FragmentThirdPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final TextView subtitleTextView;

  private FragmentThirdPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton continueButton, @NonNull RecyclerView optionsRecyclerView,
      @NonNull TextView questionTextView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.optionsRecyclerView = optionsRecyclerView;
    this.questionTextView = questionTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind requires; attaching
    // is done by the explicit addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_third_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPollBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Order matters for the error only: if optionsRecyclerView and subtitleTextView are both
    // absent, the message names optionsRecyclerView because it is checked first.
    missingId: {
      id = R.id.continueButton;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here after all lookups succeed.
      return new FragmentThirdPollBinding((ConstraintLayout) rootView, continueButton,
          optionsRecyclerView, questionTextView, subtitleTextView);
    }
    // Runs only after a break; the name lookup turns the stored id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
