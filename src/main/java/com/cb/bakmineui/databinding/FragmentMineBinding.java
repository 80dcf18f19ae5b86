/*
 * Binds the level block of fragment_mine: a ConstraintLayout, an image, a progress bar and three
 * text views, under a LinearLayout root. inflate builds the tree and delegates to bind; bind alone
 * also accepts an existing root. The six IDs are looked up alphabetically, and the first missing
 * one is named in a thrown NullPointerException. Only a fully found set reaches the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of fragment_mine: the level block. The included blocks have their own bindings.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ConstraintLayout found by cl_level. The other five views are separate fields and are not
   * reached through this one.
   */
  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ImageView ivImgLevel;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDes;

  @NonNull
  public final TextView tvLevelPercent;

  /**
   * Six views in lookup order; being private, it cannot be called with a null view from outside
   * bind.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLevel,
      @NonNull ImageView ivImgLevel,
      @NonNull ProgressBar pbLevel,
      @NonNull TextView tvLevel,
      @NonNull TextView tvLevelDes,
      @NonNull TextView tvLevelPercent) {
    this.rootView = rootView;
    this.clLevel = clLevel;
    this.ivImgLevel = ivImgLevel;
    this.pbLevel = pbLevel;
    this.tvLevel = tvLevel;
    this.tvLevelDes = tvLevelDes;
    this.tvLevelPercent = tvLevelPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving parent null skips conversion of the root's layout attributes into layout params,
    // which happens only when a parent type is supplied.
    View root = inflater.inflate(R$layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Example: if cl_level, iv_img_level and pb_level are found but tv_level is not, the block
    // exits with id equal to tv_level, and the last two are never checked.
    missingId: {
      id = R$id.cl_level;
      ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      // iv_img_level and pb_level are also used in activity_level. Each binding searches only
      // below the root it is given, so the two layouts do not interfere.
      id = R$id.iv_img_level;
      ImageView ivImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLevel == null) {
        break missingId;
      }

      id = R$id.pb_level;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R$id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R$id.tv_level_des;
      TextView tvLevelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDes == null) {
        break missingId;
      }

      id = R$id.tv_level_percent;
      TextView tvLevelPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPercent == null) {
        break missingId;
      }

      // Reached only with all six views present; the root cast to LinearLayout is the final check.
      return new FragmentMineBinding((LinearLayout) rootView, clLevel, ivImgLevel, pbLevel, tvLevel, tvLevelDes, tvLevelPercent);
    }
    // Uses the root's resources to turn the failing numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
