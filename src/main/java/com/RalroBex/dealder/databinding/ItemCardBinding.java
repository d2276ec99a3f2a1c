/*
 * Holds typed references to the views of the item_card layout, so callers can reach its price and
 * name labels, buttons, overlays and images without repeated lookups. A binding comes from
 * inflate, which inflates the layout and hands the root to bind, or from calling bind directly on
 * a root that is already inflated. bind looks up each required child by id in a fixed order and
 * builds the binding only when every one is found. The first absent id ends the search and is
 * thrown as an exception. getRoot returns the ConstraintLayout root that holds all bound views.
 */
package com.ralroBex.dealder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroBex.common.core.presentation.view.RoundedConstraintLayout;
import com.ralroBex.dealder.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every public field is final and is set once by the private constructor, so instances come only
 * from bind, directly or through inflate, and each field refers to a view inside the root that
 * getRoot returns.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline blurHeightGuideline;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final TextView currentPriceTextView;

  @NonNull
  public final FrameLayout dislikeButton;

  @NonNull
  public final TextView durationTextView;

  /**
   * Found by the resource id left_overlay, whose name differs from this field's name.
   */
  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final FrameLayout likeButton;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final TextView percentageTextView;

  @NonNull
  public final RoundedImageView productImageView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final RoundedConstraintLayout progressBar;

  @NonNull
  public final FrameLayout returnButton;

  /**
   * Found by the resource id right_overlay, whose name differs from this field's name.
   */
  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final AppCompatImageView storeLogoImageView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Only stores references and does no checks, because bind calls it after it has verified that
   * every lookup returned non-null.
   */
  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline blurHeightGuideline,
      @NonNull LinearLayout bottomButtonsLayout, @NonNull TextView currentPriceTextView,
      @NonNull FrameLayout dislikeButton, @NonNull TextView durationTextView,
      @NonNull FrameLayout leftOverlay, @NonNull FrameLayout likeButton,
      @NonNull TextView oldPriceTextView, @NonNull TextView percentageTextView,
      @NonNull RoundedImageView productImageView, @NonNull TextView productNameTextView,
      @NonNull RoundedConstraintLayout progressBar, @NonNull FrameLayout returnButton,
      @NonNull FrameLayout rightOverlay, @NonNull AppCompatImageView storeLogoImageView,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.blurHeightGuideline = blurHeightGuideline;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.currentPriceTextView = currentPriceTextView;
    this.dislikeButton = dislikeButton;
    this.durationTextView = durationTextView;
    this.leftOverlay = leftOverlay;
    this.likeButton = likeButton;
    this.oldPriceTextView = oldPriceTextView;
    this.percentageTextView = percentageTextView;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.progressBar = progressBar;
    this.returnButton = returnButton;
    this.rightOverlay = rightOverlay;
    this.storeLogoImageView = storeLogoImageView;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false for attaching, so parent is used only to build layout
   * params for the root. Attaching is done afterwards by addView, so a true attachToParent with a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same child checks as a direct bind call.
    return bind(root);
  }

  /**
   * The root must be the ConstraintLayout of item_card. It is cast only after all children are
   * found, so a root of another type throws ClassCastException at the return.
   */
  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found,
    // which the error message needs.
    int id;
    // Labeled block: any failed lookup breaks out to the error code after it, and only a full pass
    // of all sixteen lookups reaches the return.
    missingId: {
      id = R.id.blurHeightGuideline;
      Guideline blurHeightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blurHeightGuideline == null) {
        break missingId;
      }

      id = R.id.bottomButtonsLayout;
      LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      // Example: if currentPriceTextView is absent, the first two lookups succeed, id becomes
      // R.id.currentPriceTextView, the check breaks, and the later ids are never searched.
      id = R.id.currentPriceTextView;
      TextView currentPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceTextView == null) {
        break missingId;
      }

      id = R.id.dislikeButton;
      FrameLayout dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.likeButton;
      FrameLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.oldPriceTextView;
      TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.percentageTextView;
      TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      RoundedImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RoundedConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.returnButton;
      FrameLayout returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.storeLogoImageView;
      AppCompatImageView storeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoImageView == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // Passes the views in the constructor's parameter order. Reordering either list would bind
      // views to the wrong fields where their types match.
      return new ItemCardBinding((ConstraintLayout) rootView, blurHeightGuideline,
          bottomButtonsLayout, currentPriceTextView, dislikeButton, durationTextView, leftOverlay,
          likeButton, oldPriceTextView, percentageTextView, productImageView, productNameTextView,
          progressBar, returnButton, rightOverlay, storeLogoImageView, storeNameTextView);
    }
    // The missing child is reported as a NullPointerException with the full resource name, for
    // example "com.ralroBex.dealder:id/likeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
