package com.library.common.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.library.common.R;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the pictures of PictureSelector's picker and preview screens with Glide. Requests for an
 * activity that is finishing or destroyed are dropped, since Glide refuses them.
 */
public final class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    private static final class Holder {
        private static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    /**
     * The shared engine.
     */
    public static GlideImageEngine createGlideEngine() {
        return Holder.INSTANCE;
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * A full picture, e.g. on the preview pager.
     */
    @Override
    public void loadImage(Context context, String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A picture scaled down to at most maxWidth x maxHeight.
     */
    @Override
    public void loadImage(Context context, @NonNull ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * The cover of an album folder: a small rounded square.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void loadAlbumCover(Context context, String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.shape_placeholder)
                .into(imageView);
    }

    /**
     * A thumbnail of the picker grid.
     */
    @Override
    public void loadGridImage(Context context, String url, @NonNull ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.shape_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
