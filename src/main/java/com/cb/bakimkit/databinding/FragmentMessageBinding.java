/*
 * Holds the views of the messages screen, which are rooted in a RelativeLayout: a BroadcastView,
 * an ImageView, a CoordinatorLayout, a MagicIndicator and a ViewPager2. The inflate overloads
 * build the view tree and pass it to bind. bind checks the five ids in a fixed order and builds
 * the binding only when all of them resolve, so every public field is non-null once construction
 * succeeds. A binding is tied to the one view tree it was bound from.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.view.BroadcastView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.fragment_message: the message tabs, their pager, the broadcast bar and the clear-history button.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageView clearHistoryBtn;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull BroadcastView broadcastView, @NonNull ImageView clearHistoryBtn, @NonNull CoordinatorLayout coordinatorLayout, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have nothing to be applied to and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so when the labelled block is left early, id names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.broadcast_view;
      // The lookup's result type is inferred from the assignment. A view that has this id but is
      // not a BroadcastView makes the assignment throw ClassCastException.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.clear_history_btn;
      ImageView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentMessageBinding((RelativeLayout) rootView, broadcastView, clearHistoryBtn, coordinatorLayout, magicIndicator, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the full resource
    // name, for example "Missing required view with ID: com.cb.bakimkit:id/view_pager2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
