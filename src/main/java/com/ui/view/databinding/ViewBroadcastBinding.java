/*
 * Binds the views of the view_broadcast layout to typed fields. Both inflate methods build the
 * layout and hand its root to bind, which looks up each required child by id and builds the
 * binding from the results. A required child that is missing stops bind with a
 * NullPointerException naming that view's resource id.
 */
package com.ui.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.view.R$id;
import com.ui.view.R$layout;
import com.ui.view.marquee.MarqueeView;

/**
 * Holds the views of view_broadcast. cslRoot is the root itself, so binding a BroadcastView that
 * the layout was inflated into makes cslRoot that BroadcastView.
 */
public final class ViewBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBroadcastEnter;

  @NonNull
  public final ImageView ivBroadcastIcon;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TextView tvBroadcastType;

  private ViewBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ImageView ivBroadcastEnter,
      @NonNull ImageView ivBroadcastIcon, @NonNull MarqueeView marqueeView,
      @NonNull TextView tvBroadcastType) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.ivBroadcastEnter = ivBroadcastEnter;
    this.ivBroadcastIcon = ivBroadcastIcon;
    this.marqueeView = marqueeView;
    this.tvBroadcastType = tvBroadcastType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root layout params from parent; the attach step
    // is then done by hand below, so both cases share one path.
    View root = inflater.inflate(R$layout.view_broadcast, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBroadcastBinding bind(@NonNull View rootView) {
    // The first failed lookup breaks out with id still naming that view.
    int id;
    missingId: {
      // This field is the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing the message names the first
      // one here.
      id = R$id.ivBroadcastEnter;
      ImageView ivBroadcastEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastEnter == null) {
        break missingId;
      }

      id = R$id.ivBroadcastIcon;
      ImageView ivBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastIcon == null) {
        break missingId;
      }

      id = R$id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R$id.tvBroadcastType;
      TextView tvBroadcastType = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastType == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object as cslRoot.
      return new ViewBroadcastBinding((ConstraintLayout) rootView, cslRoot, ivBroadcastEnter,
          ivBroadcastIcon, marqueeView, tvBroadcastType);
    }
    // Reached only through a break, so id holds a real lookup id that getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
