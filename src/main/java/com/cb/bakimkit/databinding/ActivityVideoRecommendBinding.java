/*
 * Binds the video recommendation screen from activity_video_recommend: a ConstraintLayout root,
 * ImageViews ivBack and ivMore, the LinearLayout llNewGuide, a LottieAnimationView, a
 * SmartRefreshLayout, two TextViews and a ViewPager2. inflate creates the tree and hands it to
 * bind, which checks the eight id lookups in a fixed order. bind throws NullPointerException
 * naming the first view not found. The root is stored twice, as rootView and as cslRoot, both the
 * same ConstraintLayout.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llNewGuide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHistoryRecommend;

  @NonNull
  public final TextView tvRecommend;

  /**
   * bind requires the view with id viewPager2 to be an androidx ViewPager2 or a subclass, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout llNewGuide, @NonNull LottieAnimationView lottieView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHistoryRecommend,
      @NonNull TextView tvRecommend, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llNewGuide = llNewGuide;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvHistoryRecommend = tvHistoryRecommend;
    this.tvRecommend = tvRecommend;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added below, so
    // the method still returns the root and not parent.
    View root = inflater.inflate(R.layout.activity_video_recommend, parent, false);
    // Precondition: parent must not be null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view's ID.
    int id;
    missingId: {
      // The cast happens before any lookup and before id is set. A root that is not a
      // ConstraintLayout throws ClassCastException here and never reaches the missing-id message.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      // From here each id is written before its lookup, so a break leaves id naming the view that
      // was null. For example, if lottieView is missing, id is R.id.lottieView and refreshLayout
      // onward are skipped.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llNewGuide;
      LinearLayout llNewGuide = ViewBindings.findChildViewById(rootView, id);
      if (llNewGuide == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvHistoryRecommend;
      TextView tvHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cslRoot, so getRoot() and cslRoot
      // refer to the same view.
      return new ActivityVideoRecommendBinding((ConstraintLayout) rootView, cslRoot, ivBack, ivMore,
          llNewGuide, lottieView, refreshLayout, tvHistoryRecommend, tvRecommend, viewPager2);
    }
    // getResourceName turns the int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
