/*
 * Binds each call record in the adapter's list to an item_call_logs row: the avatar loaded
 * center-cropped with a placeholder, the caller name, the formatted call duration, the creation
 * time and the diamond count.
 */
package com.cb.bakmineui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakmineui.R$drawable;
import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;
import com.cb.bakmineui.R$string;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.utils.TimeUtil;
import com.net.httpworker.entity.CallRecord;

public class CallLogsAdapter extends BaseRVAdapter<CallRecord> {

    public CallLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R$layout.item_call_logs;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView avatarImage = (ImageView) holder.getView(R$id.iv_avatar);
        TextView nameText = (TextView) holder.getView(R$id.tv_name);
        TextView timeText = (TextView) holder.getView(R$id.tv_duration);
        TextView tvTime = (TextView) holder.getView(R$id.tv_time);
        TextView coinText = (TextView) holder.getView(R$id.tv_earned);
        CallRecord callRecord = mList.get(position);
        ImageLoader.INSTANCE.loadImgCenterCrop(mContext, callRecord.getSrc_avatar(), avatarImage, R$drawable.shape_placeholder);
        nameText.setText(callRecord.getSrc_name());
        // deduction is multiplied by 1000 before formatting, so it is treated as seconds; 90
        // becomes 90000 milliseconds.
        timeText.setText(String.format(mContext.getString(R$string.str_duration_time),
                TimeUtil.getHmsTime(callRecord.getDeduction() * 1000)));
        String createdTime = callRecord.getCreated_at();
        // The time text is set from created_at, or cleared when it is empty.
        if (!TextUtils.isEmpty(createdTime)) {
            tvTime.setText(createdTime);
        } else {
            // Clearing matters because row views are reused; otherwise an earlier record's time
            // would stay on screen.
            tvTime.setText("");
        }
        // String.valueOf keeps a numeric count from being taken by setText as a string resource
        // id.
        coinText.setText(String.valueOf(callRecord.getDiamonds()));
    }
}
