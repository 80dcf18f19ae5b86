/*
 * Binds the item_discover_list layout to final typed fields: a FrameLayout root and eighteen
 * required children. Besides plain image, text and layout views, the children include two
 * LottieAnimationView instances and a DiscoverCoverVideo player. Either inflate overload builds
 * the tree and passes it to bind. bind looks up every child by id in field order and hands all of
 * them, with the cast root, to the private constructor. A single absent child makes bind throw
 * with that child's resource name, so an instance exists only when all eighteen views were found.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.video.videoplayer.DiscoverCoverVideo;

public final class ItemDiscoverListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so it is a separate CardView, not the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LottieAnimationView ivCallLottieview;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llName;

  /**
   * Declared and looked up as a RelativeLayout; the view with id ll_video_call must be one, or
   * bind throws ClassCastException while assigning it.
   */
  @NonNull
  public final RelativeLayout llVideoCall;

  @NonNull
  public final LottieAnimationView lottieLikeView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * bind only finds this player view by id; it does not set a source or start playback.
   */
  @NonNull
  public final DiscoverCoverVideo videoPlayer;

  /**
   * Private so that bind, after checking all eighteen lookups for null, is the only caller; the
   * arguments arrive in the same order the fields are declared.
   */
  private ItemDiscoverListBinding(@NonNull FrameLayout rootView, @NonNull CardView container,
      @NonNull ImageView iv01, @NonNull ImageView ivAvatar,
      @NonNull LottieAnimationView ivCallLottieview, @NonNull ImageView ivCoin,
      @NonNull ImageView ivCountry, @NonNull ImageView ivOnlineStatus,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llName,
      @NonNull RelativeLayout llVideoCall, @NonNull LottieAnimationView lottieLikeView,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvAge, @NonNull TextView tvFreeText,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull DiscoverCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.iv01 = iv01;
    this.ivAvatar = ivAvatar;
    this.ivCallLottieview = ivCallLottieview;
    this.ivCoin = ivCoin;
    this.ivCountry = ivCountry;
    this.ivOnlineStatus = ivOnlineStatus;
    this.llCountry = llCountry;
    this.llName = llName;
    this.llVideoCall = llVideoCall;
    this.lottieLikeView = lottieLikeView;
    this.rlContainer = rlContainer;
    this.tvAge = tvAge;
    this.tvFreeText = tvFreeText;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the FrameLayout root, not the CardView container found inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: the root has no parent and receives no layout params from a container.
   */
  @NonNull
  public static ItemDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root; when it is true, the inflater
    // returns the parent.
    View root = inflater.inflate(R$layout.item_discover_list, parent, false);
    // Manual attach; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, so every id here must sit below the
   * root. Each result is checked before the next lookup starts. The generic return is cast to the
   * field's type, so a view with the right id but another class throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static ItemDiscoverListBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // If the first absent views are tv_age and video_player, the search stops at tv_age, and only
    // that name appears in the message.
    missingId: {
      id = R$id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R$id.iv_01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R$id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R$id.iv_call_lottieview;
      LottieAnimationView ivCallLottieview = ViewBindings.findChildViewById(rootView, id);
      if (ivCallLottieview == null) {
        break missingId;
      }

      id = R$id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R$id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R$id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R$id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R$id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R$id.ll_video_call;
      RelativeLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R$id.lottieLikeView;
      LottieAnimationView lottieLikeView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLikeView == null) {
        break missingId;
      }

      id = R$id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R$id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R$id.tv_free_text;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = R$id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R$id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R$id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R$id.video_player;
      DiscoverCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eighteen children were found, so a root of
      // another type is reported last, as ClassCastException.
      return new ItemDiscoverListBinding((FrameLayout) rootView, container, iv01, ivAvatar,
          ivCallLottieview, ivCoin, ivCountry, ivOnlineStatus, llCountry, llName, llVideoCall,
          lottieLikeView, rlContainer, tvAge, tvFreeText, tvLocation, tvName, tvPrice, videoPlayer);
    }
    // Reached only through a break, so id is always the resource id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
