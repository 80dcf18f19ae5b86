/*
 * Wraps an inflated dialog_charge_willingness_vip layout in an object that holds typed references
 * to ten required child views and the FrameLayout root. Both inflate overloads end in bind. bind
 * can also be called directly on a root that was inflated elsewhere. bind looks up each child by
 * id once, in a fixed order. It either returns a binding whose fields are all non-null or throws
 * with the name of the first id it could not find.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_charge_willingness_vip.xml.
 */
public final class DialogChargeWillingnessVipBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so a root of any other
   * type fails there with a ClassCastException before any field is stored.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so a view of any type that carries the anim_view id satisfies the lookup
   * in bind.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ConstraintLayout cslRealContent;

  /**
   * Typed as TextView to match the view with the iv_close id. The generic lookup result is cast
   * when it is assigned, so a view of another type under that id would throw ClassCastException
   * inside bind.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final ImageView ivWholeBg;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNormalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances only come from bind, and only after every lookup has succeeded. It
   * stores the references exactly as passed.
   */
  private DialogChargeWillingnessVipBinding(@NonNull FrameLayout rootView,
      @NonNull View animView,
      @NonNull TextView btnSend,
      @NonNull ConstraintLayout cslRealContent,
      @NonNull TextView ivClose,
      @NonNull ImageView ivWholeBg,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvNormalPrice,
      @NonNull TextView tvPrice,
      @NonNull TextView tvPriceUnit,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.cslRealContent = cslRealContent;
    this.ivClose = ivClose;
    this.ivWholeBg = ivWholeBg;
    this.tvDiscount = tvDiscount;
    this.tvNormalPrice = tvNormalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvVipTitle = tvVipTitle;
  }

  /**
   * Returns the same root that bind received, as the ViewBinding interface requires. Repeated
   * calls never re-inflate the layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater ignores the
   * layout parameters declared on the XML root.
   */
  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the parent only supplies layout parameters, and
   * attaches the root by hand afterwards when asked. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_charge_willingness_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views beneath rootView, not rootView itself. The lookups run in
   * the order below, so when several ids are absent only the earliest is reported. For example, if
   * btn_send and tv_price are both missing, the exception names btn_send.
   */
  @NonNull
  public static DialogChargeWillingnessVipBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R$id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R$id.csl_real_content;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R$id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.iv_whole_bg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R$id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R$id.tv_normal_price;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = R$id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R$id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R$id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view, so every public field of the new binding
      // is non-null.
      return new DialogChargeWillingnessVipBinding((FrameLayout) rootView, animView, btnSend, cslRealContent, ivClose, ivWholeBg, tvDiscount, tvNormalPrice, tvPrice, tvPriceUnit, tvVipTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_price, so the message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
