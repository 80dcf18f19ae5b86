/*
 * Fills blacklist rows from `AnchorBean` items: avatar, country flag and name, nickname and age.
 * The remove button drops the row from the adapter and asks the presenter to take that user off
 * the blacklist by id.
 */
package com.cb.bakugcui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cb.tools.AgeUtil;
import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.view.CommonToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;

public class BlackListAdapter extends BaseRVAdapter<AnchorBean> {

    /**
     * May be null. In that case remove only drops the row, with no request and no toast.
     */
    private BlackListPresenter presenter;

    public BlackListAdapter(Context context, BlackListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        RoundedImageView ivAvatar = (RoundedImageView) holder.getView(R.id.iv_avatar);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        RoundedImageView ivCountryImg = (RoundedImageView) holder.getView(R.id.country_img);
        TextView tvCountryName = (TextView) holder.getView(R.id.tv_country_name);
        TextView remove_btn = (AppCompatTextView) holder.getView(R.id.remove_btn);
        TextView tvAge = (AppCompatTextView) holder.getView(R.id.tv_age);
        AnchorBean anchorBean = mList.get(position);
        ImageLoader.INSTANCE.loadImgCenterCrop(mContext, anchorBean.getAvatar(), ivAvatar, R.drawable.shape_placeholder);
        ImageLoader.INSTANCE.loadImgCenterCrop(mContext, anchorBean.getCountry_icon(), ivCountryImg, R.drawable.shape_placeholder);
        // With no location the country name is blank rather than failing.
        tvCountryName.setText(null == anchorBean.getLocation() ? "" : anchorBean.getLocation().getCountry_name());
        tvName.setText(anchorBean.getNickname());
        // Age is computed by `AgeUtil` from the stored birthday.
        tvAge.setText(AgeUtil.getAge(anchorBean.getBirthday()));

        remove_btn.setOnClickListener(v -> {
            // The row goes from the list before the request is made, and the success toast shows
            // right after the call, not after any server reply.
            remove(position);
            if (presenter != null) {
                // The numeric id is sent as a string.
                presenter.removeBlackList(anchorBean.getId() + "");
                CommonToast.makeText().show(R.string.remove_blacklist_success);
            }
        });
    }

    /**
     * Tapping a row does nothing. Only the remove button acts.
     */
    @Override
    public void onItemViewClick(int position, AnchorBean itemVideo) {

    }
}
