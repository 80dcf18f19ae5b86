/*
 * Binds the item_country_popup layout, a LinearLayout root holding a country icon and a country
 * name, to final fields. Both inflate overloads create the tree and defer to bind. bind takes the
 * root by cast and finds the icon and name by id, throwing if either is missing. Because
 * countryLayout and the private root are the same view, layout changes made through either field
 * affect the whole item.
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

public final class ItemCountryPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root passed to bind, not found by id, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountryPopupBinding(@NonNull LinearLayout rootView,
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
  public static ItemCountryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflated root comes back; attaching happens below, and only
    // with a non-null parent.
    View root = inflater.inflate(R$layout.item_country_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryPopupBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before the children
      // are looked up.
      LinearLayout countryLayout = (LinearLayout) rootView;

      // Lookups run icon first, then name, so with both missing the message names iv_country_icon.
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

      return new ItemCountryPopupBinding((LinearLayout) rootView, countryLayout, ivCountryIcon,
          tvCountryName);
    }
    // Built from the id of the failed lookup, kept in id when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
