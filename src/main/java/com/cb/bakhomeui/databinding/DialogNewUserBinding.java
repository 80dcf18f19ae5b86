/*
 * Binds the new-user dialog layout, exposing its RelativeLayout root, a close image, a
 * RecyclerView, two text views and a LinearLayout as final fields. The inflate overloads load the
 * layout and pass the root to bind. bind resolves each child by id in field order and throws,
 * naming the first one not found. Unlike the other children, topLayout is not searched for but
 * taken from the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

public final class DialogNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNewSubtitle;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final LinearLayout tvSayHi;

  private DialogNewUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAnchor, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvNewSubtitle, @NonNull TextView tvNewTitle,
      @NonNull LinearLayout tvSayHi) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAnchor = rvAnchor;
    this.topLayout = topLayout;
    this.tvNewSubtitle = tvNewSubtitle;
    this.tvNewTitle = tvNewTitle;
    this.tvSayHi = tvSayHi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root. It is added
    // to the parent only afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.dialog_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R$id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.rv_anchor;
      RecyclerView rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath the root, not the root itself, so the
      // root is cast here instead of looked up. This step cannot trigger the missing-id exit and
      // leaves id unchanged.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R$id.tv_new_subtitle;
      TextView tvNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitle == null) {
        break missingId;
      }

      id = R$id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R$id.tv_say_hi;
      LinearLayout tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as topLayout, so both fields hold one
      // instance and topLayout always equals getRoot().
      return new DialogNewUserBinding((RelativeLayout) rootView, ivClose, rvAnchor, topLayout,
          tvNewSubtitle, tvNewTitle, tvSayHi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
