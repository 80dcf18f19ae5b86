/*
 * Wraps the inflated make-call layout and keeps typed references to its root and eleven child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind. Bind
 * finds each required child by id and builds the binding only when all are present; otherwise it
 * throws and names the first missing id. Because the constructor is private, every instance comes
 * from bind, and every field is set to a view that was found.
 */
package com.cb.bakcallkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.bakcallkit.R$id;
import com.cb.bakcallkit.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds one inflated layout instance; create a new binding for each inflation rather than reusing
 * one.
 */
public final class LayoutMakeCallBinding implements ViewBinding
{
    /**
     * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView callStateTv;
    @NonNull
    public final ImageView countryImg;
    @NonNull
    public final AppCompatImageView declineBtn;
    @NonNull
    public final LinearLayout layoutUserInfo;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final AppCompatImageView pickupBtn;
    @NonNull
    public final AppCompatTextView pickupTv;
    @NonNull
    public final TextView remoteAgeTv;
    @NonNull
    public final RoundedImageView remoteAvatarImg;
    @NonNull
    public final AppCompatImageView remoteImg;
    @NonNull
    public final TextView remoteNameTv;
    
    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is known to be a
     * non-null view of the expected type.
     */
    private LayoutMakeCallBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView callStateTv, @NonNull final ImageView countryImg, @NonNull final AppCompatImageView declineBtn, @NonNull final LinearLayout layoutUserInfo, @NonNull final LottieAnimationView lottieView, @NonNull final AppCompatImageView pickupBtn, @NonNull final AppCompatTextView pickupTv, @NonNull final TextView remoteAgeTv, @NonNull final RoundedImageView remoteAvatarImg, @NonNull final AppCompatImageView remoteImg, @NonNull final TextView remoteNameTv) {
        this.rootView = rootView;
        this.callStateTv = callStateTv;
        this.countryImg = countryImg;
        this.declineBtn = declineBtn;
        this.layoutUserInfo = layoutUserInfo;
        this.lottieView = lottieView;
        this.pickupBtn = pickupBtn;
        this.pickupTv = pickupTv;
        this.remoteAgeTv = remoteAgeTv;
        this.remoteAvatarImg = remoteAvatarImg;
        this.remoteImg = remoteImg;
        this.remoteNameTv = remoteNameTv;
    }
    
    /**
     * Narrows the ViewBinding return type so callers get ConstraintLayout methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Passes no parent and no attach, so the root stays detached; the caller must add getRoot() to
     * a hierarchy itself.
     */
    @NonNull
    public static LayoutMakeCallBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * The parent goes to inflate with attachToRoot false, so the root's layout params are built
     * from the parent's type but the view is not yet added.
     */
    @NonNull
    public static LayoutMakeCallBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R$layout.layout_make_call, viewGroup, false);
        // When the flag is true, the root is attached here with addView after inflation, rather
        // than by the inflater.
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Looks up the children in a fixed order; the first one that is absent stops the search, and
     * later ones are not checked.
     */
    @NonNull
    public static LayoutMakeCallBinding bind(@NonNull final View view) {
        // id holds the last looked-up view id, so the exception names the missing one
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below; only a run
        // that finds all eleven views reaches the return.
        missingId: {
            id = R$id.call_state_tv;
            final TextView callStateTv = (TextView)ViewBindings.findChildViewById(view, id);
            if (callStateTv == null) {
                break missingId;
            }
            id = R$id.country_img;
            final ImageView countryImg = (ImageView)ViewBindings.findChildViewById(view, id);
            if (countryImg == null) {
                break missingId;
            }
            id = R$id.decline_btn;
            final AppCompatImageView declineBtn = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (declineBtn == null) {
                break missingId;
            }
            id = R$id.layout_user_info;
            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R$id.lottieView;
            final LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R$id.pickup_btn;
            final AppCompatImageView pickupBtn = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (pickupBtn == null) {
                break missingId;
            }
            id = R$id.pickup_tv;
            final AppCompatTextView pickupTv = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (pickupTv == null) {
                break missingId;
            }
            id = R$id.remote_age_tv;
            final TextView remoteAgeTv = (TextView)ViewBindings.findChildViewById(view, id);
            if (remoteAgeTv == null) {
                break missingId;
            }
            id = R$id.remote_avatar_img;
            final RoundedImageView roundedImageView = (RoundedImageView)ViewBindings.findChildViewById(view, id);
            if (roundedImageView == null) {
                break missingId;
            }
            id = R$id.remote_img;
            final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            id = R$id.remote_name_tv;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            // The passed view must itself be the layout's ConstraintLayout root; any other type
            // fails this cast with a ClassCastException.
            return new LayoutMakeCallBinding((ConstraintLayout)view, callStateTv, countryImg, declineBtn, linearLayout, lottieAnimationView, pickupBtn, pickupTv, remoteAgeTv, roundedImageView, appCompatImageView, textView);
        }
        // getResourceName turns the numeric id into its resource name, so the message reads as a
        // readable id and not a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
