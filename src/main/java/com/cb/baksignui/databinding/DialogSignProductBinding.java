/*
 * Binds the sign product layout, a LinearLayout root holding a prize description text view and a
 * prize image. Both inflate overloads end in bind, which resolves the two children in turn and
 * builds the binding only when both are present.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;

public final class DialogSignProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prizeDescTv;

  @NonNull
  public final ImageView prizeImg;

  private DialogSignProductBinding(@NonNull LinearLayout rootView, @NonNull TextView prizeDescTv,
      @NonNull ImageView prizeImg) {
    this.rootView = rootView;
    this.prizeDescTv = prizeDescTv;
    this.prizeImg = prizeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as in the one-argument overload, the root's layout_ attributes from XML
    // are not applied because inflation has no parent to build layout parameters from.
    View root = inflater.inflate(R$layout.dialog_sign_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignProductBinding bind(@NonNull View rootView) {
    int id;
    // If prize_desc_tv is found but prize_img is not, id still holds prize_img when the block is
    // left, and that is the name placed in the exception.
    missingId: {
      id = R$id.prize_desc_tv;
      TextView prizeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (prizeDescTv == null) {
        break missingId;
      }

      id = R$id.prize_img;
      ImageView prizeImg = ViewBindings.findChildViewById(rootView, id);
      if (prizeImg == null) {
        break missingId;
      }

      return new DialogSignProductBinding((LinearLayout) rootView, prizeDescTv, prizeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
