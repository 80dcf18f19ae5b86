/*
 * View binding for the guide program dialog layout, whose ConstraintLayout root holds one image
 * view. inflate inflates the layout detached, adds it to the parent on request, and binds it.
 * Because there is a single child, bind checks it directly without a labeled block and throws a
 * NullPointerException naming the id when the view is missing.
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

public final class DialogGuideProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideView;

  private DialogGuideProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide_program, parent, false);
    // With attachToParent true, a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideProgramBinding bind(@NonNull View rootView) {
    int id = R.id.guide_view;
    ImageView guideView = ViewBindings.findChildViewById(rootView, id);
    if (guideView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than looked up, so a root of another type fails with a
    // ClassCastException.
    return new DialogGuideProgramBinding((ConstraintLayout) rootView, guideView);
  }
}
