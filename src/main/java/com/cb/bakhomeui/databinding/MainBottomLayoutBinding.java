/*
 * Wraps the tab bar's nine named views: the card container, four Lottie icons, three
 * RelativeLayout tabs and the unread-count text. The root is stored as a plain View and bind never
 * casts it, so bind accepts any view whose subtree holds these ids. Both inflate methods end in
 * bind, which checks every id before the private constructor runs, so a built instance has no null
 * field.
 */
package com.cb.bakhomeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

/**
 * Binding for main_bottom_layout, the bottom tab bar. MainActivity binds it to the root of
 * activity_main, which includes this layout, so the root is kept as a plain View.
 */
public final class MainBottomLayoutBinding implements ViewBinding {
  /**
   * Typed as View because bind passes its argument through uncast, so getRoot returns exactly the
   * view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomCardView;

  @NonNull
  public final LottieAnimationView lottieViewConstellation;

  @NonNull
  public final LottieAnimationView lottieViewHome;

  @NonNull
  public final LottieAnimationView lottieViewMessage;

  @NonNull
  public final LottieAnimationView lottieViewMine;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final TextView tvNewMessageCount;

  /**
   * Private; it stores the already-checked views unchanged.
   */
  private MainBottomLayoutBinding(@NonNull View rootView, @NonNull LinearLayout bottomCardView,
      @NonNull LottieAnimationView lottieViewConstellation,
      @NonNull LottieAnimationView lottieViewHome, @NonNull LottieAnimationView lottieViewMessage,
      @NonNull LottieAnimationView lottieViewMine, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlMessage, @NonNull RelativeLayout rlMine,
      @NonNull TextView tvNewMessageCount) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.lottieViewConstellation = lottieViewConstellation;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.rlHome = rlHome;
    this.rlMessage = rlMessage;
    this.rlMine = rlMine;
    this.tvNewMessageCount = tvNewMessageCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a fresh, detached copy of the bar. A bar already present in a larger tree is
    // reached by calling bind on that tree instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true needs a non-null parent for the addView below. Passing parent
    // with false here still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R$layout.main_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    // Lookups go from bottom_card_view to tv_new_message_count in alphabetical order. The first
    // absent id ends the block with id still set to it.
    missingId: {
      id = R$id.bottom_card_view;
      LinearLayout bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R$id.lottie_view_constellation;
      LottieAnimationView lottieViewConstellation = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewConstellation == null) {
        break missingId;
      }

      id = R$id.lottie_view_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R$id.lottie_view_message;
      LottieAnimationView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R$id.lottie_view_mine;
      LottieAnimationView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R$id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R$id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R$id.rl_mine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R$id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      // No cast here: rootView becomes the root unchanged. A caller that binds a larger tree
      // containing these ids gets that whole tree back from getRoot.
      return new MainBottomLayoutBinding(rootView, bottomCardView, lottieViewConstellation,
          lottieViewHome, lottieViewMessage, lottieViewMine, rlHome, rlMessage, rlMine,
          tvNewMessageCount);
    }
    // Names the first absent view in the exception text, for example one ending in id/rl_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
