/*
 * Typed access to the five views of activity_rank below its ConstraintLayout root. bind finds each
 * view by id in a fixed order. It either builds the binding with all five or throws, naming the
 * first id not found. inflate only creates the tree and optionally attaches it before delegating
 * to bind.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_rank: the top picture, the title bar (a direct child of the ConstraintLayout
 * root) with back button and tab indicator, and the pages of the two ranks.
 */
public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind creates instances, after checking every view.
   */
  private ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView bgTopImg, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout titleBarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgTopImg = bgTopImg;
    this.magicIndicator = magicIndicator;
    this.titleBarLayout = titleBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root. If asked, the parent gets the
    // view through addView, which needs a non-null parent.
    View root = inflater.inflate(R$layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.back_btn;
      // A null from any lookup breaks to the error. findChildViewById searches below the root, so
      // these ids must belong to its descendants.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R$id.bg_top_img;
      ImageView bgTopImg = ViewBindings.findChildViewById(rootView, id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R$id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R$id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R$id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views were found. The root cast throws ClassCastException if the root of
      // activity_rank is not a ConstraintLayout.
      return new ActivityRankBinding((ConstraintLayout) rootView, backBtn, bgTopImg, magicIndicator,
          titleBarLayout, viewPager);
    }
    // If title_bar_layout were missing, the message ends with id/title_bar_layout and view_pager
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
