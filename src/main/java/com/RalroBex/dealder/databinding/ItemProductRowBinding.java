/*
 * Ties one product row layout to its ConstraintLayout root and eight typed child views. bind looks
 * the children up in the alphabetical order of their field names: current price, delete and
 * details buttons, duration, old price, image, name, progress bar. The first lookup that returns
 * null ends the search, so each failure reports a single missing view even when several are gone.
 * The inflate overloads never attach during inflation, so bind always receives the row root.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.dealder.R;

/**
 * Typed references for item_product_row, one liked product inside a store group. All eight child
 * fields are non-null after bind.
 */
public final class ItemProductRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPriceTextView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView detailsButton;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  /**
   * Non-null after bind, like the other children; its visibility is whatever the layout declares
   * until a caller changes it.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with all eight views present.
   */
  private ItemProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPriceTextView, @NonNull TextView deleteButton,
      @NonNull TextView detailsButton, @NonNull TextView durationTextView,
      @NonNull TextView oldPriceTextView, @NonNull ImageView productImageView,
      @NonNull TextView productNameTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.currentPriceTextView = currentPriceTextView;
    this.deleteButton = deleteButton;
    this.detailsButton = detailsButton;
    this.durationTextView = durationTextView;
    this.oldPriceTextView = oldPriceTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params. A row
    // inflated this way into a RecyclerView then gets the layout manager's default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the item root. The manual addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_row, parent, false);
    if (attachToParent) {
      // Inside RecyclerView.onCreateViewHolder this must stay false, because RecyclerView attaches
      // item views itself and rejects views that already have a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the row root or another view whose descendants hold all eight ids; the root's
   * own id is never matched.
   */
  @NonNull
  public static ItemProductRowBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the failure message names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.currentPriceTextView;
      TextView currentPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceTextView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      TextView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.oldPriceTextView;
      TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      // If this id names a view that is not an ImageView, the assignment throws
      // ClassCastException.
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed root is a ConstraintLayout.
      return new ItemProductRowBinding((ConstraintLayout) rootView, currentPriceTextView,
          deleteButton, detailsButton, durationTextView, oldPriceTextView, productImageView,
          productNameTextView, progressBar);
    }
    // A missing view is reported as NullPointerException with the full name, for example
    // "com.ralroBex.dealder:id/detailsButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
