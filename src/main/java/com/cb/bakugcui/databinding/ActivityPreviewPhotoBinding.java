/*
 * Wraps the view tree of activity_preview_photo. The inflate methods build the tree without
 * attaching it, add it to parent only when asked, then hand it to bind. bind looks up the four
 * required children in field order and passes them to the constructor, so a binding never holds a
 * null view; a missing child ends in a NullPointerException naming it.
 */
package com.cb.bakugcui.databinding;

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

import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;
import com.youth.banner.Banner;

/**
 * Binding for activity_preview_photo: the photo pager, back button, page indicator and unlock
 * button.
 */
public final class ActivityPreviewPhotoBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind's cast makes it a RelativeLayout in every instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private and called only from bind, after every lookup has returned non-null.
   */
  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner, @NonNull ImageView btnBack, @NonNull TextView tvIndicator, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.tvIndicator = tvIndicator;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater the parent's layout params, while false leaves the adding
    // to the next step; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R$layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // Each null lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below.
    missingId: {
      id = R$id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R$id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R$id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R$id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, banner, btnBack, tvIndicator, tvUnlock);
    }
    // Example: with banner and btn_back present but tv_indicator absent, id still holds
    // R$id.tv_indicator, so the message ends in that view's package:id/tv_indicator name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
