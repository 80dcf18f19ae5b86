/*
 * Holds typed references to the views of the activity_vip_purchage layout: an animation view, a
 * continue label, three privilege rows of icon, title and subtitle, a privilege heading and a
 * list. inflate builds the layout and hands its root to bind. bind looks up thirteen required
 * children in a fixed order and builds the binding only when every lookup finds a view. Otherwise
 * it throws a NullPointerException naming the first missing id. getRoot returns the root as a
 * ConstraintLayout.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

public final class ActivityVipPurchageBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout, so any other root class
   * throws ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class sits under anim_view is accepted.
   */
  @NonNull
  public final View animView;

  /**
   * Bound as a TextView; a Button would also fit, as it is a TextView subclass.
   */
  @NonNull
  public final TextView continueBtn;

  /**
   * privilege1 to privilege3 are icons that pair by number with privilegeTv1 to privilegeTv3 and
   * privilegeSubTv1 to privilegeSubTv3; each number is its own required id.
   */
  @NonNull
  public final ImageView privilege1;

  @NonNull
  public final ImageView privilege2;

  @NonNull
  public final ImageView privilege3;

  @NonNull
  public final TextView privilegeSubTv1;

  @NonNull
  public final TextView privilegeSubTv2;

  @NonNull
  public final TextView privilegeSubTv3;

  @NonNull
  public final TextView privilegeTv1;

  @NonNull
  public final TextView privilegeTv2;

  @NonNull
  public final TextView privilegeTv3;

  @NonNull
  public final TextView vipPrivilegeTv;

  @NonNull
  public final RecyclerView vipRecycler;

  private ActivityVipPurchageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animView, @NonNull TextView continueBtn, @NonNull ImageView privilege1,
      @NonNull ImageView privilege2, @NonNull ImageView privilege3,
      @NonNull TextView privilegeSubTv1, @NonNull TextView privilegeSubTv2,
      @NonNull TextView privilegeSubTv3, @NonNull TextView privilegeTv1,
      @NonNull TextView privilegeTv2, @NonNull TextView privilegeTv3,
      @NonNull TextView vipPrivilegeTv, @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.animView = animView;
    this.continueBtn = continueBtn;
    this.privilege1 = privilege1;
    this.privilege2 = privilege2;
    this.privilege3 = privilege3;
    this.privilegeSubTv1 = privilegeSubTv1;
    this.privilegeSubTv2 = privilegeSubTv2;
    this.privilegeSubTv3 = privilegeSubTv3;
    this.privilegeTv1 = privilegeTv1;
    this.privilegeTv2 = privilegeTv2;
    this.privilegeTv3 = privilegeTv3;
    this.vipPrivilegeTv = vipPrivilegeTv;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the layout itself. The addView below
    // attaches it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R$layout.activity_vip_purchage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow alphabetical id order: anim_view, continue_btn, privilege_1 to privilege_3,
    // privilege_sub_tv_1 to 3, privilege_tv_1 to 3, vip_privilege_tv, vip_recycler. If privilege_2
    // and vip_recycler are both missing, only privilege_2 is reported.
    missingId: {
      id = R$id.anim_view;
      // findChildViewById searches beneath rootView and returns null when nothing there has the
      // id.
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R$id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R$id.privilege_1;
      // The result is cast to ImageView on assignment. A view of another class under privilege_1
      // throws ClassCastException instead of breaking out.
      ImageView privilege1 = ViewBindings.findChildViewById(rootView, id);
      if (privilege1 == null) {
        break missingId;
      }

      id = R$id.privilege_2;
      ImageView privilege2 = ViewBindings.findChildViewById(rootView, id);
      if (privilege2 == null) {
        break missingId;
      }

      id = R$id.privilege_3;
      ImageView privilege3 = ViewBindings.findChildViewById(rootView, id);
      if (privilege3 == null) {
        break missingId;
      }

      id = R$id.privilege_sub_tv_1;
      TextView privilegeSubTv1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv1 == null) {
        break missingId;
      }

      id = R$id.privilege_sub_tv_2;
      TextView privilegeSubTv2 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv2 == null) {
        break missingId;
      }

      id = R$id.privilege_sub_tv_3;
      TextView privilegeSubTv3 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv3 == null) {
        break missingId;
      }

      id = R$id.privilege_tv_1;
      TextView privilegeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv1 == null) {
        break missingId;
      }

      id = R$id.privilege_tv_2;
      TextView privilegeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv2 == null) {
        break missingId;
      }

      id = R$id.privilege_tv_3;
      TextView privilegeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv3 == null) {
        break missingId;
      }

      id = R$id.vip_privilege_tv;
      TextView vipPrivilegeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeTv == null) {
        break missingId;
      }

      id = R$id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed, so every field of the new binding is
      // non-null.
      return new ActivityVipPurchageBinding((ConstraintLayout) rootView, animView, continueBtn,
          privilege1, privilege2, privilege3, privilegeSubTv1, privilegeSubTv2, privilegeSubTv3,
          privilegeTv1, privilegeTv2, privilegeTv3, vipPrivilegeTv, vipRecycler);
    }
    // id keeps the value of the failed step. getResourceName turns it into the package:type/entry
    // form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
