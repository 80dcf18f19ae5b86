/*
 * Drives gift banners for GiftLayout. onInit fills in a new banner's image and "x<n>" label and
 * seeds the bean's running total. onUpdate adds each later matching send to that total.
 * checkUnique decides which sends merge. addAnim plays the entry animations and outAnim supplies
 * the exit. generateBean hands out a clone of the incoming bean.
 */
package com.cb.bakcallkit.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakcallkit.R$id;
import com.library.common.App;
import com.library.common.glide.ImageLoader;
import com.ui.view.gift.GiftLayout;
import com.ui.view.gift.SendGiftBean;
import com.ui.view.gift.anim.AnimUtils;
import com.ui.view.gift.anim.NumAnim;

public class SendGiftAdapter implements GiftLayout.GiftAdapter<SendGiftBean> {


    @Override
    public View onInit(View view, SendGiftBean bean) {
        ImageView image = view.findViewById(R$id.iv_gift);
        TextView amount = view.findViewById(R$id.tv_gift_amount);
        amount.setText(String.format("x%s", bean.getTheSendGiftSize()));
        // Seeds the running total that onUpdate adds to; without this, the first combo would add
        // to whatever count the bean already carried.
        bean.setTheGiftCount(bean.getTheSendGiftSize());
        ImageLoader.INSTANCE.loadImg(view.getContext(), bean.getGiftImg(), image);
        return view;
    }

    @Override
    public View onUpdate(View view, SendGiftBean bean, SendGiftBean newBean) {
        ImageView image = view.findViewById(R$id.iv_gift);
        TextView amount = view.findViewById(R$id.tv_gift_amount);
        // Each combo adds newBean's send size to the stored total kept on the old bean.
        // For example, a count of 5 plus a send of 5 shows "x10" and stores 10.
        int currCount = bean.getTheGiftCount() + newBean.getTheSendGiftSize();
        amount.setText(String.format("x%s", currCount));
        // The image comes from the stored bean, so a merged send keeps the banner's original gift
        // image.
        ImageLoader.INSTANCE.loadImg(view.getContext(), bean.getGiftImg(), image);
        new NumAnim().start(amount);
        // The total is stored on the old bean, the one kept by the banner, so the next combo
        // builds on it.
        bean.setTheGiftCount(currCount);
        return view;
    }

    @Override
    public void addAnim(final View view) {
        final TextView amount = view.findViewById(R$id.tv_gift_amount);
        ImageView image = view.findViewById(R$id.iv_gift);

        // The whole banner and the gift icon each get their own entry animation instance, because
        // one Animation object runs one timeline.
        Animation in1 = AnimUtils.getInAnimation(App.getContext());
        Animation in2 = AnimUtils.getInAnimation(App.getContext());
        final NumAnim combo = new NumAnim();
        in2.setStartTime(500);
        // While the icon animates in, the count stays hidden; when it ends, the count appears and
        // plays the number animation.
        in2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                amount.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                amount.setVisibility(View.VISIBLE);
                combo.start(amount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(in1);
        image.startAnimation(in2);
    }

    @Override
    public AnimationSet outAnim() {
        return AnimUtils.getOutAnimation(App.getContext());
    }

    @Override
    public boolean checkUnique(SendGiftBean gift, SendGiftBean newGift) {
        // A send merges into an existing banner only when both the gift id and the sender id
        // match; the same gift from two users gets two banners.
        return gift.getTheGiftId() == newGift.getTheGiftId()
                && gift.getTheUserId() == newGift.getTheUserId();
    }

    @Override
    public void onComboEnd(SendGiftBean gift) {

    }

    @Override
    public void onKickEnd(SendGiftBean gift) {

    }

    @Override
    public SendGiftBean generateBean(SendGiftBean bean) {
        try {
            return (SendGiftBean) bean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
