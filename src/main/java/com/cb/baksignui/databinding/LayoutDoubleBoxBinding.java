/*
 * Binds the double-box layout's coin count text and diamond reward image into typed fields. The
 * inflate overloads inflate the layout and delegate to bind. bind checks both children by id and
 * throws, naming the missing one, if either is absent.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R;

public final class LayoutDoubleBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coinNumTv;

    @NonNull
    public final ImageView imgDiamondReward;

    /**
     * Only bind calls this, after confirming that both child views exist.
     */
    private LayoutDoubleBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinNumTv,
            @NonNull ImageView imgDiamondReward) {
        this.rootView = rootView;
        this.coinNumTv = coinNumTv;
        this.imgDiamondReward = imgDiamondReward;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attachment happens just below and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_double_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDoubleBoxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so on a break it identifies the view that was not
        // found; if coin_num_tv is missing, img_diamond_reward is never searched for.
        missingId: {
            id = R.id.coin_num_tv;
            TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.img_diamond_reward;
            ImageView imgDiamondReward = ViewBindings.findChildViewById(rootView, id);
            if (imgDiamondReward == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new LayoutDoubleBoxBinding((ConstraintLayout) rootView, coinNumTv,
                    imgDiamondReward);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
