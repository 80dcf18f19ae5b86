/*
 * Binds the dialog_pay_insufficient layout: a LinearLayout root and five required children, held
 * as a close TextView, two ImageViews and two LinearLayouts. Inflation goes through inflate, which
 * always finishes in bind. bind looks up each child in a fixed order and returns a binding only
 * when all five were found. Otherwise it throws with the resource name of the first missing id.
 */
package com.cb.bakstoreui.databinding;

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

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_pay_insufficient.xml.
 */
public final class DialogPayInsufficientBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared TextView to match the iv_close view. The lookup result is cast at assignment, so a
   * different type there throws inside bind.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final ImageView ivTopUp;

  @NonNull
  public final LinearLayout llNoThanks;

  @NonNull
  public final LinearLayout llTopUp;

  /**
   * Private. Callers obtain instances through bind, which guarantees every argument is non-null.
   */
  private DialogPayInsufficientBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivClose,
      @NonNull ImageView ivTopImg,
      @NonNull ImageView ivTopUp,
      @NonNull LinearLayout llNoThanks,
      @NonNull LinearLayout llTopUp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopImg = ivTopImg;
    this.ivTopUp = ivTopUp;
    this.llNoThanks = llNoThanks;
    this.llTopUp = llTopUp;
  }

  /**
   * Returns the LinearLayout given to bind. It is the same instance for the life of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attachment, so the root's XML layout
   * parameters are ignored.
   */
  @NonNull
  public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached. When attachToParent is true it is then added with addView,
   * which requires a non-null parent.
   */
  @NonNull
  public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_pay_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, not rootView itself, in the order written. For example, with
   * iv_top_up and ll_no_thanks both absent, the message reports iv_top_up.
   */
  @NonNull
  public static DialogPayInsufficientBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.iv_top_img;
      ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R$id.iv_top_up;
      ImageView ivTopUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUp == null) {
        break missingId;
      }

      id = R$id.ll_no_thanks;
      LinearLayout llNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (llNoThanks == null) {
        break missingId;
      }

      id = R$id.ll_top_up;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      // Only reached once all five lookups found a view.
      return new DialogPayInsufficientBinding((LinearLayout) rootView, ivClose, ivTopImg, ivTopUp, llNoThanks, llTopUp);
    }
    // The numeric id is turned into a package:type/entry name, such as one ending in
    // id/ll_no_thanks, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
