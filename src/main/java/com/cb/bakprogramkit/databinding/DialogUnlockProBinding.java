/*
 * View binding for the unlock pro dialog layout, rooted in a RelativeLayout. It exposes a close
 * image, a subtitle row with its number text, a main container, the tvOk row and topLayout.
 * inflate inflates the layout detached, adds it to the parent when asked, and binds it. bind looks
 * up five children by id in order and stops at the first missing one with a NullPointerException
 * naming it.
 */
package com.cb.bakprogramkit.databinding;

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

import com.cb.bakprogramkit.R;

public final class DialogUnlockProBinding implements ViewBinding {
  /**
   * The same object as topLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNewSubtitle;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Taken from the root itself, not found by id.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNewSubtitleNum;

  @NonNull
  public final LinearLayout tvOk;

  private DialogUnlockProBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNewSubtitle, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNewSubtitleNum,
      @NonNull LinearLayout tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llNewSubtitle = llNewSubtitle;
    this.rlMain = rlMain;
    this.topLayout = topLayout;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_unlock_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockProBinding bind(@NonNull View rootView) {
    // Generated code: on a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_new_subtitle;
      LinearLayout llNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llNewSubtitle == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      // topLayout is the root cast to RelativeLayout, so no lookup can fail here and id keeps its
      // previous value.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R.id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      LinearLayout tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogUnlockProBinding((RelativeLayout) rootView, ivClose, llNewSubtitle, rlMain,
          topLayout, tvNewSubtitleNum, tvOk);
    }
    // id names the last lookup attempted, which is the missing one; for example, tv_ok when the
    // first four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
