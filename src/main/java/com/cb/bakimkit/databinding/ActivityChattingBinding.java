/*
 * Wraps the chat screen layout: inflate builds the view tree from activity_chatting and hands it
 * to bind, which finds each required child by id and stores fifteen view references plus the root
 * in final fields. bind checks views in a fixed order and stops at the first one absent. It turns
 * that id into a resource name for the exception message, so a layout change that drops a view
 * fails as soon as the tree is bound. A view with the wrong type fails the same way, with a
 * ClassCastException. After that, the public fields give direct, non-null access to every bound
 * view.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.video.videoplayer.DiscoverCoverVideo;

public final class ActivityChattingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BroadcastView broadcastView;

  /**
   * Same object as the root view, not a separate child. bind assigns it from the cast root without
   * an id lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout chatRootView;

  @NonNull
  public final ImageView ivLittleFinger;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFreeMsg;

  @NonNull
  public final RelativeLayout rlVideoRoot;

  @NonNull
  public final TextView tvFreeMsg;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final DiscoverCoverVideo videoPlayer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityChattingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull RelativeLayout bottomLayout,
      @NonNull BroadcastView broadcastView, @NonNull RelativeLayout chatRootView,
      @NonNull ImageView ivLittleFinger, @NonNull ImageView ivVideoCall,
      @NonNull LinearLayout llLock, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFreeMsg,
      @NonNull RelativeLayout rlVideoRoot, @NonNull TextView tvFreeMsg, @NonNull TextView tvUnlock,
      @NonNull CardView videoContainer, @NonNull DiscoverCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.bottomLayout = bottomLayout;
    this.broadcastView = broadcastView;
    this.chatRootView = chatRootView;
    this.ivLittleFinger = ivLittleFinger;
    this.ivVideoCall = ivVideoCall;
    this.llLock = llLock;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlFreeMsg = rlFreeMsg;
    this.rlVideoRoot = rlVideoRoot;
    this.tvFreeMsg = tvFreeMsg;
    this.tvUnlock = tvUnlock;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater uses parent only to build the root's
    // layout params. Because the root is added by hand below, inflate still returns the root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view's ID.
    int id;
    // Each lookup writes its id to id before searching, so a null result's break leaves exactly
    // that id behind. For example, with bottom_layout absent, id ends as R.id.bottom_layout and no
    // later view is searched.
    missingId: {
      id = R.id.background_img;
      // The generic lookup is assigned to an ImageView variable, so a view with this id of another
      // type throws ClassCastException here instead of returning null.
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      // No lookup here: the root itself doubles as chatRootView, and id keeps the previous value,
      // which is never read since no break follows until the next assignment.
      RelativeLayout chatRootView = (RelativeLayout) rootView;

      id = R.id.ivLittleFinger;
      ImageView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleFinger == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_free_msg;
      RelativeLayout rlFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlFreeMsg == null) {
        break missingId;
      }

      id = R.id.rl_video_root;
      RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRoot == null) {
        break missingId;
      }

      id = R.id.tv_free_msg;
      TextView tvFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMsg == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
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

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityChattingBinding((RelativeLayout) rootView, backgroundImg, bottomLayout,
          broadcastView, chatRootView, ivLittleFinger, ivVideoCall, llLock, recyclerView,
          refreshLayout, rlFreeMsg, rlVideoRoot, tvFreeMsg, tvUnlock, videoContainer, videoPlayer);
    }
    // getResourceName gives the package:type/entry form, so the message names the view, for
    // example ending in id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
