/*
 * Binds the item_anchor_img layout to final fields: a LinearLayout root, three ImageViews and a
 * ProgressBar. inflate builds the tree and hands it to bind, which finds each child by id and
 * throws with the missing id's name if one is absent. The root is stored twice, as the private
 * rootView_ that getRoot returns and as the public rootView field. Both hold the same
 * LinearLayout, so a change made through one shows through the other.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

public final class ItemAnchorImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same LinearLayout as rootView_; it is not found by id but taken from the root passed
   * to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first and last parameters receive the same object from bind.
   */
  private ItemAnchorImgBinding(@NonNull LinearLayout rootView_, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPlay, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemAnchorImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is returned; it is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R$layout.item_anchor_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorImgBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Children are looked up in field order, so the first one absent among iv_loading, iv_photo,
    // iv_play and progressBar is the one the error reports.
    missingId: {
      id = R$id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R$id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R$id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R$id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not searched for by id, and the one cast result fills both root fields.
      // A root that is not a LinearLayout throws ClassCastException here, which happens only after
      // all four children were found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ItemAnchorImgBinding((LinearLayout) rootView, ivLoading, ivPhoto, ivPlay,
          progressBar, rootView_);
    }
    // id holds the lookup that failed; getResourceName gives its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
