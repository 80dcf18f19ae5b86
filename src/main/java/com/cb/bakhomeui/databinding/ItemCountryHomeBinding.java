/*
 * Binds the item_country_home layout, whose LinearLayout root holds a country icon and a country
 * name, to final fields. inflate builds the tree and passes it to bind. bind casts the root and
 * finds the two children by id, and it throws with the missing id's resource name if either child
 * is absent. countryLayout is the root itself, so that field and getRoot return the same view.
 */
package com.cb.bakhomeui.databinding;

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

import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;

public final class ItemCountryHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountryHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull ImageView ivCountryIcon,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.ivCountryIcon = ivCountryIcon;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; it is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R$layout.item_country_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryHomeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // even when both children are present. The result becomes countryLayout, the same view later
      // passed as the root.
      LinearLayout countryLayout = (LinearLayout) rootView;

      // findChildViewById searches only below rootView, so the icon and name must be descendants
      // and cannot be the root itself.
      id = R$id.iv_country_icon;
      ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      id = R$id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new ItemCountryHomeBinding((LinearLayout) rootView, countryLayout, ivCountryIcon,
          tvCountryName);
    }
    // id is whichever of the two lookups returned null; its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
