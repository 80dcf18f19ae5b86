/*
 * Wraps the FrameLayout root of fragment_discover with its two children, the RecyclerView
 * cardstackview and the MultipleView. bind looks them up in that order and throws, naming the
 * first absent id. inflate creates the tree detached, optionally adds it to the parent, then
 * binds.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

/**
 * Binding for fragment_discover: the swipeable card stack and the empty or error view over it.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardstackview;

  @NonNull
  public final MultipleView multipleView;

  private FragmentDiscoverBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardstackview, @NonNull MultipleView multipleView) {
    this.rootView = rootView;
    this.cardstackview = cardstackview;
    this.multipleView = multipleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. addView below attaches it when
    // asked and throws on a null parent.
    View root = inflater.inflate(R$layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.cardstackview;
      RecyclerView cardstackview = ViewBindings.findChildViewById(rootView, id);
      if (cardstackview == null) {
        break missingId;
      }

      // Looked up only if cardstackview was found. A missing multipleView is reported by its own
      // id.
      id = R$id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((FrameLayout) rootView, cardstackview, multipleView);
    }
    // The resource name has the form package:id/name, so a missing card stack gives a message
    // ending in id/cardstackview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
