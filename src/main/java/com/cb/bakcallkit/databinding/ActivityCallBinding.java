/*
 * Wraps the inflated activity_call root in a typed holder: inflate builds the view and bind checks
 * it and casts it. This binding has no child views, so bind only rejects a null root and casts it
 * to ConstraintLayout.
 */
package com.cb.bakcallkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cb.bakcallkit.R$layout;

/**
 * Binding for activity_call: only the ConstraintLayout root, into which CallActivity adds the
 * ringing or the in-call layout.
 */
public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching happens at
    // the next step. With attachToParent true, a null parent fails at that step.
    View root = inflater.inflate(R$layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityCallBinding((ConstraintLayout) rootView);
  }
}
