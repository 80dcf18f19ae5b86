/*
 * Binds the views of the item_anchor_b layout to typed fields, so callers reach each child without
 * looking it up by id. Either inflate overload builds the view tree and passes it to bind. bind
 * finds eleven required children under a ConstraintLayout root and gives them to the private
 * constructor. bind can also be called on a view inflated elsewhere. Every field is final and set
 * once, and bind throws when a child is absent, so no instance ever holds a null field.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAnchorBBinding implements ViewBinding {
  /**
   * The view getRoot returns; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView countryImg;

  @NonNull
  public final TextView countyNameTv;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final ImageView messageBtn;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView onlineImg;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final ImageView videoCallBtn;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * found and checked for null there.
   */
  private ItemAnchorBBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView countryImg, @NonNull TextView countyNameTv,
      @NonNull ImageView levelImg, @NonNull ImageView likeBtn, @NonNull TextView likeNumTv,
      @NonNull ImageView messageBtn, @NonNull TextView messageTv, @NonNull TextView nameTv,
      @NonNull ImageView onlineImg, @NonNull ImageView userAvatarImg,
      @NonNull ImageView videoCallBtn) {
    this.rootView = rootView;
    this.countryImg = countryImg;
    this.countyNameTv = countyNameTv;
    this.levelImg = levelImg;
    this.likeBtn = likeBtn;
    this.likeNumTv = likeNumTv;
    this.messageBtn = messageBtn;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.onlineImg = onlineImg;
    this.userAvatarImg = userAvatarImg;
    this.videoCallBtn = videoCallBtn;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast from the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and is built without layout params from any
   * container; add it to a parent yourself or use the three-argument overload.
   */
  @NonNull
  public static ItemAnchorBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so layout params can be made from it, but attach is
    // false so this call returns the inflated root rather than the parent.
    View root = inflater.inflate(R$layout.item_anchor_b, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up with ViewBindings.findChildViewById, which searches below
   * rootView but not rootView itself. Lookups run in field order and stop at the first null, so if
   * both like_btn and name_tv are absent, the error names like_btn. A child whose view type
   * differs from its field type throws ClassCastException at its assignment.
   */
  @NonNull
  public static ItemAnchorBBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R$id.country_img;
      RoundedImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R$id.county_name_tv;
      TextView countyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countyNameTv == null) {
        break missingId;
      }

      id = R$id.level_img;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R$id.like_btn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R$id.like_num_tv;
      TextView likeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R$id.message_btn;
      ImageView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R$id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R$id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R$id.online_img;
      ImageView onlineImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineImg == null) {
        break missingId;
      }

      id = R$id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R$id.video_call_btn;
      ImageView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemAnchorBBinding((ConstraintLayout) rootView, countryImg, countyNameTv,
          levelImg, likeBtn, likeNumTv, messageBtn, messageTv, nameTv, onlineImg, userAvatarImg,
          videoCallBtn);
    }
    // Reached only through a break; id still holds the failed lookup's resource id, which
    // getResourceName turns into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
