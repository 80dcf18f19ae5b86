/*
 * Wraps the activity_call_logs tree, exposing its MultipleView, RecyclerView and
 * SmartRefreshLayout as final fields. inflate creates the tree from the layout resource and passes
 * the root to bind; bind also accepts a root inflated elsewhere. Lookups run in the order
 * multiple_view, recycler_view, refresh_layout. The first lookup that returns null ends the search
 * with a NullPointerException naming that ID, so a binding is only ever returned with all three
 * views present.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of activity_call_logs.
 */
public final class ActivityCallLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCallLogsBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleView multipleView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received, narrowed from View, so callers can
    // hand it to setContentView or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityCallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static ActivityCallLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent type to turn the root's layout attributes into
    // layout params. Passing a real parent, even with false, supplies that type.
    View root = inflater.inflate(R$layout.activity_call_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static ActivityCallLogsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R$id.multiple_view;
      // ViewBindings.findChildViewById searches the views below rootView; rootView itself is not
      // matched, even if it carries the ID.
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R$id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If a view exists under the ID but is of another class, the typed assignment above throws a
      // ClassCastException before this line is reached.
      return new ActivityCallLogsBinding((LinearLayout) rootView, multipleView, recyclerView, refreshLayout);
    }
    // Example: multiple_view and recycler_view are found but refresh_layout is not, so id holds
    // refresh_layout and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
