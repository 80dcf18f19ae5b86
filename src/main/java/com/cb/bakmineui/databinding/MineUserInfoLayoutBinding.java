/*
 * Wraps an inflated user-info layout with a LinearLayout root and keeps direct references to its
 * six required child views. Both inflate overloads create the root without attaching it and add it
 * to the parent only when asked. They then hand it to bind. bind looks up each child in a fixed
 * order and either builds the binding through the private constructor or throws, naming the first
 * ID it could not find. Every field is final and set once, so a binding describes one view tree
 * for its whole life.
 */
package com.cb.bakmineui.databinding;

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

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of mine_user_info_layout; MineFragment binds it from the fragment root.
 */
public final class MineUserInfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after every child has been
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final ImageView ivEditUser;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout mineUserInfoLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private MineUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSocialLogin,
      @NonNull ImageView ivEditUser,
      @NonNull ImageView ivUserAvatar,
      @NonNull RelativeLayout mineUserInfoLayout,
      @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.ivEditUser = ivEditUser;
    this.ivUserAvatar = ivUserAvatar;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no LayoutParams, so a caller that
    // adds this root itself must supply params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent's type,
    // while the add stays with the explicit addView below.
    View root = inflater.inflate(R$layout.mine_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R$id.btn_social_login;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when the root is not a ViewGroup.
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R$id.iv_edit_user;
      ImageView ivEditUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUser == null) {
        break missingId;
      }

      id = R$id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R$id.mine_user_info_layout;
      RelativeLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R$id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R$id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MineUserInfoLayoutBinding((LinearLayout) rootView, btnSocialLogin, ivEditUser, ivUserAvatar, mineUserInfoLayout, tvUserId, tvUserName);
    }
    // For example, if iv_user_avatar is absent, the two earlier lookups succeed, id holds that ID,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
