/*
 * Binds the dialog_pay_status layout: a LinearLayout root and seven required children, five
 * TextViews, one LinearLayout and one ImageView. The inflate overloads create the view tree and
 * pass its root to bind. bind resolves the children by id in a fixed order. A binding exists only
 * when all seven were found. Otherwise bind throws with the resource name of the first id it
 * failed on.
 */
package com.cb.bakstoreui.databinding;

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

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_pay_status.xml.
 */
public final class DialogPayStatusBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before storing it here, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Held as a LinearLayout. A view of another type under btn_layout makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final ImageView payResultImg;

  @NonNull
  public final TextView payResultTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, with no checks of its own. bind has already ensured all seven children are non-null
   * before calling it.
   */
  private DialogPayStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack,
      @NonNull TextView btnConfirm,
      @NonNull LinearLayout btnLayout,
      @NonNull TextView dismissBtn,
      @NonNull ImageView payResultImg,
      @NonNull TextView payResultTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.dismissBtn = dismissBtn;
    this.payResultImg = payResultImg;
    this.payResultTv = payResultTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the view originally given to bind. Nothing is re-inflated on later calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). Without a parent, the root's XML layout
   * parameters are discarded.
   */
  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach. The root is added to parent afterwards only if
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_pay_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView. The order below decides which id is
   * reported when more than one is absent. For example, with dismiss_btn and title_tv both
   * missing, dismiss_btn is named.
   */
  @NonNull
  public static DialogPayStatusBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R$id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R$id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R$id.dismiss_btn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R$id.pay_result_img;
      ImageView payResultImg = ViewBindings.findChildViewById(rootView, id);
      if (payResultImg == null) {
        break missingId;
      }

      id = R$id.pay_result_tv;
      TextView payResultTv = ViewBindings.findChildViewById(rootView, id);
      if (payResultTv == null) {
        break missingId;
      }

      id = R$id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after every one of the seven lookups returned a view.
      return new DialogPayStatusBinding((LinearLayout) rootView, btnBack, btnConfirm, btnLayout, dismissBtn, payResultImg, payResultTv, titleTv);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example one ending
    // in id/pay_result_tv, and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
