/*
 * Loads images into ImageViews with Glide, skipping null contexts or views and printing any thrown
 * exception instead of rethrowing. Each loadImg variant first overwrites the singleton's shared
 * options, then calls load, which applies whatever options are current at that moment. loadRes and
 * preLoad ignore options entirely.
 */
package com.library.common.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    /**
     * Null means no request options; it keeps the last value between calls, so calling load
     * directly reuses whatever the previous variant set.
     */
    var options: RequestOptions? = null

    fun load(context: Context?, url: String?, view: ImageView?) {
        if (null != context && null != view) {
            try {
                if (null == options) {
                    Glide.with(context).load(url).into(view);
                } else {
                    Glide.with(context).load(url).apply(options!!).into(view);
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    fun loadImg(context: Context?, url: String?, view: ImageView?) {
        // Cleared so a placeholder or crop from an earlier call is not carried over.
        options = null;
        load(context, url, view)
    }

    fun loadImg(context: Context?, url: String?, view: ImageView?, placeholder: Int) {
        // One drawable serves as both the loading placeholder and the failure image.
        options = RequestOptions.placeholderOf(placeholder).error(placeholder);
        load(context, url, view)
    }

    fun loadImg(context: Context?, url: String?, view: ImageView?, options: RequestOptions) {
        this.options = options;
        load(context, url, view)
    }

    fun loadImgCenterCrop(context: Context?, url: String?, view: ImageView?) {
        options = RequestOptions.centerCropTransform()
        load(context, url, view)
    }

    fun loadImgCenterCrop(context: Context?, url: String?, view: ImageView?, placeholder: Int) {
        options = RequestOptions.centerCropTransform().placeholder(placeholder)
        load(context, url, view)
    }

    fun loadRes(context: Context?, resId: Int?, view: ImageView?) {
        if (null != context && null != resId && null != view) {
            try {
                // The resource doubles as its own placeholder, and dontAnimate drops Glide's
                // default transition.
                Glide.with(context).load(resId).placeholder(resId).dontAnimate().into(view);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    fun preLoad(context: Context?, resId: Int?) {
        if (null != context && null != resId) {
            try {
                Glide.with(context).load(resId).preload();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

}
