/*
 * Binds the activity_stranger layout: a LinearLayout root with an ImageView clearUnreadMsgBtn, a
 * MultipleView and a RecyclerView. inflate builds the tree and then calls bind, which resolves the
 * three views by id in that order. bind stops at the first one missing and reports it by resource
 * name in a NullPointerException.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakimkit.R;

public final class ActivityStrangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearUnreadMsgBtn;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityStrangerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearUnreadMsgBtn, @NonNull MultipleView multipleView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearUnreadMsgBtn = clearUnreadMsgBtn;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view's ID.
    int id;
    missingId: {
      // First lookup, so if clear_unread_msg_btn is absent the error names it even when later
      // views are also missing.
      id = R.id.clear_unread_msg_btn;
      ImageView clearUnreadMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadMsgBtn == null) {
        break missingId;
      }

      // Looks up R.id.multiple_view, not the R.id.multipleView used by the history and like
      // bindings, so the two ids are not interchangeable in this layout.
      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ActivityStrangerBinding((LinearLayout) rootView, clearUnreadMsgBtn, multipleView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
