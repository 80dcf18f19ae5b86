/*
 * Binds the sign success dialog: a ConstraintLayout root with a close control, a content
 * container, a prize image, a reward text view and a top image. inflate builds the tree and
 * delegates to bind. bind resolves the five children in declaration order and throws on the first
 * absent one, naming its resource.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;

public final class DialogSignSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as TextView, although the new-user dialog binding types the same btn_close
   * ID as an AppCompatImageView. The lookup result must match the type this field declares.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView prizeImg;

  @NonNull
  public final TextView prizeRewardTv;

  @NonNull
  public final ImageView topImg;

  private DialogSignSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull LinearLayout contentLayout, @NonNull ImageView prizeImg,
      @NonNull TextView prizeRewardTv, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.prizeImg = prizeImg;
    this.prizeRewardTv = prizeRewardTv;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R$layout.dialog_sign_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R$id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R$id.prize_img;
      ImageView prizeImg = ViewBindings.findChildViewById(rootView, id);
      if (prizeImg == null) {
        break missingId;
      }

      id = R$id.prize_reward_tv;
      TextView prizeRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (prizeRewardTv == null) {
        break missingId;
      }

      id = R$id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogSignSuccessBinding((ConstraintLayout) rootView, btnClose, contentLayout,
          prizeImg, prizeRewardTv, topImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
