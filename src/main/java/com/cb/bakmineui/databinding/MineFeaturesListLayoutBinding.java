/*
 * Gives typed access to the seven RelativeLayout rows of mine_features_list_layout, from rl_about
 * to rl_setting, under a LinearLayout root. inflate creates the tree and passes its root to bind;
 * bind can also take an already-inflated root. The rows are looked up alphabetically. A missing
 * one ends the search with a NullPointerException carrying its resource name, so a returned
 * binding never has a null row.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of mine_features_list_layout; MineFragment binds it from the fragment root.
 */
public final class MineFeaturesListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountInfo;

  @NonNull
  public final RelativeLayout rlCallLogs;

  @NonNull
  public final RelativeLayout rlCustomerService;

  /**
   * rl_language also exists in activity_setting. This field refers only to the view found under
   * the root passed to this class's bind.
   */
  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlSecurityCenter;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Seven RelativeLayout arguments of one type; their order must match the lookups in bind,
   * because a swap would still compile.
   */
  private MineFeaturesListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountInfo,
      @NonNull RelativeLayout rlCallLogs,
      @NonNull RelativeLayout rlCustomerService,
      @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlSecurityCenter,
      @NonNull RelativeLayout rlSetting) {
    this.rootView = rootView;
    this.rlAbout = rlAbout;
    this.rlAccountInfo = rlAccountInfo;
    this.rlCallLogs = rlCallLogs;
    this.rlCustomerService = rlCustomerService;
    this.rlLanguage = rlLanguage;
    this.rlSecurityCenter = rlSecurityCenter;
    this.rlSetting = rlSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment with a non-null parent is done by addView below, and
    // bind then runs on the same root.
    View root = inflater.inflate(R$layout.mine_features_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Example: if rl_about through rl_customer_service are found but rl_language is missing, id is
    // rl_language on exit, and rl_security_center and rl_setting are never searched.
    missingId: {
      id = R$id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R$id.rl_account_info;
      RelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R$id.rl_call_logs;
      RelativeLayout rlCallLogs = ViewBindings.findChildViewById(rootView, id);
      if (rlCallLogs == null) {
        break missingId;
      }

      id = R$id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      // Lookups search only below rootView, so a row with this ID elsewhere on screen does not
      // satisfy it.
      id = R$id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R$id.rl_security_center;
      RelativeLayout rlSecurityCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityCenter == null) {
        break missingId;
      }

      id = R$id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      // All seven rows are present here; a root that is not a LinearLayout still fails at this
      // cast with a ClassCastException.
      return new MineFeaturesListLayoutBinding((LinearLayout) rootView, rlAbout, rlAccountInfo, rlCallLogs, rlCustomerService, rlLanguage, rlSecurityCenter, rlSetting);
    }
    // Turns the failing numeric id into its resource name for the message; an id unknown to the
    // root's resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
