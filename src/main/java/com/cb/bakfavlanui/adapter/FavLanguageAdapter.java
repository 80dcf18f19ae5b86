/*
 * Binds favourite-language rows and keeps a single selection in each bean's checked flag, matched
 * by language code. A click rewrites the flags across the whole list, redraws it, and then calls
 * the outer listener. getSelectCode and getSelectItem scan the list for the first checked bean.
 */
package com.cb.bakfavlanui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.cb.bakfavlanui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

public class FavLanguageAdapter extends BaseRVAdapter<FavLanguage.FavLanguageBean> {

    public FavLanguageAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_language_fav_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView tvLanguage = (TextView) holder.getView(R.id.tv_language);
        TextView tvSubLanguage = (TextView) holder.getView(R.id.tv_sub_language);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
        ConstraintLayout clMian = (ConstraintLayout) holder.getView(R.id.cl_mian);
        TextView tvLanDes = (TextView) holder.getView(R.id.tv_lan_des);
        ImageView ivCountry = (ImageView) holder.getView(R.id.iv_country);
        FavLanguage.FavLanguageBean item = mList.get(position);
        tvLanguage.setText(item.getName());
        tvSubLanguage.setText(item.getEn_name());
        tvLanDes.setText(item.getDescribe());
        // An empty icon shows a bundled drawable. Otherwise the icon is loaded through
        // ImageLoader, with a placeholder shown until it arrives.
        if (TextUtils.isEmpty(item.getIcon())) {
            ivCountry.setImageResource(R.drawable.img_language_other);
        } else {
            ImageLoader.INSTANCE.loadImg(mContext, item.getIcon(), ivCountry, R.drawable.shape_placeholder);
        }
        // The checked flag drives the state icon, not the position, so a bean that arrives already
        // checked shows as selected.
        if (item.isChecked()) {
            ivStatus.setBackgroundResource(R.drawable.ic_lan_sel);
        } else {
            ivStatus.setBackgroundResource(R.drawable.ic_lan_def);
        }
    }

    @Override
    public void onItemViewClick(int position, FavLanguage.FavLanguageBean item) {
        List<FavLanguage.FavLanguageBean> list = getList();
        // Each bean whose code equals the clicked one is checked and every other bean is cleared,
        // so beans sharing a code stay checked together. The clicked item's code must not be null
        // for equals.
        for (FavLanguage.FavLanguageBean bean : list) {
            if (item.getCode().equals(bean.getCode())) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        notifyDataSetChanged();
        // 触发外部设置的点击事件
        if (mListener != null) {
            mListener.onItemClick(position, item);
        }
    }

    /**
     * Returns the first checked code, or an empty string when none is checked, which the activity
     * treats as no selection.
     */
    public String getSelectCode() {
        List<FavLanguage.FavLanguageBean> list = getList();
        for (FavLanguage.FavLanguageBean bean : list) {
            if (bean.isChecked()) {
                return bean.getCode();
            }
        }
        return "";
    }

    /**
     * Same scan as getSelectCode, but returns the bean itself, or null when nothing is checked.
     */
    public FavLanguage.FavLanguageBean getSelectItem() {
        List<FavLanguage.FavLanguageBean> list = getList();
        for (FavLanguage.FavLanguageBean bean : list) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }
}
