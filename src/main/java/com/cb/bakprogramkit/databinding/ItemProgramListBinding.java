/*
 * Holds typed references to the views of one program-list row: an icon, a pay-button container and
 * two text views. Both inflate overloads create the row and pass it to bind, which also accepts a
 * view inflated elsewhere. bind resolves every child by ID before the constructor runs, so a
 * binding only exists when all four views were found.
 */
package com.cb.bakprogramkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakprogramkit.R$id;
import com.cb.bakprogramkit.R$layout;

public final class ItemProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout placePayBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView programTv;

  private ItemProgramListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout placePayBtn, @NonNull TextView priceTv, @NonNull TextView programTv) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.placePayBtn = placePayBtn;
    this.priceTv = priceTv;
    this.programTv = programTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout parameters.
    // Attaching is left to the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R$layout.item_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id holding
    // the first missing view. For example, if both price_tv and program_tv are absent, the message
    // names price_tv.
    missingId: {
      id = R$id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R$id.place_pay_btn;
      LinearLayout placePayBtn = ViewBindings.findChildViewById(rootView, id);
      if (placePayBtn == null) {
        break missingId;
      }

      id = R$id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R$id.program_tv;
      TextView programTv = ViewBindings.findChildViewById(rootView, id);
      if (programTv == null) {
        break missingId;
      }

      return new ItemProgramListBinding((ConstraintLayout) rootView, ivIcon, placePayBtn, priceTv,
          programTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
