/*
 * Holds typed references to the views of item_collapsible_store: two ConstraintLayout containers,
 * store logo and name views, an arrow image, a product RecyclerView and a LoadingButton, all under
 * a RoundedConstraintLayout root. inflate inflates that layout and passes its root to bind. bind
 * looks up seven children in a fixed order and builds the binding only if all of them are found.
 * Otherwise it throws for the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.LoadingButton;
import com.ralroBex.common.core.presentation.view.RoundedConstraintLayout;
import com.ralroBex.dealder.R;

/**
 * Fields are final and assigned once in the private constructor, so every instance is built
 * through bind after all seven lookups succeed.
 */
public final class ItemCollapsibleStoreBinding implements ViewBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout collapsingLayout;

  @NonNull
  public final LoadingButton generateButton;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final ImageView storeLogoImageView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final ConstraintLayout topContainer;

  private ItemCollapsibleStoreBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout collapsingLayout,
      @NonNull LoadingButton generateButton, @NonNull RecyclerView productsRecyclerView,
      @NonNull ImageView storeLogoImageView, @NonNull TextView storeNameTextView,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.collapsingLayout = collapsingLayout;
    this.generateButton = generateButton;
    this.productsRecyclerView = productsRecyclerView;
    this.storeLogoImageView = storeLogoImageView;
    this.storeNameTextView = storeNameTextView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsibleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsibleStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent shape
    // its layout params. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collapsible_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsibleStoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null result breaks out with id still naming the view that was missing,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      ConstraintLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.generateButton;
      LoadingButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.storeLogoImageView;
      ImageView storeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoImageView == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // Searched last. If only topContainer is missing, the six earlier lookups succeed first and
      // id is R.id.topContainer at the break.
      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout. Any other root type throws ClassCastException
      // here, after the child lookups have all passed.
      return new ItemCollapsibleStoreBinding((RoundedConstraintLayout) rootView, arrowImageView,
          collapsingLayout, generateButton, productsRecyclerView, storeLogoImageView,
          storeNameTextView, topContainer);
    }
    // A missing view is reported as NullPointerException with the full name, for example
    // "com.ralroBex.dealder:id/generateButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
