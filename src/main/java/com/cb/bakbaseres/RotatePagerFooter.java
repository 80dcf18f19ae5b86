/*
 * Load-more footer for SmartRefreshLayout that shows only a spinning progress bar. initView adds a
 * 24dp ProgressBar with loading_anim as its indeterminate drawable, centered horizontally with a
 * 12dp top margin and a 76dp bottom margin. The footer stays fixed behind the content, and its
 * drag and state callbacks are empty. onFinish closes with no delay, and the no-more-data flag is
 * echoed back without changing the display.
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
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RotatePagerFooter extends RelativeLayout implements RefreshFooter {
    public ProgressBar progressBar;

    @Override
    public boolean isSupportHorizontalDrag() {
        // False means the layout won't pass horizontal drags to onHorizontalDrag.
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

    public RotatePagerFooter(Context context) {
        this(context, null);
    }

    public RotatePagerFooter(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotatePagerFooter(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_anim));
        // Both sizes are replaced at once by a 24dp square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = UIUtils.dip2px(context, 24.0f);
        layoutParams.height = UIUtils.dip2px(context, 24.0f);
        // The margins set the vertical space: 12 + 24 + 76 = 112dp when the footer wraps its
        // content. With no vertical centering rule, the bar stays near the top.
        layoutParams.topMargin = UIUtils.dip2px(context, 12.0f);
        layoutParams.bottomMargin = UIUtils.dip2px(context, 76.0f);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(this.progressBar, layoutParams);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // FixedBehind leaves the footer in place behind the content, which slides up to uncover
        // it.
        return SpinnerStyle.FixedBehind;
    }

    @Override
    @NonNull
    public View getView() {
        // The footer itself is the view that the layout places.
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        this.progressBar.clearAnimation();
        // 0 is the delay in milliseconds before the layout closes the footer, so it closes at
        // once.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns the flag as given: true when the layout reports no more data, false otherwise.
        // Nothing in the view changes, so the spinner stays as it is.
        return noMoreData;
    }
}
