/*
 * Holds typed references to the fragment_like_me layout, a FrameLayout root with a MultipleView, a
 * RecyclerViewAtViewPager2, a SmartRefreshLayout and the tvSeeWhoLikeU TextView. It follows the
 * same inflate-then-bind path as the fragment_like binding, with one extra lookup. bind either
 * returns a binding with all four children set or throws, so no field is ever null.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakimkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;

public final class FragmentLikeMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSeeWhoLikeU;

  private FragmentLikeMeBinding(@NonNull FrameLayout rootView, @NonNull MultipleView multipleView,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSeeWhoLikeU) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSeeWhoLikeU = tvSeeWhoLikeU;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned FrameLayout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because the inflater never attaches. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. For example, with multipleView and recyclerView found but
    // refreshLayout absent, the block is left with id set to refreshLayout, and tvSeeWhoLikeU is
    // never searched.
    missingId: {
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSeeWhoLikeU;
      TextView tvSeeWhoLikeU = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeWhoLikeU == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLikeMeBinding((FrameLayout) rootView, multipleView, recyclerView,
          refreshLayout, tvSeeWhoLikeU);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
