/*
 * Holds typed references to the five named views of fragment_rank and its LinearLayout root. A
 * binding comes either from inflate, which ends in bind, or from a direct bind call on an existing
 * tree. bind stops at the first absent id and throws, so every field of a built instance is
 * non-null.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_rank: the week/month switch above the rank list and its empty view.
 */
public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthBtn;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView weekBtn;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull TextView monthBtn,
      @NonNull MultipleView multipleView, @NonNull RecyclerView rankRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView weekBtn) {
    this.rootView = rootView;
    this.monthBtn = monthBtn;
    this.multipleView = multipleView;
    this.rankRecyclerView = rankRecyclerView;
    this.refreshLayout = refreshLayout;
    this.weekBtn = weekBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to its container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater derive LayoutParams for the LinearLayout root. Setting
    // attachToParent to true with a null parent makes the addView below fail.
    View root = inflater.inflate(R$layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // Ids are tried in alphabetical order, month_btn to week_btn. If week_btn alone were absent,
    // the four views before it would be found and then discarded by the throw.
    missingId: {
      id = R$id.month_btn;
      TextView monthBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBtn == null) {
        break missingId;
      }

      id = R$id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R$id.rank_recycler_view;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R$id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R$id.week_btn;
      TextView weekBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekBtn == null) {
        break missingId;
      }

      // The cast assumes fragment_rank's root is a LinearLayout.
      return new FragmentRankBinding((LinearLayout) rootView, monthBtn, multipleView,
          rankRecyclerView, refreshLayout, weekBtn);
    }
    // The id left over from the failed lookup becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
