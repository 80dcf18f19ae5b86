/*
 * Binds the activity_setting tree to thirteen typed fields: eleven rows and labels, an image and a
 * SwitchCompat, under a LinearLayout root. inflate creates the tree from the layout resource and
 * passes its root to bind. bind looks the views up in alphabetical ID order, from fav_language_tv
 * to top_switch. It aborts with a NullPointerException naming the first ID with no match, and
 * otherwise builds the binding. Fields are final, so a binding always refers to the views found at
 * bind time.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favLanguageTv;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final TextView logout;

  /**
   * The eight RelativeLayout fields from here to rlTermsService are separate rows found by their
   * own IDs; none of them is derived from another.
   */
  @NonNull
  public final RelativeLayout rlAccountCancel;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlFavLanguage;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRateApp;

  @NonNull
  public final RelativeLayout rlTermsService;

  /**
   * switchStatusTv and topSwitch are independent lookups; the binding does not link the switch's
   * state to this text.
   */
  @NonNull
  public final TextView switchStatusTv;

  /**
   * Typed as SwitchCompat, so the view under top_switch must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat topSwitch;

  /**
   * Thirteen views in the same order bind finds them. Keeping that order matters because many
   * arguments share the RelativeLayout type, so a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favLanguageTv,
      @NonNull ImageView ivTopSwitch,
      @NonNull TextView logout,
      @NonNull RelativeLayout rlAccountCancel,
      @NonNull RelativeLayout rlBlacklist,
      @NonNull RelativeLayout rlFavLanguage,
      @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlOptions,
      @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlRateApp,
      @NonNull RelativeLayout rlTermsService,
      @NonNull TextView switchStatusTv,
      @NonNull SwitchCompat topSwitch) {
    this.rootView = rootView;
    this.favLanguageTv = favLanguageTv;
    this.ivTopSwitch = ivTopSwitch;
    this.logout = logout;
    this.rlAccountCancel = rlAccountCancel;
    this.rlBlacklist = rlBlacklist;
    this.rlFavLanguage = rlFavLanguage;
    this.rlLanguage = rlLanguage;
    this.rlOptions = rlOptions;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRateApp = rlRateApp;
    this.rlTermsService = rlTermsService;
    this.switchStatusTv = switchStatusTv;
    this.topSwitch = topSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never adds the root itself. With attachToParent true,
    // addView below does it, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R$layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Example: if every view up to rl_options exists but rl_privacy_policy does not, id equals
    // rl_privacy_policy on exit, and rl_rate_app onward are never searched.
    missingId: {
      id = R$id.fav_language_tv;
      TextView favLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (favLanguageTv == null) {
        break missingId;
      }

      id = R$id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      // The ID logout is bound to a TextView; a view of another class with that ID throws a
      // ClassCastException at this assignment.
      id = R$id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R$id.rl_account_cancel;
      RelativeLayout rlAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountCancel == null) {
        break missingId;
      }

      id = R$id.rl_blacklist;
      RelativeLayout rlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R$id.rl_fav_language;
      RelativeLayout rlFavLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlFavLanguage == null) {
        break missingId;
      }

      id = R$id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R$id.rl_options;
      RelativeLayout rlOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R$id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R$id.rl_rate_app;
      RelativeLayout rlRateApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRateApp == null) {
        break missingId;
      }

      id = R$id.rl_terms_service;
      RelativeLayout rlTermsService = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsService == null) {
        break missingId;
      }

      id = R$id.switch_status_tv;
      TextView switchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTv == null) {
        break missingId;
      }

      id = R$id.top_switch;
      // This is the last lookup; once it returns non-null, every one of the thirteen fields is
      // known to be present.
      SwitchCompat topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      // The root is cast only here. A non-LinearLayout root that holds all thirteen views still
      // fails, with a ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, favLanguageTv, ivTopSwitch, logout, rlAccountCancel, rlBlacklist, rlFavLanguage, rlLanguage, rlOptions, rlPrivacyPolicy, rlRateApp, rlTermsService, switchStatusTv, topSwitch);
    }
    // The numeric id is turned into its resource name for the message; an ID the root's resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
