/*
 * Gives typed access to the twenty views of the anchor header layout, which include two CardView
 * containers, two video player views, a Lottie animation view and several labels. inflate adds the
 * layout's views into a required parent and binds that parent as the root. bind looks each view up
 * by id, one after another. It stops at the first one missing and throws a NullPointerException
 * that names it; otherwise it passes all twenty to the private constructor. The resulting fields
 * are final, so the binding stays fixed to the views found at bind time.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakhomeui.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.video.videoplayer.AnchorHomeVideo;
import com.video.videoplayer.DiscoverCoverVideo;

import java.util.Objects;

public final class AnchorHeaderLayoutBinding implements ViewBinding {
  /**
   * The caller's parent container, not a view built from this layout, so only the View type is
   * known here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAnchorAvatar;

  /**
   * A separate CardView from videoContainer below; each is found under its own id, cv_main_player
   * or video_container.
   */
  @NonNull
  public final CardView cvMainPlayer;

  @NonNull
  public final RoundedImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final LinearLayout llLikeView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlVideoRoot;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvConnectionRate;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final CardView videoContainer;

  /**
   * Declared as DiscoverCoverVideo. The cast is implied by the generic return of
   * findChildViewById, so a view of another class under video_player makes bind throw
   * ClassCastException rather than report a missing id.
   */
  @NonNull
  public final DiscoverCoverVideo videoPlayer;

  /**
   * Same rule as videoPlayer: whatever is found under video_player_main must be an
   * AnchorHomeVideo, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final AnchorHomeVideo videoPlayerMain;

  /**
   * Parameters arrive in the same order bind looks them up, and each is stored unchanged in the
   * field of the same name.
   */
  private AnchorHeaderLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAnchorAvatar, @NonNull CardView cvMainPlayer,
      @NonNull RoundedImageView ivAnchorAvatar, @NonNull ImageView ivCountry,
      @NonNull AppCompatImageView ivLevel, @NonNull AppCompatImageView ivLike,
      @NonNull ImageView ivVideoCall, @NonNull LinearLayout llLikeView,
      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlVideoRoot, @NonNull TextView tvAge, @NonNull TextView tvAnchorName,
      @NonNull TextView tvConnectionRate, @NonNull TextView tvHeightWeight,
      @NonNull TextView tvLikeCount, @NonNull TextView tvOnline, @NonNull CardView videoContainer,
      @NonNull DiscoverCoverVideo videoPlayer, @NonNull AnchorHomeVideo videoPlayerMain) {
    this.rootView = rootView;
    this.clAnchorAvatar = clAnchorAvatar;
    this.cvMainPlayer = cvMainPlayer;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivCountry = ivCountry;
    this.ivLevel = ivLevel;
    this.ivLike = ivLike;
    this.ivVideoCall = ivVideoCall;
    this.llLikeView = llLikeView;
    this.lottieView = lottieView;
    this.rlContainer = rlContainer;
    this.rlVideoRoot = rlVideoRoot;
    this.tvAge = tvAge;
    this.tvAnchorName = tvAnchorName;
    this.tvConnectionRate = tvConnectionRate;
    this.tvHeightWeight = tvHeightWeight;
    this.tvLikeCount = tvLikeCount;
    this.tvOnline = tvOnline;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
    this.videoPlayerMain = videoPlayerMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once, because the views are always attached to it and it serves as
    // the root.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent makes the inflater attach the views immediately, so nothing needs
    // to be added by hand afterwards.
    inflater.inflate(R.layout.anchor_header_layout, parent);
    // Binds the parent, so the lookups search everything the parent holds, not only the views just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static AnchorHeaderLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break, it is exactly the id that came back null.
    int id;
    // A break here jumps past the return to the error code, which is how a single throw handles
    // every missing view.
    missingId: {
      id = R.id.clAnchorAvatar;
      // Each lookup searches only below rootView and never matches rootView itself.
      ConstraintLayout clAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAnchorAvatar == null) {
        break missingId;
      }

      // Checks run in the order written, so when several views are absent, only the earliest in
      // this sequence is named in the error.
      id = R.id.cv_main_player;
      CardView cvMainPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cvMainPlayer == null) {
        break missingId;
      }

      id = R.id.ivAnchorAvatar;
      RoundedImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.ll_like_view;
      LinearLayout llLikeView = ViewBindings.findChildViewById(rootView, id);
      if (llLikeView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_video_root;
      RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRoot == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_connection_rate;
      TextView tvConnectionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionRate == null) {
        break missingId;
      }

      id = R.id.tv_height_weight;
      TextView tvHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWeight == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      DiscoverCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_main;
      AnchorHomeVideo videoPlayerMain = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMain == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, which makes the @NonNull field
      // annotations hold.
      return new AnchorHeaderLayoutBinding(rootView, clAnchorAvatar, cvMainPlayer, ivAnchorAvatar,
          ivCountry, ivLevel, ivLike, ivVideoCall, llLikeView, lottieView, rlContainer, rlVideoRoot,
          tvAge, tvAnchorName, tvConnectionRate, tvHeightWeight, tvLikeCount, tvOnline, videoContainer,
          videoPlayer, videoPlayerMain);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for an id
    // these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
