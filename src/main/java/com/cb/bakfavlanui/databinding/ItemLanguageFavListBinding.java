/*
 * Binds one row of the item_language_fav_list layout to typed fields: the clMian ConstraintLayout,
 * ivCountry and ivStatus images, and tvLanDes, tvLanguage and tvSubLanguage texts. inflate creates
 * the row and hands its root to bind, which finds all six children in a fixed order. It throws,
 * naming the first missing ID, rather than returning a partly filled object, so every field can be
 * used without null checks.
 */
package com.cb.bakfavlanui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakfavlanui.R;

/**
 * @noinspection ALL, SpellCheckingInspection
 */
public final class ItemLanguageFavListBinding implements ViewBinding {
  /**
   * bind fills this field with the view it receives, cast to RelativeLayout, so the row layout
   * must have that type at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMian;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvLanDes;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSubLanguage;

  private ItemLanguageFavListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMian, @NonNull AppCompatImageView ivCountry,
      @NonNull ImageView ivStatus, @NonNull AppCompatTextView tvLanDes,
      @NonNull TextView tvLanguage, @NonNull TextView tvSubLanguage) {
    this.rootView = rootView;
    this.clMian = clMian;
    this.ivCountry = ivCountry;
    this.ivStatus = ivStatus;
    this.tvLanDes = tvLanDes;
    this.tvLanguage = tvLanguage;
    this.tvSubLanguage = tvSubLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageFavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching only when asked keeps the returned view the row root. A
    // RecyclerView adapter usually passes its parent with attachToParent false, because the
    // RecyclerView attaches rows itself.
    View root = inflater.inflate(R.layout.item_language_fav_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageFavListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in the order cl_mian, iv_country, iv_status, tv_lan_des, tv_language,
    // tv_sub_language. If iv_country and tv_language are both absent, only iv_country is reported,
    // because the first break skips the later checks.
    missingId: {
      id = R.id.cl_mian;
      ConstraintLayout clMian = ViewBindings.findChildViewById(rootView, id);
      if (clMian == null) {
        break missingId;
      }

      id = R.id.iv_country;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_lan_des;
      AppCompatTextView tvLanDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLanDes == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_sub_language;
      TextView tvSubLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLanguage == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; these are the values the public
      // non-null fields expose.
      return new ItemLanguageFavListBinding((RelativeLayout) rootView, clMian, ivCountry, ivStatus,
          tvLanDes, tvLanguage, tvSubLanguage);
    }
    // id holds the ID whose lookup failed; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
