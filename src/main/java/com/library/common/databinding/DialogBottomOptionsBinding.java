/*
 * Wraps the dialog_bottom_options root, a LinearLayout, without any child lookups: bind checks the
 * view for null, casts it and stores it twice.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.library.common.R;

public final class DialogBottomOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private DialogBottomOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomOptionsBinding bind(@NonNull View rootView) {
    // An explicit check is needed because there are no ID lookups that would otherwise fail on a
    // null root; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // linearLayout and rootView end up as the same object; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new DialogBottomOptionsBinding((LinearLayout) rootView, linearLayout);
  }
}
