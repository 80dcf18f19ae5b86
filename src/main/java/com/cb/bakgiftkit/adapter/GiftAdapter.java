/*
 * Lays out gift entries as fixed-width cells and keeps track of one selected cell. Each bind fills
 * in the name, the price and the picture. It sizes the cell to about a quarter of the usable
 * screen width and marks it selected when it matches the last clicked position. A click stores
 * that position, rebinds every item and passes the gift to an optional listener.
 */
package com.cb.bakgiftkit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.bakgiftkit.R$drawable;
import com.cb.bakgiftkit.R$id;
import com.cb.bakgiftkit.R$layout;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.utils.UIUtils;
import com.net.httpworker.entity.GiftsBean;

public class GiftAdapter extends BaseRVAdapter<GiftsBean>  {

    private final WindowManager windowManager;
    /**
     * Usable width in pixels, which is the display width minus 16dp. It is computed once here and
     * reused by every bind.
     */
    private final int mWidth;
    /**
     * Index of the selected cell. Because it starts at 0, the first gift shows as selected before
     * any click.
     */
    private int clickPosition = 0;

    private OnItemClickListener listener;

    public GiftAdapter(Context mContext) {
        super(mContext);

        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWidth = windowManager.getDefaultDisplay().getWidth() - UIUtils.dip2px(mContext,16);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R$layout.item_gift_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {

        ImageView ivCoverGift = (ImageView) holder.getView(R$id.iv_gift);
        TextView tvName = (TextView) holder.getView(R$id.tv_gift_name);
        TextView tvPrice = (TextView) holder.getView(R$id.tv_gift_price);

        GiftsBean data = mList.get(position);
        tvName.setText(data.getName());
        tvPrice.setText(String.valueOf(data.getPrice()));
        Log.i("GiftAdapter","url="+data.getMid_pic());
        ImageLoader.INSTANCE.loadImg(mContext,data.getMid_pic(),ivCoverGift,R$drawable.icon_gift_default);

        ViewGroup.LayoutParams itemLp = holder.itemView.getLayoutParams();
        // Integer pixels. For example, a 1080px display at density 3 gives mWidth 1080-48=1032, so
        // each cell is 1032/4-16=242px. The 16 subtracted here is raw pixels.
        itemLp.width = mWidth / 4 - 16;
        holder.itemView.setLayoutParams(itemLp);

        // This is set on every bind, so a recycled view drops the selected state left over from an
        // earlier position.
        holder.itemView.setSelected(clickPosition == position);

    }

    @Override
    public void onItemViewClick(int clickPosition, GiftsBean giftsBean) {
        this.clickPosition = clickPosition;
        // Rebinding all items is what clears the old cell's selected state, since only
        // onBindItemView sets it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(giftsBean);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GiftsBean item);
    }

}
