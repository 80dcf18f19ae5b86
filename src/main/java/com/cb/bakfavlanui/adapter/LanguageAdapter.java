/*
 * Binds language rows with a single selection held as an index in checkedPosition. A click moves
 * the index, redraws all rows and then notifies the outer listener.
 */
package com.cb.bakfavlanui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakfavlanui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.LanguageBean;

public class LanguageAdapter extends BaseRVAdapter<LanguageBean> {

    /**
     * Public so the activity can preselect a row before adding data. It starts at 0, so the first
     * row shows as checked until it is changed.
     */
    public int checkedPosition = 0;

    public LanguageAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_language_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView tvLanguage = (TextView) holder.getView(R.id.tv_language);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
        tvLanguage.setText(mList.get(position).getName());
        if (checkedPosition == position) {
            ivStatus.setBackgroundResource(R.drawable.icon_state_checked);
        } else {
            ivStatus.setBackgroundResource(R.drawable.icon_state_uncheck);
        }
    }

    @Override
    public void onItemViewClick(int position, LanguageBean item) {
        // 如果实在没有改变则不进行处理
        if (checkedPosition == position) return;
        // 原来的上一个取消选中
        checkedPosition = position;
        notifyDataSetChanged();
        // 触发外部设置的点击事件
        if (mListener != null) {
            mListener.onItemClick(position, item);
        }
    }
}
