/*
 * Gives typed access to three views, an avatar ImageView and two TextViews, from a merge layout.
 * Because the layout is merged, its views are added to a caller-supplied container, and that
 * container acts as the binding's root. inflate does the merge and then binds on the container.
 * bind resolves the three ids in order and fails on the first one that is missing.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.notification_msg_in_app, a merge layout whose views sit in the MessageInApp banner.
 */
public final class NotificationMsgInAppBinding implements ViewBinding {
  /**
   * Set to the container passed to bind, not to a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  private NotificationMsgInAppBinding(@NonNull View rootView, @NonNull ImageView avatarImg, @NonNull TextView contentTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which must not be null.
   */
  @NonNull
  public static NotificationMsgInAppBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws before inflation even though the parameter is annotated @NonNull, since annotations
    // do not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches, which a merge layout requires.
    inflater.inflate(R.layout.notification_msg_in_app, parent);
    return bind(parent);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static NotificationMsgInAppBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so if avatar_img is found but content_tv is not, the
    // exception names content_tv.
    int id;
    missingId: {
      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new NotificationMsgInAppBinding(rootView, avatarImg, contentTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
