/*
 * Gives typed access to six views of fragment_home under a RelativeLayout root. inflate builds the
 * tree detached and adds it to the parent only when asked. bind then finds every view by id in a
 * fixed order and throws with the name of the first missing id. Only a complete set reaches the
 * private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.cb.bakhomeui.view.HomeNavContainerView;
import com.ui.view.CountDownView;

/**
 * Binding for fragment_home: the container of the hot list navigation (list A or B), the new-user
 * pack banner with its countdown and the floating advert.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final HomeNavContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivAdSet;

  @NonNull
  public final LinearLayout llAdSet;

  @NonNull
  public final LinearLayout llNewPack;

  @NonNull
  public final TextView tvNewPackOff;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownView countDownView, @NonNull HomeNavContainerView fragmentContainerView,
      @NonNull ImageView ivAdSet, @NonNull LinearLayout llAdSet, @NonNull LinearLayout llNewPack,
      @NonNull TextView tvNewPackOff) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.fragmentContainerView = fragmentContainerView;
    this.ivAdSet = ivAdSet;
    this.llAdSet = llAdSet;
    this.llNewPack = llNewPack;
    this.tvNewPackOff = tvNewPackOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned for bind. Attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R$layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.count_down_view;
      // Lookups search the root's descendants. The first null breaks out of the labelled block and
      // leaves id set to the id that failed.
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R$id.fragment_container_view;
      // Assigning the generic lookup result to HomeNavContainerView inserts a cast. A view with
      // this id but of another class therefore throws ClassCastException here instead of breaking
      // to the missing-id error.
      HomeNavContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R$id.iv_ad_set;
      ImageView ivAdSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAdSet == null) {
        break missingId;
      }

      id = R$id.ll_ad_set;
      LinearLayout llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R$id.ll_new_pack;
      LinearLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R$id.tv_new_pack_off;
      TextView tvNewPackOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackOff == null) {
        break missingId;
      }

      // All six views exist. The root is cast to RelativeLayout, which throws if the layout root
      // has another type.
      return new FragmentHomeBinding((RelativeLayout) rootView, countDownView,
          fragmentContainerView, ivAdSet, llAdSet, llNewPack, tvNewPackOff);
    }
    // A layout without ll_new_pack gives a message ending in id/ll_new_pack, and tv_new_pack_off
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
