/*
 * Wraps the view tree of activity_profile: the avatar, the album grid, five clickable profile rows
 * and the five text values shown in them. The inflate methods build the tree detached, add it to
 * parent only on request, then pass it to bind. bind fetches all twelve children in the order the
 * fields are declared and builds the binding only if each one is found. The first child it cannot
 * find stops the lookups and raises a NullPointerException that carries that child's resource
 * name.
 */
package com.cb.bakugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;

/**
 * Binding for activity_profile: the title bar, the rows of the profile (avatar, nickname, gender,
 * age, introduction, location) and the album grid.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the cast in bind makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * The album grid; its adapter and layout manager are left to the screen that uses this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlIntroduction;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  /**
   * Only bind reaches this private constructor, and only once all twelve views are non-null.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserAvatar, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlIntroduction, @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlPortrait, @NonNull TextView tvAge, @NonNull TextView tvGender, @NonNull TextView tvIntroduction, @NonNull TextView tvLocation, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.recyclerView = recyclerView;
    this.rlAge = rlAge;
    this.rlGender = rlGender;
    this.rlIntroduction = rlIntroduction;
    this.rlNickName = rlNickName;
    this.rlPortrait = rlPortrait;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but never attached here; attaching is
    // the job of the next step.
    View root = inflater.inflate(R$layout.activity_profile, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below.
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so a root that is not a
      // ViewGroup fails here, naming iv_user_avatar.
      id = R$id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Looked up second, so a layout lacking both the avatar and the grid reports only
      // iv_user_avatar.
      id = R$id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R$id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R$id.rl_introduction;
      RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R$id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      // The portrait row comes after the nickname row because lookups follow the field order, not
      // the on-screen order.
      id = R$id.rl_portrait;
      RelativeLayout rlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlPortrait == null) {
        break missingId;
      }

      id = R$id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R$id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R$id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // The location value is looked up like the other texts, although no row of its own is bound
      // for it.
      id = R$id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R$id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups pass, so a ViewGroup root that is not a
      // LinearLayout fails here with ClassCastException, not the missing-view error.
      return new ActivityProfileBinding((LinearLayout) rootView, ivUserAvatar, recyclerView, rlAge, rlGender, rlIntroduction, rlNickName, rlPortrait, tvAge, tvGender, tvIntroduction, tvLocation, tvNickName);
    }
    // Example: with every view present except tv_nick_name, id still holds R$id.tv_nick_name and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
