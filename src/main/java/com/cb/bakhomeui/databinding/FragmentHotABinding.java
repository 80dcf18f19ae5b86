/*
 * Gives typed, non-null handles to the thirteen named views of the fragment_hot_a layout, plus its
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind directly on a tree inflated elsewhere. bind looks each
 * id up in a fixed order, then either builds the binding in one constructor call or throws, so a
 * half-filled instance never exists. All fields are final, so a binding stays tied to the one tree
 * it was built from.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakbaseres.MultipleView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;

/**
 * Binding for fragment_hot_a, the two-column host list (mode A) with its language row, filter,
 * rank and daily-box buttons. coordinatorLayout sits directly in the RelativeLayout root.
 */
public final class FragmentHotABinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the concrete RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView countryRecyclerview;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView noUserTv;

  @NonNull
  public final ImageView rankBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so that bind is the only way to build an instance. It stores its arguments unchanged
   * and checks nothing itself, relying on bind having rejected every null first.
   */
  private FragmentHotABinding(@NonNull RelativeLayout rootView, @NonNull TextView appNameTv,
      @NonNull BroadcastView broadcastView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView countryRecyclerview, @NonNull LottieAnimationView dayBoxBtn,
      @NonNull TextView dayBoxStatusTv, @NonNull ImageView ivFilter, @NonNull ImageView ivToTop,
      @NonNull MultipleView multipleView, @NonNull TextView noUserTv, @NonNull ImageView rankBtn,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.broadcastView = broadcastView;
    this.coordinatorLayout = coordinatorLayout;
    this.countryRecyclerview = countryRecyclerview;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.ivFilter = ivFilter;
    this.ivToTop = ivToTop;
    this.multipleView = multipleView;
    this.noUserTv = noUserTv;
    this.rankBtn = rankBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams. The
    // caller sets them, or the container supplies defaults, when the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root
    // from the parent's type, while this method keeps the choice to attach. If attachToParent is
    // true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R$layout.fragment_hot_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHotABinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // The labeled block is the single failure exit: each break skips the return and falls through
    // to the throw below. Lookups follow the alphabetical order of the id names, so if both
    // iv_filter and rank_btn were absent, the message would name iv_filter.
    missingId: {
      id = R$id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R$id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R$id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R$id.country_recyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }

      id = R$id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R$id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R$id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R$id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R$id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R$id.no_user_tv;
      TextView noUserTv = ViewBindings.findChildViewById(rootView, id);
      if (noUserTv == null) {
        break missingId;
      }

      id = R$id.rank_btn;
      ImageView rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R$id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A view of another type passed to
      // bind fails here with ClassCastException, not with the missing-view message.
      return new FragmentHotABinding((RelativeLayout) rootView, appNameTv, broadcastView,
          coordinatorLayout, countryRecyclerview, dayBoxBtn, dayBoxStatusTv, ivFilter, ivToTop,
          multipleView, noUserTv, rankBtn, recyclerView, refreshLayout);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/app_name_tv
    // for the first lookup, which reads better in a crash log than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
