/*
 * Binds a dialog layout whose RelativeLayout root holds a rounded ad image and a close image, and
 * exposes both as final fields. The inflate overloads load the layout and delegate to bind, which
 * looks up both children in a fixed order and throws if either is absent.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAdHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAdHome;

  @NonNull
  public final ImageView ivClose;

  private DialogAdHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAdHome, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdHome = ivAdHome;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_ad_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // With false, the parent, if given, only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R$id.iv_ad_home;
      RoundedImageView ivAdHome = ViewBindings.findChildViewById(rootView, id);
      if (ivAdHome == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both ids were absent the block would already have been
      // left at iv_ad_home. id would still hold that id, and only that view would be named;
      // iv_close is never checked.
      id = R$id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogAdHomeBinding((RelativeLayout) rootView, ivAdHome, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
