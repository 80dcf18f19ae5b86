/*
 * Pull-down header for SmartRefreshLayout that shows only a spinning progress bar. initView gives
 * the header a 40dp minimum height and adds a 24dp ProgressBar centered in it, using loading_anim
 * as its indeterminate drawable. The drag, release, state and color callbacks are empty, so the
 * bar looks the same at any drag distance. The header translates with the content, and onFinish
 * lets it close with no delay.
 */
package com.cb.bakbaseres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.library.common.utils.UIUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RotateHeader extends RelativeLayout implements RefreshHeader {
    public ProgressBar progressBar;

    @Override
    public boolean isSupportHorizontalDrag() {
        // With false, the layout doesn't route horizontal drags to onHorizontalDrag.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Leaves auto-opening to the layout's own animation, as SimpleComponent does in
     * refresh-layout-kernel 3.0.0-alpha (the 2.0.5 interface this was written against has no
     * such member).
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    public RotateHeader(Context context) {
        this(context, null);
    }

    public RotateHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotateHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setMinimumHeight(UIUtils.dip2px(context, 40.0f));
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_anim));
        // Both sizes are replaced at once by a 24dp square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = UIUtils.dip2px(context, 24.0f);
        layoutParams.height = UIUtils.dip2px(context, 24.0f);
        // CENTER_IN_PARENT centers the bar both ways within the header, which is at least 40dp
        // tall.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // setTop moves the view's top edge directly to 12dp in pixels; it is neither a margin nor
        // padding.
        setTop(UIUtils.dip2px(context, 12.0f));
        addView(this.progressBar, layoutParams);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content as it is pulled, rather than
        // leaving it fixed behind.
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        // The header itself is the view that the layout measures and places.
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The return value is the delay in milliseconds before the layout's closing animation; 0
        // closes at once.
        this.progressBar.clearAnimation();
        return 0;
    }
}
