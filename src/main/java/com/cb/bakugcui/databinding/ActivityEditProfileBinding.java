/*
 * Binds the activity_edit_profile layout: a LinearLayout root and ten required children, two
 * EditTexts, five LinearLayouts, two RadioButtons and a TextView. Callers inflate through either
 * inflate overload, both of which end in bind. bind can also wrap an existing root. bind resolves
 * every child by id in a fixed order and produces a binding only when all ten exist. Otherwise it
 * throws naming the first id it could not find.
 */
package com.cb.bakugcui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakugcui.R$id;
import com.cb.bakugcui.R$layout;

/**
 * Binding for activity_edit_profile: the title bar, one hidden block per editable field (nickname,
 * gender, introduction) and the save button.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an EditText, as is etNick. A view of another type under et_introduction makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final LinearLayout llNick;

  /**
   * Held as a RadioButton, like rbGirl. Both are looked up independently by id, so nothing here
   * links them as a group.
   */
  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final TextView tvSave;

  /**
   * Private. Only bind creates instances, after confirming all ten children are present.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etIntroduction, @NonNull EditText etNick, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGender, @NonNull LinearLayout llGirl, @NonNull LinearLayout llIntroduction, @NonNull LinearLayout llNick, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etIntroduction = etIntroduction;
    this.etNick = etNick;
    this.llBoy = llBoy;
    this.llGender = llGender;
    this.llGirl = llGirl;
    this.llIntroduction = llIntroduction;
    this.llNick = llNick;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.tvSave = tvSave;
  }

  /**
   * Returns the root given to bind. The same instance is returned on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so layout parameters on the XML root are not
   * applied.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never asks LayoutInflater to attach. The root is added to parent afterwards when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView in the order written, so with several ids absent the
   * earliest is reported. For example, with ll_gender and rb_girl both missing, the message names
   * ll_gender.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the error names the first missing child.
    int id;
    missingId: {
      id = R$id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R$id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R$id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R$id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R$id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R$id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R$id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R$id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R$id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R$id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so the binding never carries a null
      // field.
      return new ActivityEditProfileBinding((LinearLayout) rootView, etIntroduction, etNick, llBoy, llGender, llGirl, llIntroduction, llNick, rbBoy, rbGirl, tvSave);
    }
    // getResourceName turns the failing id into a package:type/entry name, for example one ending
    // in id/tv_save, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
