/*
 * Binds a reward dialog layout to final fields: an SVGA animation view, a rounded image, two plain
 * images, three text views, and the RelativeLayout root, which also serves as topLayout. Inflation
 * goes through either inflate overload into bind, and bind can be used alone on a view already
 * inflated from the same layout. bind performs seven id lookups in field order and throws on the
 * first that finds nothing, so a built instance has no null fields.
 */
package com.cb.bakhomeui.databinding;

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

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogReward60sBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the SVGA player library's SVGAImageView. bind's generic lookup casts to this type, so
   * a different view class under call_btn raises a ClassCastException instead of the missing-id
   * error.
   */
  @NonNull
  public final SVGAImageView callBtn;

  @NonNull
  public final RoundedImageView countryImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvFreeSeconds;

  @NonNull
  public final TextView tvReceiveReward;

  @NonNull
  public final TextView tvWelcome;

  private DialogReward60sBakBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView callBtn, @NonNull RoundedImageView countryImg,
      @NonNull ImageView ivClose, @NonNull ImageView ivFree, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvFreeSeconds, @NonNull TextView tvReceiveReward,
      @NonNull TextView tvWelcome) {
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
  public static DialogReward60sBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReward60sBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the layout root. It is
    // attached by hand afterwards, and a true flag needs a non-null parent.
    View root = inflater.inflate(R$layout.dialog_reward_60s_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReward60sBakBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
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

      // findChildViewById does not test the root itself, so the root is reused as topLayout by a
      // cast. No id is set here, so a later missing view still reports its own id.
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

      return new DialogReward60sBakBinding((RelativeLayout) rootView, callBtn, countryImg, ivClose,
          ivFree, topLayout, tvFreeSeconds, tvReceiveReward, tvWelcome);
    }
    // getResourceName gives the full package:type/entry name of the first absent id. For example,
    // a missing tv_welcome, with all earlier views present, is reported by its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
