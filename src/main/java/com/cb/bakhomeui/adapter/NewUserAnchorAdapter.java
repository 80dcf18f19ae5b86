/*
 * Lists anchors as rows showing an avatar and a nickname, and passes each tap on a row to the
 * click listener held by the base adapter.
 */
package com.cb.bakhomeui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakhomeui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.SayHiBean;

public class NewUserAnchorAdapter extends BaseRVAdapter<SayHiBean> {

    public NewUserAnchorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_user_anchor_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        TextView mTvName = holder.getView(R.id.tv_name);

        SayHiBean bean = mList.get(position);
        mTvName.setText(bean.getNickname());

        ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), mIvAvatar, R.drawable.shape_placeholder);
    }

    @Override
    public void onItemViewClick(final int position, final SayHiBean bean) {
        // No selection state is kept here; with no listener set, a tap does nothing.
        if (mListener != null) mListener.onItemClick(position, bean);
    }
}
