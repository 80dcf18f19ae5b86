/*
 * Holds typed references to the nine child views of the dialog_send_super_like layout under a
 * ConstraintLayout root. They are a plain anim_view, a send TextView, close, background and icon
 * ImageViews, two RoundedImageViews, and title and description TextViews. Callers get an instance
 * from inflate or from bind on an existing root. bind resolves all nine children in one pass and
 * the private constructor only stores them, so every field is fixed and non-null from then on.
 */
package com.cb.bakimkit.databinding;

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

import com.cb.bakimkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogSendSuperLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class with ID anim_view satisfies the lookup, and
   * callers need a cast to use subclass methods.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final ImageView ivSuperLikeIcon;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivAvatarbg;

  @NonNull
  public final TextView tvSuperLikeDesc;

  @NonNull
  public final TextView tvSuperLikeTitle;

  private DialogSendSuperLikeBinding(@NonNull ConstraintLayout rootView, @NonNull View animView,
      @NonNull TextView btnSend, @NonNull ImageView ivClose, @NonNull ImageView ivMainBg,
      @NonNull ImageView ivSuperLikeIcon, @NonNull RoundedImageView rivAvatar,
      @NonNull RoundedImageView rivAvatarbg, @NonNull TextView tvSuperLikeDesc,
      @NonNull TextView tvSuperLikeTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.ivClose = ivClose;
    this.ivMainBg = ivMainBg;
    this.ivSuperLikeIcon = ivSuperLikeIcon;
    this.rivAvatar = rivAvatar;
    this.rivAvatarbg = rivAvatarbg;
    this.tvSuperLikeDesc = tvSuperLikeDesc;
    this.tvSuperLikeTitle = tvSuperLikeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so the returned view is the layout root
    // that bind expects. Attaching, when asked, is done by the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendSuperLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the order listed and stop at the first miss. For example, a layout
    // lacking both rivAvatar and tvSuperLikeTitle reports only rivAvatar, since id still holds
    // that ID when the block is left.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMainBg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.ivSuperLikeIcon;
      ImageView ivSuperLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeIcon == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivAvatarbg;
      RoundedImageView rivAvatarbg = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatarbg == null) {
        break missingId;
      }

      id = R.id.tvSuperLikeDesc;
      TextView tvSuperLikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeDesc == null) {
        break missingId;
      }

      id = R.id.tvSuperLikeTitle;
      TextView tvSuperLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeTitle == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogSendSuperLikeBinding((ConstraintLayout) rootView, animView, btnSend, ivClose,
          ivMainBg, ivSuperLikeIcon, rivAvatar, rivAvatarbg, tvSuperLikeDesc, tvSuperLikeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
