/*
 * Gives typed access to the ten views of activity_video_finish. inflate creates the view tree and
 * hands it to bind, which looks up each view by id in a fixed order. bind fails on the first view
 * that is absent, and only after all are found does it build the binding. The fields are final and
 * set once in the private constructor, so a binding always holds every view or is never made.
 */
package com.cb.bakcallkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakcallkit.R$id;
import com.cb.bakcallkit.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for activity_video_finish: the other party's avatar, name and level, the call duration,
 * coins consumed and balance, the like/dislike buttons, the reason grid and the submit button.
 */
public final class ActivityVideoFinishBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind. A layout whose root is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatarFinish;

  @NonNull
  public final TextView scoreDislikeBtn;

  @NonNull
  public final TextView scoreLikeBtn;

  @NonNull
  public final RecyclerView scoreTextRecycler;

  @NonNull
  public final TextView tvFinishConfirm;

  @NonNull
  public final TextView tvVideoBalance;

  @NonNull
  public final TextView tvVideoConsumed;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ImageView userLevelIv;

  @NonNull
  public final TextView userNameTv;

  private ActivityVideoFinishBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatarFinish, @NonNull TextView scoreDislikeBtn, @NonNull TextView scoreLikeBtn, @NonNull RecyclerView scoreTextRecycler, @NonNull TextView tvFinishConfirm, @NonNull TextView tvVideoBalance, @NonNull TextView tvVideoConsumed, @NonNull TextView tvVideoDuration, @NonNull ImageView userLevelIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.ivAvatarFinish = ivAvatarFinish;
    this.scoreDislikeBtn = scoreDislikeBtn;
    this.scoreLikeBtn = scoreLikeBtn;
    this.scoreTextRecycler = scoreTextRecycler;
    this.tvFinishConfirm = tvFinishConfirm;
    this.tvVideoBalance = tvVideoBalance;
    this.tvVideoConsumed = tvVideoConsumed;
    this.tvVideoDuration = tvVideoDuration;
    this.userLevelIv = userLevelIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The view gets the parent's layout
    // params and is then added by the explicit addView below, so inflate returns the layout root
    // itself for bind. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R$layout.activity_video_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFinishBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.iv_avatar_finish;
      // ViewBindings.findChildViewById looks among the root's children and their descendants. A
      // null result means no such view and sends control past the block to the error.
      RoundedImageView ivAvatarFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFinish == null) {
        break missingId;
      }

      id = R$id.score_dislike_btn;
      TextView scoreDislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreDislikeBtn == null) {
        break missingId;
      }

      id = R$id.score_like_btn;
      TextView scoreLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreLikeBtn == null) {
        break missingId;
      }

      id = R$id.score_text_recycler;
      RecyclerView scoreTextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextRecycler == null) {
        break missingId;
      }

      id = R$id.tv_finish_confirm;
      TextView tvFinishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishConfirm == null) {
        break missingId;
      }

      id = R$id.tv_video_balance;
      TextView tvVideoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBalance == null) {
        break missingId;
      }

      id = R$id.tv_video_consumed;
      TextView tvVideoConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConsumed == null) {
        break missingId;
      }

      id = R$id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R$id.user_level_iv;
      ImageView userLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      id = R$id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Any break skips this return and falls through
      // to the error below.
      return new ActivityVideoFinishBinding((LinearLayout) rootView, ivAvatarFinish, scoreDislikeBtn, scoreLikeBtn, scoreTextRecycler, tvFinishConfirm, tvVideoBalance, tvVideoConsumed, tvVideoDuration, userLevelIv, userNameTv);
    }
    // id still holds the failed lookup. For a layout without score_like_btn, the message ends with
    // id/score_like_btn, and the ids later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
