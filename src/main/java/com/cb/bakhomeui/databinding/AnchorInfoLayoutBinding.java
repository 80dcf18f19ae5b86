/*
 * Binds the nine views of the anchor info layout: two RecyclerView lists, a FlowLayoutView, five
 * TextViews and a CardView. inflate attaches the layout's views to a required parent and passes
 * that parent to bind as the root. bind finds each view among the root's descendants in a set
 * order. When one is missing, it throws a NullPointerException naming that id, and no binding is
 * built.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakhomeui.R;
import com.ui.view.FlowLayoutView;

import java.util.Objects;

public final class AnchorInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View since the root is the parent passed to inflate, whatever its own class is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final FlowLayoutView labelFlowView;

  @NonNull
  public final RecyclerView rcAnchorImg;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorProfile;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final CardView videoContainer;

  /**
   * Private: only bind creates instances, and only with every reference already confirmed
   * non-null.
   */
  private AnchorInfoLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull FlowLayoutView labelFlowView,
      @NonNull RecyclerView rcAnchorImg, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorProfile,
      @NonNull TextView tvFansCount, @NonNull TextView tvLabelTitle,
      @NonNull CardView videoContainer) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.labelFlowView = labelFlowView;
    this.rcAnchorImg = rcAnchorImg;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorProfile = tvAnchorProfile;
    this.tvFansCount = tvFansCount;
    this.tvLabelTitle = tvLabelTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused up front because this overload always attaches to parent and binds it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.anchor_info_layout, parent);
    // The parent becomes the root, so any other children it already held are also searched by
    // bind.
    return bind(parent);
  }

  @NonNull
  public static AnchorInfoLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelFlowView;
      // FlowLayoutView comes from another module; the implied cast means a view of a different
      // class with this id fails with ClassCastException.
      FlowLayoutView labelFlowView = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowView == null) {
        break missingId;
      }

      id = R.id.rc_anchor_img;
      RecyclerView rcAnchorImg = ViewBindings.findChildViewById(rootView, id);
      if (rcAnchorImg == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvAnchorId;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tvAnchorProfile;
      TextView tvAnchorProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorProfile == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // The id video_container is also used in the header layout; no clash arises because each
      // bind searches only within its own root.
      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new AnchorInfoLayoutBinding(rootView, albumRecyclerView, labelFlowView, rcAnchorImg,
          tvAlbumTitle, tvAnchorId, tvAnchorProfile, tvFansCount, tvLabelTitle, videoContainer);
    }
    // Example: with every earlier view present but tv_label_title absent, the message names
    // tv_label_title; video_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
