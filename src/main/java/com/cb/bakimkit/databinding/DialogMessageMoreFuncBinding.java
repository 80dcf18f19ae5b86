/*
 * Turns an inflated more-functions dialog into an object holding its root LinearLayout and four
 * child views. inflate always inflates without attaching, optionally adds the view to parent, and
 * hands the root to bind. bind either returns a binding with every field set or throws naming the
 * missing id. The fields are final and set only by the private constructor.
 */
package com.cb.bakimkit.databinding;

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

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.dialog_message_more_func: the do-not-disturb switch, delete history and cancel.
 */
public final class DialogMessageMoreFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteHistoryBtn;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final ImageView ivTopSwitch;

  private DialogMessageMoreFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView deleteHistoryBtn, @NonNull ImageView imageSwitch, @NonNull ImageView ivTopSwitch) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteHistoryBtn = deleteHistoryBtn;
    this.imageSwitch = imageSwitch;
    this.ivTopSwitch = ivTopSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the same outcome as attaching, but needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_message_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static DialogMessageMoreFuncBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order and stop at the first failure. For example, if
    // delete_history_btn and iv_top_switch are both missing, the message names delete_history_btn.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and it returns the first match in child order.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_history_btn;
      TextView deleteHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryBtn == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      // Each view found must match its declared type. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogMessageMoreFuncBinding((LinearLayout) rootView, cancelBtn, deleteHistoryBtn, imageSwitch, ivTopSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" form of the id, so the message names the
    // exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
