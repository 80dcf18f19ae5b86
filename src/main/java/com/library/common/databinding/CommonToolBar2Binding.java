/*
 * Holds typed references to a toolbar's back icon, title and right-side image, an online-status
 * row with an icon and a text, and the two LinearLayoutCompat containers. inflate attaches the
 * common_tool_bar_2 layout's views to a caller's parent and binds against that parent. bind alone
 * works on any view whose descendants carry the seven IDs. A binding exists only after every
 * lookup succeeds, so its fields are never null.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.R;

import java.util.Objects;

public final class CommonToolBar2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRightImage;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final LinearLayoutCompat llToolbarStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvToolbarTitle;

  private CommonToolBar2Binding(@NonNull View rootView, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarRightImage,
      @NonNull LinearLayoutCompat llToolbar, @NonNull LinearLayoutCompat llToolbarStatus,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRightImage = ivToolbarRightImage;
    this.llToolbar = llToolbar;
    this.llToolbarStatus = llToolbarStatus;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBar2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with the message "parent", because the views are attached to
    // parent and then looked up inside it.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root attaches the inflated views to parent; the return value is unused
    // because bind works on parent.
    inflater.inflate(R.layout.common_tool_bar_2, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBar2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the missing ID in it and the first
      // missing view in this order is the one reported. If only ll_toolbar is absent, the first
      // three lookups succeed and the block exits with id equal to R.id.ll_toolbar.
      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right_image;
      ImageView ivToolbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_status;
      LinearLayoutCompat llToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarStatus == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new CommonToolBar2Binding(rootView, ivOnlineStatus, ivToolbarBack, ivToolbarRightImage,
          llToolbar, llToolbarStatus, tvOnlineStatus, tvToolbarTitle);
    }
    // Only reached after a failed lookup; the resource name of the ID makes the
    // NullPointerException say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
