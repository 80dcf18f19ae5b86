/*
 * Shows a list of Payment entries, each row with an icon, a name and a check image, and keeps one
 * row index marked as chosen. onItemViewClick stores the clicked index, redraws every row so
 * onBindItemView can repaint the check images, and then passes the click on to the listener when
 * one is set.
 */
package com.cb.bakstoreui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakstoreui.R$drawable;
import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.Payment;

/**
 * 功能：支付方式
 */
public class NormalPaymentAdapter extends BaseRVAdapter<Payment> {
    /**
     * Starts at 0, so the first row shows as chosen before any click; an index past the list end
     * marks no row.
     */
    private int clickPosition = 0;

    public NormalPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R$layout.item_normal_payment;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView iconIv = (ImageView) holder.getView(R$id.iv_payment_icon);
        ImageView checkIv = (ImageView) holder.getView(R$id.iv_checked);
        TextView nameTv = (TextView) holder.getView(R$id.payment_name_tv);

        Payment payment = mList.get(position);
        ImageLoader.INSTANCE.loadImg(mContext, payment.getIcon(), iconIv, R$drawable.shape_placeholder);
        nameTv.setText(payment.getName());
        // Each bind sets one of the two drawables, so a reused row view never keeps a stale check;
        // with clickPosition 2, only row 2 gets ic_sel_bak.
        if (clickPosition == position) {
            checkIv.setBackgroundResource(R$drawable.ic_sel_bak);
        } else {
            checkIv.setBackgroundResource(R$drawable.ic_def);
        }
    }

    @Override
    public void onItemViewClick(int clickPosition, Payment item) {
        this.clickPosition = clickPosition;
        // Rebinds all rows so both the old and the new chosen row repaint.
        notifyDataSetChanged();

        if (mListener != null) {
            mListener.onItemClick(clickPosition, item);
        }
    }
}
