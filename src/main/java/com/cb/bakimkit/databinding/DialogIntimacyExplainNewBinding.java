/*
 * Collects the sixteen named views of dialog_intimacy_explain_new and its LinearLayout root into
 * public final fields. inflate creates the tree and calls bind, and bind can also be handed a tree
 * built elsewhere. Each lookup is checked before the private constructor runs, so a built instance
 * never holds a null field. Any gap stops binding with an exception that names the absent id.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R;

/**
 * Typed view handles for R.layout.dialog_intimacy_explain_new: both avatars, the intimacy value, its four levels and the explanation list.
 */
public final class DialogIntimacyExplainNewBinding implements ViewBinding {
  /**
   * Returned by getRoot as the concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * flStar1 to flStar4 are four separate fields, each found by its own id. Nothing here gathers
   * them into an array, so code that walks them in sequence must name all four.
   */
  @NonNull
  public final FrameLayout flStar1;

  @NonNull
  public final FrameLayout flStar2;

  @NonNull
  public final FrameLayout flStar3;

  @NonNull
  public final FrameLayout flStar4;

  @NonNull
  public final ImageView ivClose;

  /**
   * Three line views are bound, line1 to line3, against four star frames and four level labels.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  /**
   * Found by R.id.recycler_view. That id must stay on a view inside this layout: an id still
   * declared by another layout would compile but fail the lookup here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selfAvatarImg;

  @NonNull
  public final TextView tvIntimacyLevel1;

  @NonNull
  public final TextView tvIntimacyLevel2;

  @NonNull
  public final TextView tvIntimacyLevel3;

  @NonNull
  public final TextView tvIntimacyLevel4;

  @NonNull
  public final TextView tvIntimacyValue;

  @NonNull
  public final ImageView userAvatarImg;

  /**
   * Private; only bind calls it, with every view already checked for null, and it stores them
   * unchanged.
   */
  private DialogIntimacyExplainNewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStar1, @NonNull FrameLayout flStar2, @NonNull FrameLayout flStar3, @NonNull FrameLayout flStar4, @NonNull ImageView ivClose, @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3, @NonNull RecyclerView recyclerView, @NonNull ImageView selfAvatarImg, @NonNull TextView tvIntimacyLevel1, @NonNull TextView tvIntimacyLevel2, @NonNull TextView tvIntimacyLevel3, @NonNull TextView tvIntimacyLevel4, @NonNull TextView tvIntimacyValue, @NonNull ImageView userAvatarImg) {
    this.rootView = rootView;
    this.flStar1 = flStar1;
    this.flStar2 = flStar2;
    this.flStar3 = flStar3;
    this.flStar4 = flStar4;
    this.ivClose = ivClose;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.recyclerView = recyclerView;
    this.selfAvatarImg = selfAvatarImg;
    this.tvIntimacyLevel1 = tvIntimacyLevel1;
    this.tvIntimacyLevel2 = tvIntimacyLevel2;
    this.tvIntimacyLevel3 = tvIntimacyLevel3;
    this.tvIntimacyLevel4 = tvIntimacyLevel4;
    this.tvIntimacyValue = tvIntimacyValue;
    this.userAvatarImg = userAvatarImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyExplainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyExplainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for LayoutParams here. The addView below runs only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_intimacy_explain_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id and reports the first one missing.
   */
  @NonNull
  public static DialogIntimacyExplainNewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and never reset, so after a break it still holds the id that
    // came back null.
    int id;
    // The order is alphabetical by id, fl_star1 first and user_avatar_img last. If fl_star2 and
    // iv_close were both absent, the message would name fl_star2.
    missingId: {
      id = R.id.fl_star1;
      FrameLayout flStar1 = ViewBindings.findChildViewById(rootView, id);
      if (flStar1 == null) {
        break missingId;
      }

      id = R.id.fl_star2;
      FrameLayout flStar2 = ViewBindings.findChildViewById(rootView, id);
      if (flStar2 == null) {
        break missingId;
      }

      id = R.id.fl_star3;
      FrameLayout flStar3 = ViewBindings.findChildViewById(rootView, id);
      if (flStar3 == null) {
        break missingId;
      }

      id = R.id.fl_star4;
      FrameLayout flStar4 = ViewBindings.findChildViewById(rootView, id);
      if (flStar4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      ImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level1;
      TextView tvIntimacyLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level2;
      TextView tvIntimacyLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level3;
      TextView tvIntimacyLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level4;
      TextView tvIntimacyLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel4 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires a LinearLayout root and
      // otherwise throws ClassCastException.
      return new DialogIntimacyExplainNewBinding((LinearLayout) rootView, flStar1, flStar2, flStar3, flStar4, ivClose, line1, line2, line3, recyclerView, selfAvatarImg, tvIntimacyLevel1, tvIntimacyLevel2, tvIntimacyLevel3, tvIntimacyLevel4, tvIntimacyValue, userAvatarImg);
    }
    // Resolves the int id to its resource name, so the message shows the layout's id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops here, so a dialog whose layout lost any of these views fails at bind rather
    // than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
