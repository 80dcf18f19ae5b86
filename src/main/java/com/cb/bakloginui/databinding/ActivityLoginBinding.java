/*
 * Holds typed references to the views of the login activity layout, so callers need no repeated ID
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by ID and stops at the first one that is absent; only when all are found does it
 * build the binding through the private constructor. The root must be a ConstraintLayout, because
 * bind casts it, and getRoot returns that same view.
 */
package com.cb.bakloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakloginui.R$id;
import com.cb.bakloginui.R$layout;
import com.ui.view.LoopScrollView;

/**
 * Instances come only from bind, so every public field of a returned binding is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoopScrollView flLoginScroll;

  @NonNull
  public final LinearLayout ivFbLogin;

  @NonNull
  public final LinearLayout ivGoogleLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout ivVisitorLogin;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvLoginDes;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LoopScrollView flLoginScroll,
      @NonNull LinearLayout ivFbLogin, @NonNull LinearLayout ivGoogleLogin,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout ivVisitorLogin,
      @NonNull LinearLayout loginLayout, @NonNull TextView tvLoginDes,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.flLoginScroll = flLoginScroll;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.ivVisitorLogin = ivVisitorLogin;
    this.loginLayout = loginLayout;
    this.tvLoginDes = tvLoginDes;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's own root rather than the parent.
    // A non-null parent still gives the inflater matching layout params. Passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(R$layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // A null lookup breaks out of this labeled block. Only when all nine checks pass is the return
    // reached, so the code after the block runs only for a missing view.
    missingId: {
      id = R$id.fl_login_scroll;
      LoopScrollView flLoginScroll = ViewBindings.findChildViewById(rootView, id);
      if (flLoginScroll == null) {
        break missingId;
      }

      id = R$id.iv_fb_login;
      LinearLayout ivFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R$id.iv_google_login;
      LinearLayout ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R$id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R$id.iv_visitor_login;
      LinearLayout ivVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLogin == null) {
        break missingId;
      }

      id = R$id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R$id.tv_login_des;
      TextView tvLoginDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDes == null) {
        break missingId;
      }

      id = R$id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R$id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, flLoginScroll, ivFbLogin,
          ivGoogleLogin, ivLoginLogo, ivVisitorLogin, loginLayout, tvLoginDes, tvPasswordLogin,
          tvPolicy);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view itself rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
