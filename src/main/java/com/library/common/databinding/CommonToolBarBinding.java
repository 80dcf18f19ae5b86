/*
 * Holds typed references to a RelativeLayout toolbar, a back image and its RelativeLayout, a
 * title, a right-side image and text, a coin count text, and a status row of an image and a text.
 * inflate attaches the common_tool_bar layout's views to a caller's parent and binds against that
 * parent. bind alone checks any view for the ten IDs under it. The constructor is private and is
 * reached only after all ten lookups succeed, so none of the public fields can be null.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.R;

import java.util.Objects;

public final class CommonToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView toolBarRightImage;

  @NonNull
  public final TextView toolBarRightText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final RelativeLayout toolbarBackLayout;

  @NonNull
  public final TextView tvCoinCount;

  private CommonToolBarBinding(@NonNull View rootView, @NonNull ImageView statusImg,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTv,
      @NonNull ImageView toolBarRightImage, @NonNull TextView toolBarRightText,
      @NonNull TextView toolBarTitle, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBackImage, @NonNull RelativeLayout toolbarBackLayout,
      @NonNull TextView tvCoinCount) {
    this.rootView = rootView;
    this.statusImg = statusImg;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.toolBarRightImage = toolBarRightImage;
    this.toolBarRightText = toolBarRightText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarBackLayout = toolbarBackLayout;
    this.tvCoinCount = tvCoinCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; the layout's views are attached to it
    // and then found inside it, so there is nothing to bind without one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root adds the views to parent; its return value is
    // dropped and bind searches parent.
    inflater.inflate(R.layout.common_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the ID in id before looking it up, so a break leaves id on the first view
      // missing in this order; if status_tv and tvCoinCount are both absent, the exception names
      // status_tv.
      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toolBarRightImage;
      ImageView toolBarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightImage == null) {
        break missingId;
      }

      id = R.id.toolBarRightText;
      TextView toolBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.toolbarBackLayout;
      RelativeLayout toolbarBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      return new CommonToolBarBinding(rootView, statusImg, statusLayout, statusTv,
          toolBarRightImage, toolBarRightText, toolBarTitle, toolbar, toolbarBackImage,
          toolbarBackLayout, tvCoinCount);
    }
    // Reached only via a break; getResourceName converts the saved integer ID into a readable name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
