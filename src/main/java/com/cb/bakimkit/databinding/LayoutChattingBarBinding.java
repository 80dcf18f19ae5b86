/*
 * Binds twelve views of a merge layout. Such a layout has no root of its own, so the container it
 * was merged into stands in as the root. inflate attaches the layout's children straight to parent
 * and then binds on parent. bind can also be called on any existing view that holds these ids.
 * getRoot returns whatever view was passed to bind, not a view created by the layout. All twelve
 * lookups must succeed, or bind throws and no binding exists.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.layout_chatting_bar, the chat title bar merged into the chat screen; bound on the screen root.
 */
public final class LayoutChattingBarBinding implements ViewBinding {
  /**
   * Typed as View because it is the container passed to bind, so no cast is done and any ViewGroup
   * that holds the ids is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout centerInfoLayout;

  @NonNull
  public final LinearLayout centerInfoLayout2;

  /**
   * Declared as plain View, so the view with id heart_curve_view may be of any class.
   */
  @NonNull
  public final View heartCurveView;

  @NonNull
  public final TextView intimateValueTv;

  @NonNull
  public final LottieAnimationView intimateValueView;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView onlineStatusImg1;

  @NonNull
  public final ImageView selfAvatarImg;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final ImageView userAvatarImg1;

  private LayoutChattingBarBinding(@NonNull View rootView, @NonNull ImageView btnBack, @NonNull ImageView btnMore, @NonNull LinearLayout centerInfoLayout, @NonNull LinearLayout centerInfoLayout2, @NonNull View heartCurveView, @NonNull TextView intimateValueTv, @NonNull LottieAnimationView intimateValueView, @NonNull ImageView onlineStatusImg, @NonNull ImageView onlineStatusImg1, @NonNull ImageView selfAvatarImg, @NonNull ImageView userAvatarImg, @NonNull ImageView userAvatarImg1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.centerInfoLayout = centerInfoLayout;
    this.centerInfoLayout2 = centerInfoLayout2;
    this.heartCurveView = heartCurveView;
    this.intimateValueTv = intimateValueTv;
    this.intimateValueView = intimateValueView;
    this.onlineStatusImg = onlineStatusImg;
    this.onlineStatusImg1 = onlineStatusImg1;
    this.selfAvatarImg = selfAvatarImg;
    this.userAvatarImg = userAvatarImg;
    this.userAvatarImg1 = userAvatarImg1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which must not be null.
   */
  @NonNull
  public static LayoutChattingBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check throws even though parent is annotated @NonNull, because the annotation
    // is not enforced at runtime. Without the check, inflating a merge layout with a null root
    // would fail inside LayoutInflater with an InflateException instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout needs. The merged
    // views are added after any children parent already had.
    inflater.inflate(R.layout.layout_chatting_bar, parent);
    // Binding on parent means the lookups scan all of parent's children. If an earlier child
    // already has one of these ids, that view is returned instead of the newly merged one.
    return bind(parent);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static LayoutChattingBarBinding bind(@NonNull View rootView) {
    // The ids are checked in declaration order, from btn_back to user_avatar_img1. id always holds
    // the id being checked, so the error below names the first one that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.center_info_layout;
      LinearLayout centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.center_info_layout2;
      LinearLayout centerInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.heart_curve_view;
      View heartCurveView = ViewBindings.findChildViewById(rootView, id);
      if (heartCurveView == null) {
        break missingId;
      }

      id = R.id.intimate_value_tv;
      TextView intimateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueTv == null) {
        break missingId;
      }

      id = R.id.intimate_value_view;
      LottieAnimationView intimateValueView = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueView == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.online_status_img1;
      ImageView onlineStatusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg1 == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      ImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img1;
      ImageView userAvatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg1 == null) {
        break missingId;
      }

      // The same rootView given to bind becomes getRoot's result, with no type change.
      return new LayoutChattingBarBinding(rootView, btnBack, btnMore, centerInfoLayout, centerInfoLayout2, heartCurveView, intimateValueTv, intimateValueView, onlineStatusImg, onlineStatusImg1, selfAvatarImg, userAvatarImg, userAvatarImg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing view the message reads "Missing required view with ID: " followed by its full
    // "package:id/name" resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
