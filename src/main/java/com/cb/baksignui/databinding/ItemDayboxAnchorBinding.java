/*
 * Binds the day-box anchor item, a ConstraintLayout root with a RoundedImageView avatar and a
 * background image. inflate and bind follow the same pattern as the other bindings: bind looks up
 * avatar_img, then background_img, and only constructs the binding when both exist.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDayboxAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as RoundedImageView, so the view with ID avatar_img must be that class
   * or a subclass for the lookup result to be assigned.
   */
  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final ImageView backgroundImg;

  private ItemDayboxAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull ImageView backgroundImg) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.backgroundImg = backgroundImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayboxAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayboxAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The one-argument inflate passes null and false,
    // so it never attaches.
    View root = inflater.inflate(R$layout.item_daybox_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayboxAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R$id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      return new ItemDayboxAnchorBinding((ConstraintLayout) rootView, avatarImg, backgroundImg);
    }
    // Here id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
