/*
 * Binds the day-box waiting layout: a ConstraintLayout root with a Lottie animation view, close
 * and box images, a remaining-time text, a play-ad container, a progress bar with its text label,
 * and a no-thanks text. inflate builds the tree and hands it to bind, which looks up the eight
 * children in declaration order and stops at the first missing one. The constructor runs only
 * after all eight are found, so every public field of a returned binding is non-null.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;

public final class LayoutDayBoxAwaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as LottieAnimationView, so the back_light_img view must be of that class.
   */
  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final LinearLayout llPlayAd;

  /**
   * progressBar and progressBarTv are independent views; nothing in this class keeps the text in
   * step with the bar's value.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTv;

  @NonNull
  public final AppCompatTextView tvNoThanks;

  private LayoutDayBoxAwaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn,
      @NonNull ImageView dayBoxImg, @NonNull TextView leftTimeTv, @NonNull LinearLayout llPlayAd,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarTv,
      @NonNull AppCompatTextView tvNoThanks) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.dayBoxImg = dayBoxImg;
    this.leftTimeTv = leftTimeTv;
    this.llPlayAd = llPlayAd;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the caller decides through attachToParent; a true value needs
    // a non-null parent.
    View root = inflater.inflate(R$layout.layout_day_box_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, id always ends on the first failing one. For instance, a layout lacking
    // both ll_play_ad and tv_no_thanks is reported as missing ll_play_ad.
    missingId: {
      id = R$id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R$id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R$id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R$id.left_time_tv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R$id.ll_play_ad;
      LinearLayout llPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAd == null) {
        break missingId;
      }

      id = R$id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R$id.progress_bar_tv;
      TextView progressBarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R$id.tv_no_thanks;
      AppCompatTextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if bind was given a root of
      // another type.
      return new LayoutDayBoxAwaitBinding((ConstraintLayout) rootView, backLightImg, closeBtn,
          dayBoxImg, leftTimeTv, llPlayAd, progressBar, progressBarTv, tvNoThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
