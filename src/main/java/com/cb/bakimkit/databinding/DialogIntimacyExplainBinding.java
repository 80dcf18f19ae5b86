/*
 * Wraps the dialog_intimacy_explain layout, a ConstraintLayout root holding a RecyclerView and two
 * RoundedImageView children, in an object with three final child fields. inflate creates the tree,
 * and bind checks the three ids in turn, throwing for the first one not found.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R$id;
import com.cb.bakimkit.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogIntimacyExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RecyclerView is bound as it is; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final RoundedImageView userAvatarImg;

  private DialogIntimacyExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundedImageView selfAvatarImg,
      @NonNull RoundedImageView userAvatarImg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selfAvatarImg = selfAvatarImg;
    this.userAvatarImg = userAvatarImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no container layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_intimacy_explain, parent, false);
    // The attach is done by hand after inflating detached; passing true with a null parent throws
    // a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyExplainBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share id. For a layout that has recycler_view and self_avatar_img but no
    // user_avatar_img, the block breaks on the third lookup and id names user_avatar_img.
    missingId: {
      id = R$id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R$id.user_avatar_img;
      RoundedImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      return new DialogIntimacyExplainBinding((ConstraintLayout) rootView, recyclerView,
          selfAvatarImg, userAvatarImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the missing id, and the
    // exception is unchecked, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
