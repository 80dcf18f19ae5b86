/*
 * Draws a refresh spinner from two sources. While the list is pulled, onMoving maps the pull
 * percent to the arc's sweep, rotation and alpha. Once refreshing starts, rotateAnimator spins the
 * arc, and onMoving leaves it alone while the animator runs so the two never fight over rotation.
 * Finishing, reaching the None state and leaving the window all stop the animator. None also
 * empties the arc, so the next pull starts from nothing.
 */
package com.library.common.view.smart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.utils.UIUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Material-style pull-to-refresh header for SmartRefreshLayout: a white disc with an arc that
 * grows and turns while the list is pulled, then spins until the refresh finishes. The arc colour
 * is the first primary colour given to the layout (blue by default).
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    private final SpinnerView spinner;
    private final ValueAnimator rotateAnimator;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight(UIUtils.dip2px(context, 56f));
        spinner = new SpinnerView(context);
        // A 40dp square disc, centred: at density 2.75 that is 110px.
        int size = UIUtils.dip2px(context, 40f);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(spinner, params);

        // One linear turn every 900 ms, repeated until cancelled; each frame sets the spinner's
        // rotation, replacing whatever onMoving left.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setDuration(900);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(a -> spinner.setRotation((float) a.getAnimatedValue()));
    }

    /**
     * While dragging (and while the header springs back) the arc follows the pull: percent 0.5
     * shows a half-grown arc, 1 and more a full one.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // While spinning, moves such as the header springing back must not reset sweep or
        // rotation.
        if (rotateAnimator.isRunning()) {
            return;
        }
        // Sweep and alpha use the clamped progress, rotation the raw percent. So overpulling to
        // 1.4 keeps a full arc but turns it to 252 degrees. Alpha runs from 0.3 at rest up to 1
        // from progress 0.7.
        float progress = Math.max(0f, Math.min(percent, 1f));
        spinner.setSweep(progress);
        spinner.setRotation(percent * 180f);
        spinner.setAlpha(Math.min(1f, 0.3f + progress));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The arc is full when spinning starts, however far the list was pulled.
        spinner.setSweep(1f);
        spinner.setAlpha(1f);
        rotateAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        rotateAnimator.cancel();
        // Returning 0 adds no delay before the layout closes the header.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Alpha is not reset here; the next onMoving sets it.
        if (newState == RefreshState.None) {
            rotateAnimator.cancel();
            spinner.setSweep(0f);
            spinner.setRotation(0f);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used; null or empty input keeps the current one.
        if (colors != null && colors.length > 0) {
            spinner.setArcColor(colors[0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running for a removed view.
        rotateAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * The disc with its arc; sweep 0..1 maps to 0..270 degrees.
     */
    private static final class SpinnerView extends View {
        private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arcBounds = new RectF();
        private float sweep = 0f;

        SpinnerView(Context context) {
            super(context);
            discPaint.setColor(Color.WHITE);
            discPaint.setShadowLayer(UIUtils.dip2px(context, 2f), 0, UIUtils.dip2px(context, 1f), 0x33000000);
            // The shadow layer on a shape needs software drawing to show under hardware
            // acceleration.
            setLayerType(LAYER_TYPE_SOFTWARE, discPaint);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setStrokeWidth(UIUtils.dip2px(context, 3f));
            arcPaint.setColor(0xFF0099CC);
        }

        void setSweep(float sweep) {
            this.sweep = sweep;
            invalidate();
        }

        void setArcColor(int color) {
            arcPaint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            // The radius is shortened by half the stroke width: a 110px view with an 8px stroke
            // (3dp at 2.75) gives 55 − 4 = 51.
            float radius = Math.min(w, h) / 2f - arcPaint.getStrokeWidth() / 2f;
            canvas.drawCircle(w / 2f, h / 2f, radius, discPaint);
            // The arc box is inset 28% of the side: 30.8px on a 110px view.
            float inset = Math.min(w, h) * 0.28f;
            arcBounds.set(inset, inset, w - inset, h - inset);
            if (sweep > 0f) {
                // Starts at twelve o'clock and runs clockwise; sweep 0.5 draws 135 degrees, and at
                // most 270, leaving a gap so the spin shows.
                canvas.drawArc(arcBounds, -90f, 270f * sweep, false, arcPaint);
            }
        }
    }
}
