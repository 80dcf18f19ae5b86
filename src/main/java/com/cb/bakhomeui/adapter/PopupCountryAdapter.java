/*
 * Lists every country in a popup, each with its code, its icon and one highlighted selection. It
 * works like the home chip list but has neither the four-item cap nor the reordering by the user's
 * country. A tap on a new row updates the selection, notifies the listener and redraws;
 * updateSelectIndex selects by code.
 */
package com.cb.bakhomeui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cb.bakhomeui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.CountryBean;

public class PopupCountryAdapter extends BaseRVAdapter<CountryBean> {

    private OnItemClickListener mListener;
    private int clickPosition = 0; //点击位置

    public PopupCountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // No cap here, unlike CountryAdapter, which shows at most four items.
        return mList.size();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_country_popup;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        LinearLayout countryLayout = (LinearLayout) holder.getView(R.id.country_layout);
        TextView countryName = (TextView) holder.getView(R.id.tv_country_name);
        ImageView countryIcon = (ImageView) holder.getView(R.id.iv_country_icon);

        CountryBean bean = mList.get(position);
        countryName.setText(bean.getCode());



        ImageLoader.INSTANCE.loadImg(mContext, bean.getIcon(), countryIcon, R.drawable.shape_placeholder);

        // Both branches set the colour and the selected state, because recycled rows keep the
        // previous row's state otherwise.
        if (clickPosition == position) {
            countryLayout.setSelected(true);
            countryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            countryName.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            countryLayout.setSelected(false);
        }
    }

    @Override
    public void onItemViewClick(final int clickPosition, final CountryBean bean) {
        // Tapping the row that is already selected is ignored, so the listener sees only changes.
        if (this.clickPosition == clickPosition) return;
        this.clickPosition = clickPosition;
        if (mListener != null) {
            mListener.onCountryClick(clickPosition, bean);
        }
        notifyDataSetChanged();
    }


    public void updateSelectIndex(String nationality) {
        int index = -1;
        for (CountryBean bean : mList) {
            index++;
            // Case-sensitive code match: the first match wins, and no match leaves the selection
            // as it is.
            if (nationality.equals(bean.getCode())) {
                clickPosition = index;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void onCountryClick(int position, CountryBean bean);
    }
}
