/*
 * Holds typed references to the chat toolbar views: a back icon, a title, a right-side image, a
 * rounded avatar, and an online-status row made of an icon and a text. inflate adds the
 * chat_tool_bar layout's views straight into a caller's parent and then binds against that parent.
 * bind can also be called on its own with any view whose descendants carry the eight expected IDs.
 * In both cases the object is created only once every view is found, so each public field is
 * non-null for its whole life.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ChatToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRightImage;

  @NonNull
  public final LinearLayoutCompat llChatToolbar;

  @NonNull
  public final LinearLayoutCompat llToolbarStatus;

  @NonNull
  public final RoundedImageView rivAnchorAvatar;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvToolbarTitle;

  private ChatToolBarBinding(@NonNull View rootView, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarRightImage,
      @NonNull LinearLayoutCompat llChatToolbar, @NonNull LinearLayoutCompat llToolbarStatus,
      @NonNull RoundedImageView rivAnchorAvatar, @NonNull TextView tvOnlineStatus,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRightImage = ivToolbarRightImage;
    this.llChatToolbar = llChatToolbar;
    this.llToolbarStatus = llToolbarStatus;
    this.rivAnchorAvatar = rivAnchorAvatar;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout's views are attached to parent and then searched for inside
    // it; a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated views to parent; the
    // returned view is ignored and bind searches parent itself.
    inflater.inflate(R.layout.chat_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatToolBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. Lookups run in this fixed order, so if both iv_toolbar_back and tv_toolbar_title
      // are missing, the error names iv_toolbar_back.
      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right_image;
      ImageView ivToolbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.ll_chat_toolbar;
      LinearLayoutCompat llChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llChatToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_status;
      LinearLayoutCompat llToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarStatus == null) {
        break missingId;
      }

      id = R.id.riv_anchor_avatar;
      RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ChatToolBarBinding(rootView, ivOnlineStatus, ivToolbarBack, ivToolbarRightImage,
          llChatToolbar, llToolbarStatus, rivAnchorAvatar, tvOnlineStatus, tvToolbarTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
