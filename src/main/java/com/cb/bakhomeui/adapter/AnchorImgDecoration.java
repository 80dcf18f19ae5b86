package com.cb.bakhomeui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the host's horizontal photo row: every item but the first gets the given gap on its
 * start side, so the row starts flush and no gap trails the last photo.
 */
public class AnchorImgDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /**
     * @param space gap between two photos, in pixels
     */
    public AnchorImgDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            return;
        }
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = space;
        } else {
            outRect.left = space;
        }
    }
}
