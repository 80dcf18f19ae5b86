/*
 * Wraps the inflated multi-state layout, whose root is a LinearLayout, and exposes its image,
 * notice text and refresh text as final fields. Both inflate overloads end in bind. bind checks
 * image, noticeText and tv_refresh in that order and constructs the binding only when every one is
 * present; the first missing id is turned into its resource name for the exception.
 */
package com.cb.bakbaseres.databinding;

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

import com.cb.bakbaseres.R$id;
import com.cb.bakbaseres.R$layout;

public final class MultiViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView tvRefresh;

  private MultiViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView noticeText, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.image = image;
    this.noticeText = noticeText;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R$layout.multi_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiViewLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each break leaves this block with id holding the id that was not found, so the code after
    // the block can report it.
    missingId: {
      id = R$id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R$id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R$id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MultiViewLayoutBinding((LinearLayout) rootView, image, noticeText, tvRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
