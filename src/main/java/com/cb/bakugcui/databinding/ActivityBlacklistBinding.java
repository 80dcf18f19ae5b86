/*
 * Holds typed references to the three required children of the activity_blacklist layout, a
 * MultipleView, a RecyclerView and a SmartRefreshLayout, together with the LinearLayout root. Both
 * inflate overloads delegate to bind. bind looks the children up by id in a fixed order and
 * returns a binding only when all three are found. Otherwise it throws with the resource name of
 * the first missing id.
 */
package com.cb.bakugcui.databinding;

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
import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_blacklist: the title bar, then the refreshable list of blocked users with the
 * empty / error view over it.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a SmartRefreshLayout. The lookup result is cast on assignment, so any other type under
   * the refreshLayout id throws inside bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private and unchecked. bind passes only views it has already found.
   */
  private ActivityBlacklistBinding(@NonNull LinearLayout rootView, @NonNull MultipleView multipleView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the LinearLayout handed to bind. It is the same instance every time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the XML root's layout parameters are
   * dropped.
   */
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true. In that case
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views under rootView in the order multipleView, recyclerView, refreshLayout. For
   * example, if recyclerView and refreshLayout are both absent, only recyclerView is reported.
   */
  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R$id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityBlacklistBinding((LinearLayout) rootView, multipleView, recyclerView, refreshLayout);
    }
    // getResourceName renders the id as package:type/entry, for example ending in
    // id/refreshLayout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
