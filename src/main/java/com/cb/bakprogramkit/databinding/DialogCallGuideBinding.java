/*
 * View binding for the call guide dialog layout: a ConstraintLayout root holding a background
 * image, a close image, a call row, a rounded avatar and a tips text. inflate inflates the layout
 * detached, optionally adds it to the parent, and then bind resolves the five children by id in a
 * fixed order. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. The binding is built only when all five are found.
 */
package com.cb.bakprogramkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakprogramkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogCallGuideBinding implements ViewBinding {
  /**
   * Not looked up by id; bind casts the passed view itself, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llCall;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvTips;

  private DialogCallGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat llCall,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llCall = llCall;
    this.rivAvatar = rivAvatar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a parent still lets the inflater take layout params from that parent, and
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_call_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallGuideBinding bind(@NonNull View rootView) {
    // Generated code: on a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one is named,
      // starting with ivBg.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayoutCompat llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogCallGuideBinding((ConstraintLayout) rootView, ivBg, ivClose, llCall,
          rivAvatar, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
