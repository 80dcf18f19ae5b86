/*
 * Wraps the view tree of dialog_block_tip. The inflate methods build the tree detached, attach it
 * to parent only when asked, and then call bind. bind requires content_tv, tv_cancel and
 * tv_confirm in that order, and a missing one raises a NullPointerException carrying its resource
 * name.
 */
package com.cb.bakugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;

/**
 * Binding for dialog_block_tip: the tip text and the cancel and confirm buttons.
 */
public final class DialogBlockTipBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind's cast makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind calls it only after all three lookups have returned a view.
   */
  private DialogBlockTipBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it in the next step when
    // attachToParent is true.
    View root = inflater.inflate(R$layout.dialog_block_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockTipBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // A null lookup breaks out of this block, so the return is skipped and the throw below runs.
    missingId: {
      id = R$id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R$id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R$id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogBlockTipBinding((LinearLayout) rootView, contentTv, tvCancel, tvConfirm);
    }
    // Example: if tv_cancel is absent, id holds R$id.tv_cancel here, so tv_confirm is never looked
    // up and the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
