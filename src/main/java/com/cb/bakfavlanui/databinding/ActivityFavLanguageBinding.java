/*
 * Holds typed references to the views of the activity_fav_language layout: a back image, a save
 * button, a list, a title layout and the tvChoseLan text view. An instance comes from inflate,
 * which inflates the layout and passes the root to bind, or from bind on a view that is already
 * inflated. bind finds every child by ID before it calls the private constructor, so every public
 * field is non-null once an instance exists.
 */
package com.cb.bakfavlanui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakfavlanui.R;

/**
 * @noinspection ALL, SpellCheckingInspection
 */
public final class ActivityFavLanguageBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top view must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView tvChoseLan;

  private ActivityFavLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull Button btnSave, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titleView, @NonNull TextView tvChoseLan) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvChoseLan = tvChoseLan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutInflater cannot resolve the root's XML layout params against a
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the attach happens by hand, so the layout root is
    // returned rather than the parent, while a non-null parent still shapes the root's
    // LayoutParams. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fav_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID that failed. For example, if
    // back_btn is found but btn_save is not, id equals R.id.btn_save when control reaches the
    // throw. The lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_chose_lan;
      TextView tvChoseLan = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseLan == null) {
        break missingId;
      }

      return new ActivityFavLanguageBinding((RelativeLayout) rootView, backBtn, btnSave,
          recyclerView, titleView, tvChoseLan);
    }
    // getResourceName gives the full resource name of the ID for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
