/*
 * Binds a web-pay title bar: a LinearLayout root holding a close image and a progress bar. Both
 * inflate overloads end in bind, which looks up the two children in order and only then calls the
 * private constructor. Any returned binding therefore holds both views, and a layout missing one
 * fails with a NullPointerException naming that id.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for layout_webpay_title.xml.
 */
public final class LayoutWebpayTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ProgressBar mProgressBar;

  private LayoutWebpayTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ProgressBar mProgressBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.mProgressBar = mProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebpayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebpayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so attaching is done only by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R$layout.layout_webpay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebpayTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // If btn_close is missing, id still holds it at the break, so the message names btn_close
      // and mProgressBar is not searched.
      id = R$id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R$id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new LayoutWebpayTitleBinding((LinearLayout) rootView, btnClose, mProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
