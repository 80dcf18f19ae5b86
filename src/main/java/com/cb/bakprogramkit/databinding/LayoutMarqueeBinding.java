/*
 * Binds the marquee layout, whose only required child is a text view, behind a LinearLayoutCompat
 * root. inflate builds the layout and defers to bind, and bind throws a NullPointerException
 * naming the ID when the text view is absent.
 */
package com.cb.bakprogramkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakprogramkit.R$id;
import com.cb.bakprogramkit.R$layout;

public final class LayoutMarqueeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView marqueeDesc;

  private LayoutMarqueeBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView marqueeDesc) {
    this.rootView = rootView;
    this.marqueeDesc = marqueeDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters while the
    // caller chooses whether to attach. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R$layout.layout_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.marqueeDesc;
      TextView marqueeDesc = ViewBindings.findChildViewById(rootView, id);
      if (marqueeDesc == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayoutCompat; a view of another type passed
      // to bind raises ClassCastException here.
      return new LayoutMarqueeBinding((LinearLayoutCompat) rootView, marqueeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
