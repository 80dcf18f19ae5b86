/*
 * Span rule for a grid in which one chosen position fills the whole row and every other item takes
 * a single span.
 */
package com.cb.bakhomeui;

import androidx.recyclerview.widget.GridLayoutManager;

public class BannerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int mSpanCount;
    private int mPosition;

    public BannerSpanSizeLookup(int spanCount, int position) {
        mSpanCount = spanCount;
        mPosition = position;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, with spanCount 3 and mPosition 0, item 0 spans 3 while items 1, 2, 3 and so
        // on span 1 each.
        return position == mPosition ? mSpanCount : 1;
    }

    /**
     * 设置占满整行的条目位置
     *
     * @param position 条目位置
     */
    public void setmPosition(int position) {
        this.mPosition = position;
    }
}
