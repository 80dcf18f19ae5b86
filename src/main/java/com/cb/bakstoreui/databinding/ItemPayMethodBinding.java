/*
 * Wraps the inflated pay-method item layout, whose root is a ConstraintLayout, and exposes its
 * rounded method image and selection image as final fields. Both inflate overloads end in bind,
 * which finds each child by id before the private constructor runs. A built instance therefore
 * never holds null views, and a layout missing a child fails at bind time instead.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for item_pay_method.xml.
 */
public final class ItemPayMethodBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, so callers reach the typed root through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPayMethod;

  @NonNull
  public final ImageView ivSelected;

  private ItemPayMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPayMethod, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivPayMethod = ivPayMethod;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach stays
    // false; the addView below attaches only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R$layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was
      // just searched.
      id = R$id.ivPayMethod;
      RoundedImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethod == null) {
        break missingId;
      }

      id = R$id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that is not a ConstraintLayout.
      return new ItemPayMethodBinding((ConstraintLayout) rootView, ivPayMethod, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
