/*
 * Binds the nine named views of fragment_hot_b and its RelativeLayout root into one object of
 * public final fields. Both inflate methods inflate the layout and pass the result to bind, which
 * also works on its own for a tree inflated elsewhere. bind checks every id before calling the
 * private constructor, so an instance exists only when all nine views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakbaseres.MultipleView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_hot_b, the one-card-a-page host list (mode B) under a top bar with the
 * language filter, rank and daily-box buttons.
 */
public final class FragmentHotBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final ImageView rankBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A second RelativeLayout, but a distinct child: ViewBindings.findChildViewById searches the
   * root's children, not the root itself, so topLayout is never the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentHotBBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView dayBoxStatusTv,
      @NonNull ImageView filterBtn, @NonNull TextView filterTv, @NonNull MultipleView multipleView,
      @NonNull ImageView rankBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.filterBtn = filterBtn;
    this.filterTv = filterTv;
    this.multipleView = multipleView;
    this.rankBtn = rankBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no LayoutParams from a container; the caller adds
    // getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for LayoutParams. Attaching happens on the next line
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R$layout.fragment_hot_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // Lookups run in alphabetical order of id name, day_box_btn first and top_layout last. The
    // first absent one leaves id set and breaks out to the throw.
    missingId: {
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

      id = R$id.filter_btn;
      ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R$id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R$id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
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

      id = R$id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentHotBBinding((RelativeLayout) rootView, dayBoxBtn, dayBoxStatusTv,
          filterBtn, filterTv, multipleView, rankBtn, recyclerView, refreshLayout, topLayout);
    }
    // Turns the failing int id into its resource name, for example one ending in id/filter_tv, so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
