/*
 * View binding for the bubble program dialog layout, holding typed references to its root
 * ConstraintLayout, a guide image and a marquee text view. Both inflate overloads inflate the
 * layout without attaching it and then call bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. A layout that lacks either view
 * therefore fails at bind time rather than on later use.
 */
package com.cb.bakprogramkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakprogramkit.R;
import com.ui.view.marquee.MarqueeView;

public final class DialogBubbleProgramBinding implements ViewBinding {
  /**
   * The same object as cslRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivGuideView;

  @NonNull
  public final MarqueeView tvProgramView;

  private DialogBubbleProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ImageView ivGuideView,
      @NonNull MarqueeView tvProgramView) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.ivGuideView = ivGuideView;
    this.tvProgramView = tvProgramView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params; the view is added by hand
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_bubble_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBubbleProgramBinding bind(@NonNull View rootView) {
    // Generated code: on a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      // cslRoot is the root itself, so this cast needs the layout's top element to be a
      // ConstraintLayout and involves no lookup.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      id = R.id.ivGuideView;
      ImageView ivGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideView == null) {
        break missingId;
      }

      id = R.id.tvProgramView;
      MarqueeView tvProgramView = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramView == null) {
        break missingId;
      }

      return new DialogBubbleProgramBinding((ConstraintLayout) rootView, cslRoot, ivGuideView,
          tvProgramView);
    }
    // id still holds the lookup that failed, because it is reassigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
