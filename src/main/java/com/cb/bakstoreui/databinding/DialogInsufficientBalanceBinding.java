/*
 * Binds the dialog_insufficient_balance layout: a LinearLayout root with three required children.
 * Both inflate overloads route through bind. bind checks each id in turn and throws, naming the
 * first absent one, rather than returning a partly filled binding.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_insufficient_balance.xml.
 */
public final class DialogInsufficientBalanceBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, matching the view with the iv_close id. A different type there makes the
   * assignment in bind throw.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout llGetMoreCards;

  @NonNull
  public final LinearLayout llTopUp;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private DialogInsufficientBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivClose,
      @NonNull LinearLayout llGetMoreCards,
      @NonNull LinearLayout llTopUp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGetMoreCards = llGetMoreCards;
    this.llTopUp = llTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The XML root's layout parameters are dropped because
   * there is no parent.
   */
  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets LayoutInflater attach. The root is added to parent manually when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_insufficient_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView in the order iv_close, ll_get_more_cards, ll_top_up. If the
   * last two are both missing, only ll_get_more_cards is named.
   */
  @NonNull
  public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R$id.ll_get_more_cards;
      LinearLayout llGetMoreCards = ViewBindings.findChildViewById(rootView, id);
      if (llGetMoreCards == null) {
        break missingId;
      }

      id = R$id.ll_top_up;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      return new DialogInsufficientBalanceBinding((LinearLayout) rootView, ivClose, llGetMoreCards, llTopUp);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/ll_top_up,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
