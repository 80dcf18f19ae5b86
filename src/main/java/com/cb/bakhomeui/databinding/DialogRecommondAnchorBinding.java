/*
 * Binds the recommend-anchor dialog layout into final typed fields for its RelativeLayout root and
 * nine public views, among them a RecyclerView, several LinearLayouts and text views, and an
 * AppCompatImageView. The inflate overloads load the layout and hand its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first absent one with an exception
 * naming it. topLayout is taken from the root itself rather than searched for, so it always equals
 * getRoot().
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

public final class DialogRecommondAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNewSubtitle;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNewSubtitle;

  @NonNull
  public final TextView tvNewSubtitleNum;

  /**
   * The lookup in bind returns this type through an unchecked generic cast. A view of another
   * class under tv_new_title therefore fails with a ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public final AppCompatImageView tvNewTitle;

  @NonNull
  public final LinearLayout tvSayHi;

  private DialogRecommondAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llNewSubtitle,
      @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvAnchor,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNewSubtitle,
      @NonNull TextView tvNewSubtitleNum, @NonNull AppCompatImageView tvNewTitle,
      @NonNull LinearLayout tvSayHi) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llNewSubtitle = llNewSubtitle;
    this.rlMain = rlMain;
    this.rvAnchor = rvAnchor;
    this.topLayout = topLayout;
    this.tvNewSubtitle = tvNewSubtitle;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.tvNewTitle = tvNewTitle;
    this.tvSayHi = tvSayHi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater, so the returned root is the
    // layout's own view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R$layout.dialog_recommond_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommondAnchorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R$id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.ll_new_subtitle;
      LinearLayout llNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llNewSubtitle == null) {
        break missingId;
      }

      // Worked case: if rl_main and tv_say_hi are both absent, the block exits here at rl_main.
      // The exception names rl_main, and tv_say_hi is never checked.
      id = R$id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R$id.rv_anchor;
      RecyclerView rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById only searches beneath the root.
      // id keeps the rv_anchor value here, which is harmless since this step never breaks out.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R$id.tv_new_subtitle;
      TextView tvNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitle == null) {
        break missingId;
      }

      id = R$id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R$id.tv_new_title;
      AppCompatImageView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R$id.tv_say_hi;
      LinearLayout tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      return new DialogRecommondAnchorBinding((RelativeLayout) rootView, ivClose, llNewSubtitle,
          rlMain, rvAnchor, topLayout, tvNewSubtitle, tvNewSubtitleNum, tvNewTitle, tvSayHi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
