/*
 * Holds typed references to the views of the fragment_jogan_conversation layout, rooted in a
 * ConstraintLayout. It has ten children: a Banner, a CircleIndicator, a ConstraintLayout and two
 * RelativeLayouts, a MultipleView, a RecyclerView, two TextViews and an ImageView. inflate
 * produces the root and hands it to bind, which resolves the ten children in a single ordered
 * pass. The private constructor only stores them, so no view is looked up again.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakimkit.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentJoganConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOpenNotification;

  @NonNull
  public final CircleIndicator circleIndicater;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RelativeLayout openNotificationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tv1;

  private FragmentJoganConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ImageView btnClose, @NonNull TextView btnOpenNotification,
      @NonNull CircleIndicator circleIndicater, @NonNull ConstraintLayout clBanner,
      @NonNull MultipleView multipleView, @NonNull RelativeLayout openNotificationLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBanner, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnClose = btnClose;
    this.btnOpenNotification = btnOpenNotification;
    this.circleIndicater = circleIndicater;
    this.clBanner = clBanner;
    this.multipleView = multipleView;
    this.openNotificationLayout = openNotificationLayout;
    this.recyclerView = recyclerView;
    this.rlBanner = rlBanner;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not resolved against a
    // container and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps the return value the layout root
    // instead of the parent. When it is true, addView attaches the root afterwards, and a null
    // parent would fail there.
    View root = inflater.inflate(R.layout.fragment_jogan_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoganConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order below, and the first miss leaves the block with id still
    // holding that ID. For example, a layout missing rl_banner and tv_1 reports only rl_banner,
    // after the first eight views were found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The IDs mix styles, and each field takes the camelCase form of its ID:
      // btn_open_notification becomes btnOpenNotification and tv_1 becomes tv1, while
      // circleIndicater and recyclerView stay as written.
      id = R.id.btn_open_notification;
      TextView btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.circleIndicater;
      CircleIndicator circleIndicater = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicater == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.open_notification_layout;
      RelativeLayout openNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentJoganConversationBinding((ConstraintLayout) rootView, banner, btnClose,
          btnOpenNotification, circleIndicater, clBanner, multipleView, openNotificationLayout,
          recyclerView, rlBanner, tv1);
    }
    // Only reachable through a break, so id here always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
