/*
 * Turns the activity_level tree into ten typed view fields plus the LinearLayout root. inflate
 * creates the tree and delegates to bind, which is also usable on its own with an already-inflated
 * root. bind walks the IDs in alphabetical order, from iv_img_level to tv_top_up, assigning each
 * lookup to its declared type. The first null result leaves the labelled block carrying that ID,
 * which is turned into a resource name for the thrown NullPointerException. The constructor is
 * reached only when all ten are present, so every field of a returned binding is non-null.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of activity_level.
 */
public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImgLevel;

  @NonNull
  public final ImageView ivLevelTopBg;

  /**
   * levelEmpiricalLayout and levelImgLayout are nested LinearLayouts found by ID, distinct from
   * the root, which stays private and is reached through getRoot.
   */
  @NonNull
  public final LinearLayout levelEmpiricalLayout;

  @NonNull
  public final LinearLayout levelImgLayout;

  /**
   * A ProgressBar typed field; callers set its progress and max directly on this view, and the
   * binding itself keeps no values.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvCurLevel;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevelSub;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvTopUp;

  /**
   * Ten view arguments in lookup order. Private, so bind alone decides that none of them is null.
   */
  private ActivityLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImgLevel,
      @NonNull ImageView ivLevelTopBg,
      @NonNull LinearLayout levelEmpiricalLayout,
      @NonNull LinearLayout levelImgLayout,
      @NonNull ProgressBar pbLevel,
      @NonNull TextView tvCurLevel,
      @NonNull TextView tvExp,
      @NonNull TextView tvLevelSub,
      @NonNull TextView tvNextLevel,
      @NonNull TextView tvTopUp) {
    this.rootView = rootView;
    this.ivImgLevel = ivImgLevel;
    this.ivLevelTopBg = ivLevelTopBg;
    this.levelEmpiricalLayout = levelEmpiricalLayout;
    this.levelImgLayout = levelImgLayout;
    this.pbLevel = pbLevel;
    this.tvCurLevel = tvCurLevel;
    this.tvExp = tvExp;
    this.tvLevelSub = tvLevelSub;
    this.tvNextLevel = tvNextLevel;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override: the root is returned as LinearLayout rather than View, with no cast
    // needed by the caller.
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The explicit
    // addView below does the attaching, so both paths return a root that bind can process the same
    // way.
    View root = inflater.inflate(R$layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Because the IDs are checked alphabetically, the reported ID is the alphabetically first
    // missing one. If both pb_level and tv_exp are absent, only pb_level is named.
    missingId: {
      id = R$id.iv_img_level;
      ImageView ivImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLevel == null) {
        break missingId;
      }

      id = R$id.iv_level_top_bg;
      ImageView ivLevelTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelTopBg == null) {
        break missingId;
      }

      id = R$id.level_empirical_layout;
      LinearLayout levelEmpiricalLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelEmpiricalLayout == null) {
        break missingId;
      }

      id = R$id.level_img_layout;
      LinearLayout levelImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelImgLayout == null) {
        break missingId;
      }

      id = R$id.pb_level;
      // The result is assigned to ProgressBar; a view of another class under pb_level throws a
      // ClassCastException here rather than the missing-view error.
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R$id.tv_cur_level;
      TextView tvCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R$id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R$id.tv_level_sub;
      TextView tvLevelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelSub == null) {
        break missingId;
      }

      id = R$id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R$id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // Reached only after ten successful lookups; the cast of rootView to LinearLayout is the
      // last check made.
      return new ActivityLevelBinding((LinearLayout) rootView, ivImgLevel, ivLevelTopBg, levelEmpiricalLayout, levelImgLayout, pbLevel, tvCurLevel, tvExp, tvLevelSub, tvNextLevel, tvTopUp);
    }
    // id holds the ID whose lookup returned null, never an earlier one, since it is reassigned
    // before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
