/*
 * Drives a horizontal strip of album thumbnails in which one row is highlighted as selected and
 * single rows can show a loading spinner or a play icon. The selection moves when an item is
 * clicked; all rows are then rebound and the click is forwarded to the listener. Video state is
 * driven from outside: startVideo marks a row as loading, stopLoading turns it into the playing
 * row, and stopVideo clears both. When a row matches both states in onBindItemView, the play icon
 * wins.
 */
package com.cb.bakhomeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cb.bakhomeui.R$drawable;
import com.cb.bakhomeui.R$id;
import com.cb.bakhomeui.R$layout;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AlbumVideoBean;

public class AnchorImgAdapter extends BaseRVAdapter<AlbumVideoBean> {

    /**
     * Index of the highlighted row; it starts at 0, so the first item looks selected before any
     * click.
     */
    private int selectPos = 0;
    /**
     * -1 means no row is loading; otherwise it is the row that shows the progress bar.
     */
    private int loadingPos = -1;
    /**
     * -1 means no row is playing; otherwise it is the row that shows iv_play.
     */
    private int playPos = -1;

    public AnchorImgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R$layout.item_anchor_img;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {
        AlbumVideoBean albumVideoBean = mList.get(position);
        ImageView ivPhoto = holder.getView(R$id.iv_photo);
        ImageView ivLoading = holder.getView(R$id.iv_loading);
        ProgressBar loadProgressBar = holder.getView(R$id.progressBar);
        LinearLayout rootView = holder.getView(R$id.rootView);
        ImageView ivPlay = holder.getView(R$id.iv_play);
        rootView.setSelected(position == selectPos);

        ImageLoader.INSTANCE.loadImg(mContext, albumVideoBean.getImg(), ivPhoto, R$drawable.shape_placeholder);
        // Play is checked before loading, so a row equal to both positions shows only the play
        // icon.
        if (position == playPos) {
            loadProgressBar.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
        } else if (position == loadingPos) {
            loadProgressBar.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        } else {
            // Idle rows show iv_loading only when the item has a non-empty video; image-only items
            // show no overlay.
            if(!TextUtils.isEmpty(albumVideoBean.getVideo())) {
                ivLoading.setVisibility(View.VISIBLE);
            } else {
                ivLoading.setVisibility(View.GONE);
            }
            ivPlay.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemViewClick(int position, AlbumVideoBean entity) {
        selectPos = position;
        // Every row is rebound because the previously selected row also has to drop its selected
        // state.
        notifyItemRangeChanged(0, getItemCount());
        if (mListener != null) {
            mListener.onItemClick(position, entity);
        }
    }

    public void startVideo(int position) {
        // A pending load is first finished through stopLoading, which makes that row the playing
        // one and redraws it. playPos is then reset, so the new position ends up as the only
        // loading row.
        if (loadingPos != -1) {
            stopLoading(loadingPos);
        }

        if (playPos != -1) {
            playPos = -1;
        }
        loadingPos = position;
        notifyItemChanged(position);
    }

    /**
     * Moves a row from loading to playing: its spinner is hidden and iv_play is shown once the row
     * is rebound.
     */
    public void stopLoading(int position) {
        loadingPos = -1;
        playPos = position;
        notifyItemChanged(position);
    }

    /**
     * Clears both states but requests no rebind, so rows change only on their next bind.
     */
    public void stopVideo(int position) {
        loadingPos = -1;
        playPos = -1;
    }
}
