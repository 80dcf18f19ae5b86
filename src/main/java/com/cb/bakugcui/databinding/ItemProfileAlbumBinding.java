/*
 * Binds the profile album item layout to typed fields: a ConstraintLayout root with a delete
 * button, a rounded image and a video play button. Both inflate overloads lead into bind. bind
 * looks up each child by id and either builds the binding or throws, naming the first id it did
 * not find.
 */
package com.cb.bakugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the root and its three child views, each set once in the constructor and never changed.
 */
public final class ItemProfileAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final RoundedImageView roundedImg;

  @NonNull
  public final AppCompatImageView videoPlayBtn;

  private ItemProfileAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteBtn, @NonNull RoundedImageView roundedImg,
      @NonNull AppCompatImageView videoPlayBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.roundedImg = roundedImg;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the view is never attached here. The addView
    // below attaches it only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R$layout.item_profile_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R$id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R$id.rounded_img;
      RoundedImageView roundedImg = ViewBindings.findChildViewById(rootView, id);
      if (roundedImg == null) {
        break missingId;
      }

      id = R$id.video_play_btn;
      AppCompatImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemProfileAlbumBinding((ConstraintLayout) rootView, deleteBtn, roundedImg,
          videoPlayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
