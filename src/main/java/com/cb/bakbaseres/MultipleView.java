/*
 * Combines an image, a notice text and a refresh button, inflated from multi_view_layout into
 * itself by every constructor. Callers set the text, the image background and the button's
 * visibility. A ReFreshListener gets a doRefresh call when the button is tapped.
 */
package com.cb.bakbaseres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleView extends RelativeLayout {
    public ImageView image;
    public ReFreshListener listener;
    public TextView noticeText;
    public TextView tv_fresh;

    public interface ReFreshListener {
        void doRefresh();
    }

    public MultipleView(Context context) {
        super(context);
        initView(context);
    }

    public MultipleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public MultipleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.multi_view_layout, this, true);
        this.tv_fresh = findViewById(R.id.tv_refresh);
        this.tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after construction is honored;
                // with none, taps do nothing.
                if (MultipleView.this.listener != null) {
                    MultipleView.this.listener.doRefresh();
                }
            }
        });
        this.image = findViewById(R.id.image);
        this.noticeText = findViewById(R.id.noticeText);
    }

    public void setNoticeText(String text) {
        // findViewById returns null when the layout lacks an id, and these checks skip the update
        // in that case.
        if (this.noticeText != null) {
            this.noticeText.setText(text);
        }
    }

    /**
     * resId is a string resource id, not a number to display.
     */
    public void setNoticeText(int resId) {
        if (this.noticeText != null) {
            this.noticeText.setText(resId);
        }
    }

    public void setImageViewResource(int resId) {
        if (this.image != null) {
            // Sets the background rather than the image source, so the drawable is stretched to
            // the view's bounds behind any src.
            this.image.setBackgroundResource(resId);
        }
    }

    public void hidenBtn(boolean hide) {
        // With true the button is hidden and takes no space.
        if (hide) {
            this.tv_fresh.setVisibility(View.GONE);
        } else {
            this.tv_fresh.setVisibility(View.VISIBLE);
        }
    }

    public ReFreshListener getListener() {
        return this.listener;
    }

    public void setListener(ReFreshListener reFreshListener) {
        this.listener = reFreshListener;
    }
}
