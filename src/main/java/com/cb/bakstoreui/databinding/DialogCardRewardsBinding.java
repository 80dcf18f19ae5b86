/*
 * Binds dialog_card_rewards' LinearLayout root and its single required TextView. inflate adds the
 * root to parent only when asked and then binds. bind throws a NullPointerException naming
 * tv_i_know when no descendant carries that ID.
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
 * View binding for dialog_card_rewards.xml.
 */
public final class DialogCardRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIKnow;

  private DialogCardRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root params fitting parent, without attaching it.
    View root = inflater.inflate(R$layout.dialog_card_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a non-LinearLayout root that holds tv_i_know fails
      // with ClassCastException rather than the missing-view message.
      return new DialogCardRewardsBinding((LinearLayout) rootView, tvIKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
