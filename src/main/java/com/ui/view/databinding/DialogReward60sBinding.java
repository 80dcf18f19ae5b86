/*
 * Binds the dialog_reward_60s layout, whose root is a RelativeLayout, to typed fields for an SVGA
 * call button, a rounded country image, close and free images and three text views. Callers either
 * use one of the two inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks up each child by id. If any child is absent, bind throws rather
 * than returning a partly filled object, so every public field is non-null once an instance
 * exists.
 */
package com.ui.view.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ui.view.R$id;
import com.ui.view.R$layout;

/**
 * Instances come only from bind through the private constructor. All fields are final, so a
 * binding keeps the same views for its whole life.
 */
public final class DialogReward60sBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView callBtn;

  @NonNull
  public final RoundedImageView countryImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFree;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child. Here topLayout and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvFreeSeconds;

  @NonNull
  public final TextView tvReceiveReward;

  @NonNull
  public final TextView tvWelcome;

  private DialogReward60sBinding(@NonNull RelativeLayout rootView, @NonNull SVGAImageView callBtn,
      @NonNull RoundedImageView countryImg, @NonNull ImageView ivClose, @NonNull ImageView ivFree,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvFreeSeconds,
      @NonNull TextView tvReceiveReward, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.countryImg = countryImg;
    this.ivClose = ivClose;
    this.ivFree = ivFree;
    this.topLayout = topLayout;
    this.tvFreeSeconds = tvFreeSeconds;
    this.tvReceiveReward = tvReceiveReward;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReward60sBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReward60sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the attach happens by hand below. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R$layout.dialog_reward_60s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReward60sBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and falls through to the
    // throw with id still set to the missing view. For example, if call_btn is found but
    // country_img is not, the message names country_img.
    missingId: {
      id = R$id.call_btn;
      SVGAImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R$id.country_img;
      RoundedImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R$id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RelativeLayout; lookups after
      // this point are then never reached.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R$id.tv_free_seconds;
      TextView tvFreeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSeconds == null) {
        break missingId;
      }

      id = R$id.tv_receive_reward;
      TextView tvReceiveReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveReward == null) {
        break missingId;
      }

      id = R$id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new DialogReward60sBinding((RelativeLayout) rootView, callBtn, countryImg, ivClose,
          ivFree, topLayout, tvFreeSeconds, tvReceiveReward, tvWelcome);
    }
    // Converts the numeric id left by the failed step into its full resource name, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
