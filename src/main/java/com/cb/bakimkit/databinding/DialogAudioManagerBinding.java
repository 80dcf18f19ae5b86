/*
 * Binds the dialog_audio_manager layout, a LinearLayout root holding an image, a Lottie animation
 * view and two text views, to final typed fields. Callers either inflate a fresh tree or pass an
 * existing one to bind. Both routes check all four children and fail fast if any of them is
 * absent.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakimkit.R$id;
import com.cb.bakimkit.R$layout;

public final class DialogAudioManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecorderImg;

  /**
   * The field is typed as LottieAnimationView, so a view of a different class under the lottieView
   * id makes bind throw a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView recorderCancel;

  @NonNull
  public final TextView tvDuration;

  private DialogAudioManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecorderImg, @NonNull LottieAnimationView lottieView,
      @NonNull TextView recorderCancel, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivRecorderImg = ivRecorderImg;
    this.lottieView = lottieView;
    this.recorderCancel = recorderCancel;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater uses parent only for layout
    // params and addView performs the attach.
    View root = inflater.inflate(R$layout.dialog_audio_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null result ends the block, skipping the remaining
    // lookups.
    missingId: {
      id = R$id.iv_recorder_img;
      ImageView ivRecorderImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderImg == null) {
        break missingId;
      }

      id = R$id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R$id.recorder_cancel;
      TextView recorderCancel = ViewBindings.findChildViewById(rootView, id);
      if (recorderCancel == null) {
        break missingId;
      }

      id = R$id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new DialogAudioManagerBinding((LinearLayout) rootView, ivRecorderImg, lottieView,
          recorderCancel, tvDuration);
    }
    // For example, a layout without tv_duration passes the first three checks and breaks with id
    // set to tv_duration, so the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
