/*
 * Holds typed references to the views of the banner_vip_menu_pop layout, whose RelativeLayout root
 * contains ll_banner, topPic, tv_introduction and tv_title. inflate builds the view tree and hands
 * it to bind, which resolves the four children in that order and throws on the first one that is
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R$id;
import com.cb.bakimkit.R$layout;

public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llBanner;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private BannerVipMenuPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBanner, @NonNull ImageView topPic,
      @NonNull TextView tvIntroduction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.topPic = topPic;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with a separate addView rather than through the inflater, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R$layout.banner_vip_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.ll_banner;
      // findChildViewById searches below rootView, not rootView itself, so an id that is set only
      // on the root counts as missing.
      RelativeLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R$id.topPic;
      ImageView topPic = ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      id = R$id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R$id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BannerVipMenuPopBinding((RelativeLayout) rootView, llBanner, topPic,
          tvIntroduction, tvTitle);
    }
    // This is reached only by a break. getResourceName turns the failing id into its
    // package:type/entry name; for example, the name ends in id/tv_title when only the title view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
