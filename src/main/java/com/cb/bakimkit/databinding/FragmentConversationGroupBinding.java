/*
 * Wraps the fragment_conversation_group layout, whose ConstraintLayout root is the only view it
 * exposes; bind looks up no children, so a non-null ConstraintLayout root is all it needs.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cb.bakimkit.R;

public final class FragmentConversationGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, exposed publicly under this name while getRoot returns the private field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentConversationGroupBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationGroupBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would touch rootView, and casting null succeeds, so this
    // check keeps a binding from holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is of another type.
    ConstraintLayout rootView1 = (ConstraintLayout) rootView;

    return new FragmentConversationGroupBinding((ConstraintLayout) rootView, rootView1);
  }
}
