/*
 * Binds the gridpager_item_layout layout, which has no child views declared for binding; only its
 * FlexboxLayout root is exposed. The inflate overloads inflate the layout and pass it to bind.
 * bind performs no id lookups and only casts the root.
 */
package com.ui.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ui.view.R$layout;

public final class GridpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Holds the same object as the root, so flexLayout and getRoot() are interchangeable.
   */
  @NonNull
  public final FlexboxLayout flexLayout;

  private GridpagerItemLayoutBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R$layout.gridpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerItemLayoutBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root would pass both casts (casting null succeeds) and
    // produce a binding with null fields; this check stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FlexboxLayout.
    FlexboxLayout flexLayout = (FlexboxLayout) rootView;

    return new GridpagerItemLayoutBinding((FlexboxLayout) rootView, flexLayout);
  }
}
