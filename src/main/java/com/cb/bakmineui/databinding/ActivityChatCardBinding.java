/*
 * Binds the activity_chat_card tree to four typed fields under a RelativeLayout root. inflate
 * produces the tree and delegates to bind; bind also works on a root created elsewhere. bind
 * checks anim_view, btn_send, iv_back and tv_chat_card_num in that order and stops at the first
 * absent one with a NullPointerException carrying its resource name. Only when all four are found
 * does it construct the binding.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of activity_chat_card.
 */
public final class ActivityChatCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying anim_view satisfies the lookup with no
   * narrowing, unlike the typed fields below.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChatCardNum;

  /**
   * Private; bind passes the views in the same order it looks them up, and each field is set
   * exactly once.
   */
  private ActivityChatCardBinding(@NonNull RelativeLayout rootView,
      @NonNull View animView,
      @NonNull TextView btnSend,
      @NonNull ImageView ivBack,
      @NonNull TextView tvChatCardNum) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
    this.tvChatCardNum = tvChatCardNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Attachment, when requested, is a separate
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R$layout.activity_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every listed view below it.
   */
  @NonNull
  public static ActivityChatCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Example: if anim_view and btn_send exist but iv_back is missing, the block is left with id
    // equal to iv_back, and tv_chat_card_num is never searched.
    missingId: {
      id = R$id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R$id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R$id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R$id.tv_chat_card_num;
      TextView tvChatCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCardNum == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; any other root class throws a ClassCastException
      // here, after every lookup has passed.
      return new ActivityChatCardBinding((RelativeLayout) rootView, animView, btnSend, ivBack, tvChatCardNum);
    }
    // getResourceName throws Resources.NotFoundException when id is unknown to the root's
    // resources, and that exception would then surface instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
