/*
 * Binds dialog_charge_vip's LinearLayout root and two required children, a TextView and a
 * RecyclerView. inflate adds the root to parent only when asked and then binds. bind fetches both
 * children in order and either builds the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_charge_vip.xml.
 */
public final class DialogChargeVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView vipRecycler;

  private DialogChargeVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeBtn,
      @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root params fitting parent, without attaching it.
    View root = inflater.inflate(R$layout.dialog_charge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeVipBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R$id.vip_recycler;
      // A non-RecyclerView carrying this ID throws ClassCastException at this assignment, not the
      // missing-view message.
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      return new DialogChargeVipBinding((LinearLayout) rootView, closeBtn, vipRecycler);
    }
    // For example, if close_btn is absent the block breaks at once, so vip_recycler is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
