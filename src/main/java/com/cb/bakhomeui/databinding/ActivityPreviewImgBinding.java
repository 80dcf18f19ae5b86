/*
 * Holds typed references to thirteen views of activity_preview_img under its RelativeLayout root.
 * inflate creates the tree detached and passes it to bind, which resolves each id in the fixed
 * order below. bind aborts with the resource name of the first missing id; otherwise it casts the
 * root and builds the binding through the private constructor. No view is looked up again after
 * bind; callers read the final fields.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_preview_img: the photo banner with its page indicator, the top bar and the
 * host's name, like, message, call and unlock controls.
 */
public final class ActivityPreviewImgBinding implements ViewBinding {
  /**
   * Root of the layout, kept private. getRoot returns it typed as RelativeLayout instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private, so a binding exists only after bind has found all thirteen views. The arguments are
   * stored as given.
   */
  private ActivityPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCall, @NonNull ImageView btnMore,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMessage,
      @NonNull LottieAnimationView lottieLike, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvIndicator,
      @NonNull TextView tvLike, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.lottieLike = lottieLike;
    this.magicIndicator = magicIndicator;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvIndicator = tvIndicator;
    this.tvLike = tvLike;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so inflate returns the layout root. Attaching happens through
    // addView when requested, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R$layout.activity_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImgBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.banner;
      // findChildViewById looks among the root's children and their descendants, not at the root
      // itself. A null result breaks out of the labelled block to the error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R$id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R$id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R$id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R$id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R$id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R$id.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R$id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R$id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R$id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R$id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R$id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R$id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups broke out. The RelativeLayout cast throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityPreviewImgBinding((RelativeLayout) rootView, banner, btnBack, btnCall,
          btnMore, ivAvatar, ivMessage, lottieLike, magicIndicator, tvContent1, tvContent2,
          tvIndicator, tvLike, tvUnlock);
    }
    // id names the first failed lookup. If banner through btnMore were found but iv_avatar is
    // missing, the message ends with id/iv_avatar, and later ids such as lottie_like are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
