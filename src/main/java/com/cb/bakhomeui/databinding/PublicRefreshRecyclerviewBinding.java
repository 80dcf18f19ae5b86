/*
 * Binds the views of the public_refresh_recyclerview layout, whose root is a SmartRefreshLayout
 * holding a back-to-top ImageView, a MultipleView and a RecyclerViewAtViewPager2. Both inflate
 * overloads end in bind, which looks up each required child by ID and fails fast with the resource
 * name of the first one it cannot find.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;

public final class PublicRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private PublicRefreshRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivToTop, @NonNull MultipleView multipleView,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivToTop = ivToTop;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R$layout.public_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // pointing at the first missing child for the error message below.
    missingId: {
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

      id = R$id.recyclerView;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as refreshLayout, so getRoot and refreshLayout are the same object,
      // and a root that is not a SmartRefreshLayout throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new PublicRefreshRecyclerviewBinding((SmartRefreshLayout) rootView, ivToTop,
          multipleView, recyclerView, refreshLayout);
    }
    // Turns the numeric ID into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
