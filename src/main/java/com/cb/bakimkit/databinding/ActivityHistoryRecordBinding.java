/*
 * Binds the history record screen: inflate builds the activity_history_record tree, and bind looks
 * up the three required children, multipleView, refreshLayout and rvRecordList, in that order. It
 * throws on the first absent one, with its resource name in the message. The root must be a
 * LinearLayoutCompat, since bind casts it without checking.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecordList;

  private ActivityHistoryRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MultipleView multipleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecordList) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.refreshLayout = refreshLayout;
    this.rvRecordList = rvRecordList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, so the return
    // value stays the root.
    View root = inflater.inflate(R.layout.activity_history_record, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view's ID.
    int id;
    // id always holds the id being searched, so on break it names the view that came back null. If
    // refreshLayout is absent, rvRecordList is never looked up.
    missingId: {
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecordList;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException if the layout root has another
      // type.
      return new ActivityHistoryRecordBinding((LinearLayoutCompat) rootView, multipleView,
          refreshLayout, rvRecordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
