/*
 * Binds each album entry to a zoomable PhotoView inside the banner, loading it plainly or blurred
 * depending on a lock flag and the page position.
 */
package com.cb.bakugcui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.net.httpworker.entity.AlbumBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 预览图片adapter
 */
public class PhotoPreviewAdapter extends BannerAdapter<AlbumBean, SuperViewHolder> {

    /**
     * Read only while binding, so after a change notifyDataSetChanged is needed before pages
     * already shown pick it up.
     */
    private boolean mIsUnlock;

    public PhotoPreviewAdapter(List<AlbumBean> datas) {
        super(datas);
    }

    public void setIsUnlock(boolean isUnlock) {
        this.mIsUnlock = isUnlock;
    }

    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview_list, parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindView(SuperViewHolder holder, AlbumBean data, int position, int size) {
        // The layout view is cast to PhotoView, so a different view type under this id throws
        // ClassCastException.
        ImageView photoView = (PhotoView) holder.getView(R.id.photoView);
        if (this.mIsUnlock) {
            //全部显示
            ImageLoader.INSTANCE.loadImg(photoView.getContext(),data.getResource(), photoView);
        }else {
            //前两张显示，其它加马赛克
            if (position < 2) {
                ImageLoader.INSTANCE.loadImg(photoView.getContext(),data.getResource(), photoView);
            }else {
                // Positions 2 and up get a BlurTransformation with radius 50 and sampling 3, so
                // from the third photo on the image stays blurred until unlocked.
                ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getResource(), photoView,
                        RequestOptions.bitmapTransform(new BlurTransformation(50, 3)));
            }
        }
    }
}
