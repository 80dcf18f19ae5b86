/*
 * Binds the views of the day-box layout into typed fields so callers can reach them without their
 * own lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks
 * up each required child by id and builds the binding only when all nine are found. Otherwise it
 * throws, naming the first id that was missing. The binding holds view references only and keeps
 * no other state.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.baksignui.R;

public final class LayoutDayBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView backLightImg;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView coinNumTv;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView dayBoxImg;

    @NonNull
    public final LinearLayout freeCallBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private LayoutDayBoxBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn,
            @NonNull TextView coinNumTv, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView dayBoxImg, @NonNull LinearLayout freeCallBtn,
            @NonNull RecyclerView recyclerView, @NonNull TextView tv1, @NonNull TextView tv2) {
        this.rootView = rootView;
        this.backLightImg = backLightImg;
        this.closeBtn = closeBtn;
        this.coinNumTv = coinNumTv;
        this.contentLayout = contentLayout;
        this.dayBoxImg = dayBoxImg;
        this.freeCallBtn = freeCallBtn;
        this.recyclerView = recyclerView;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from one and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps attachment under this method's
        // control; when attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_day_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDayBoxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id set to the first missing view, and the lookups after it are skipped.
        missingId: {
            id = R.id.back_light_img;
            LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
            if (backLightImg == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.coin_num_tv;
            TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
            if (coinNumTv == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.day_box_img;
            ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
            if (dayBoxImg == null) {
                break missingId;
            }

            id = R.id.free_call_btn;
            LinearLayout freeCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (freeCallBtn == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LayoutDayBoxBinding((ConstraintLayout) rootView, backLightImg, closeBtn,
                    coinNumTv, contentLayout, dayBoxImg, freeCallBtn, recyclerView, tv1, tv2);
        }
        // Turns the numeric id into its resource name in the package:type/entry form, so the
        // exception message names the absent view (for example one ending in id/close_btn when
        // close_btn is missing) rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
