/*
 * Gives callers typed access to the logo image and version text inside the activity_about layout,
 * so they need no repeated lookups. Either inflate builds the tree from the layout resource and
 * hands the root to bind, or a caller passes an existing root straight to bind. bind looks up both
 * views and throws a NullPointerException naming the first one it cannot find. Otherwise it stores
 * both views together with the root.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of activity_about.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only path to an instance, and an instance exists only after both
   * lookups returned non-null views.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without adding it. The add happens just below, and bind then runs on the same
    // root in both cases.
    View root = inflater.inflate(R$layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R$id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R$id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A missing view is therefore reported before
      // a root of the wrong type, which fails here with a ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, ivLogo, tvVersion);
    }
    // Example: if iv_logo is found but tv_version is not, id still holds tv_version when the block
    // is left, so tv_version's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
