/*
 * Holds typed references to the views of the anchor comment layout, so callers can use them
 * without repeated lookups. inflate puts the layout's views straight into the given parent and
 * then hands that parent to bind. bind looks up the eleven required children by id in a fixed
 * order and builds the binding only when every one is found. The first absent id ends the search
 * and is reported by its resource name in a NullPointerException. The private constructor sets
 * every field once, so a binding never changes after bind returns.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R;

import java.util.Objects;

public final class AnchorCommentLayoutBinding implements ViewBinding {
  /**
   * Typed only as View because the root is the caller's parent container, not a view created from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView commentCardView;

  @NonNull
  public final ImageView ivFoldIcon;

  @NonNull
  public final ImageView ivTopUnfold;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llAllComments;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvFoldDesc;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRatingScore;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private AnchorCommentLayoutBinding(@NonNull View rootView, @NonNull CardView commentCardView,
      @NonNull ImageView ivFoldIcon, @NonNull ImageView ivTopUnfold, @NonNull View lineDivider,
      @NonNull LinearLayout llAllComments, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvCommentList, @NonNull RecyclerView rvContent,
      @NonNull TextView tvFoldDesc, @NonNull TextView tvRatingCount,
      @NonNull TextView tvRatingScore) {
    this.rootView = rootView;
    this.commentCardView = commentCardView;
    this.ivFoldIcon = ivFoldIcon;
    this.ivTopUnfold = ivTopUnfold;
    this.lineDivider = lineDivider;
    this.llAllComments = llAllComments;
    this.ratingBar = ratingBar;
    this.rvCommentList = rvCommentList;
    this.rvContent = rvContent;
    this.tvFoldDesc = tvFoldDesc;
    this.tvRatingCount = tvRatingCount;
    this.tvRatingScore = tvRatingScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" because this overload has no detached form: the views
    // always go into parent, and parent becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the views and returns the parent
    // itself, so its result is not needed.
    inflater.inflate(R.layout.anchor_comment_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AnchorCommentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Any break skips the return and falls through to the error below, so reaching the return
    // means all eleven lookups succeeded.
    missingId: {
      id = R.id.comment_card_view;
      // findChildViewById searches only rootView's children and their descendants, so rootView
      // itself never matches an id.
      CardView commentCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.ivFoldIcon;
      ImageView ivFoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldIcon == null) {
        break missingId;
      }

      id = R.id.ivTopUnfold;
      ImageView ivTopUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUnfold == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.llAllComments;
      LinearLayout llAllComments = ViewBindings.findChildViewById(rootView, id);
      if (llAllComments == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvFoldDesc;
      TextView tvFoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldDesc == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRatingScore;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      return new AnchorCommentLayoutBinding(rootView, commentCardView, ivFoldIcon, ivTopUnfold,
          lineDivider, llAllComments, ratingBar, rvCommentList, rvContent, tvFoldDesc,
          tvRatingCount, tvRatingScore);
    }
    // Example: if comment_card_view is found but ivFoldIcon is not, id still holds
    // R.id.ivFoldIcon, and its full resource name goes into the message. If an id is unknown to
    // these resources, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
