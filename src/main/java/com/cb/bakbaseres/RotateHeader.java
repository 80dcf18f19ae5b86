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

/**
 * Pull-to-refresh header for SmartRefreshLayout that shows only a spinning ProgressBar. The drag,
 * state and color callbacks are intentionally empty.
 */
public class RotateHeader extends RelativeLayout implements RefreshHeader {
    public ProgressBar progressBar;

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float f, int i, int i2) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int i, int i2) {
    }

    @Override
    public void onMoving(boolean z, float f, int i, int i2, int i3) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int i, int i2) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int i, int i2) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState refreshState, @NonNull RefreshState refreshState2) {
    }

    @Override
    public void setPrimaryColors(int... iArr) {
    }

    /**
     * Leaves auto-opening to the layout's own animation, as SimpleComponent does in
     * refresh-layout-kernel 3.0.0-alpha (the 2.0.5 interface this was written against has no
     * such member).
     */
    @Override
    public boolean autoOpen(int i, float f, boolean z) {
        return false;
    }

    public RotateHeader(Context context) {
        this(context, null);
    }

    public RotateHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotateHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    public final void initView(Context context) {
        // The header is at least 40dp tall, enough to hold the 24dp spinner.
        setMinimumHeight(UIUtils.dip2px(context, 40.0f));
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(context, R.drawable.loading_anim));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Both are replaced at once by a 24dp square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.width = UIUtils.dip2px(context, 24.0f);
        layoutParams.height = UIUtils.dip2px(context, 24.0f);
        // 13 is RelativeLayout.CENTER_IN_PARENT.
        layoutParams.addRule(13);
        setTop(UIUtils.dip2px(context, 12.0f));
        addView(this.progressBar, layoutParams);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the dragged content.
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    /**
     * Returning 0 asks for no extra delay before the header closes after refreshing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean z) {
        this.progressBar.clearAnimation();
        return 0;
    }
}
