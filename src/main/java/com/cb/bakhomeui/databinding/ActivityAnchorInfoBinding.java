/*
 * Typed access to the ten views of activity_anchor_info that this binding itself owns. bind
 * resolves them by id in a fixed order, stops at the first missing id and throws with its resource
 * name. Only when all ten resolve does the private constructor store them. Callers reach the views
 * through the final fields and the RelativeLayout root through getRoot.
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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binding for activity_anchor_info, the host's page: the scrolling content (which includes the
 * header, info and comment layouts that their own bindings look up from this root), the top bar
 * and the bottom bar with the message and video-call buttons.
 */
public final class ActivityAnchorInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout anchorBottomLayout;

  @NonNull
  public final TextView btnStartMessage;

  @NonNull
  public final LinearLayout btnStartVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvFreeView;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private ActivityAnchorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anchorBottomLayout, @NonNull TextView btnStartMessage,
      @NonNull LinearLayout btnStartVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivReport,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView tvFreeView, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.anchorBottomLayout = anchorBottomLayout;
    this.btnStartMessage = btnStartMessage;
    this.btnStartVideo = btnStartVideo;
    this.ivBack = ivBack;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivReport = ivReport;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.tvFreeView = tvFreeView;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching, then added by hand. This keeps the
    // returned view the layout root rather than the parent, which bind needs. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R$layout.activity_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.anchor_bottom_layout;
      // Each lookup searches the root's descendants. On null, break jumps out of the labelled
      // block to the error and skips the remaining ids.
      LinearLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLayout == null) {
        break missingId;
      }

      id = R$id.btn_start_message;
      TextView btnStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMessage == null) {
        break missingId;
      }

      id = R$id.btn_start_video;
      LinearLayout btnStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideo == null) {
        break missingId;
      }

      id = R$id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R$id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R$id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R$id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R$id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R$id.tv_free_view;
      TextView tvFreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeView == null) {
        break missingId;
      }

      id = R$id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // All ten views were found. The root is cast to RelativeLayout, so a layout with a different
      // root type fails here with ClassCastException.
      return new ActivityAnchorInfoBinding((RelativeLayout) rootView, anchorBottomLayout,
          btnStartMessage, btnStartVideo, ivBack, ivOnlineStatus, ivReport, nestedScrollView,
          shimmerLayout, tvFreeView, tvPrice);
    }
    // For example, if shimmer_layout were absent, id holds that id and getResourceName yields a
    // name ending in id/shimmer_layout. tv_free_view and tv_price are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
