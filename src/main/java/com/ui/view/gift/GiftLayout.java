package com.ui.view.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.ui.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows sent gifts as rows, one under the other, at most max_gift at once. A gift that matches a
 * row already shown (GiftAdapter.checkUnique) adds to that row's combo instead of opening a new
 * one. Each row stays for its gift's stay time after its last send, then leaves with the
 * adapter's out animation. When all rows are taken, the row refreshed longest ago is kicked out
 * for the new gift.
 */
public class GiftLayout extends LinearLayout {
    /** Stay time used when a gift names none. */
    private static final long DEFAULT_STAY = 3000L;

    /**
     * Fills and animates the rows.
     *
     * @param <T> the gift bean
     */
    public interface GiftAdapter<T extends GiftIdentify> {
        /** Fills a new row for bean; returns the row view. */
        View onInit(View view, T bean);

        /** A matching gift came again: bean is the row's own bean, newBean the new send. */
        View onUpdate(View view, T bean, T newBean);

        /** Starts the enter animation of a new row. */
        void addAnim(View view);

        /** The leave animation of a row. */
        AnimationSet outAnim();

        /** True when newGift adds to the combo of the row showing gift. */
        boolean checkUnique(T gift, T newGift);

        /** A row left after its stay time. */
        void onComboEnd(T gift);

        /** A row was kicked out to make room for a new gift. */
        void onKickEnd(T gift);

        /** The row's own copy of a sent gift. */
        T generateBean(T bean);
    }

    /** One row on screen. */
    private static final class Row {
        final View view;
        final GiftIdentify bean;
        Runnable dismiss;
        boolean leaving;

        Row(View view, GiftIdentify bean) {
            this.view = view;
            this.bean = bean;
        }
    }

    private final List<Row> rows = new ArrayList<>();
    private GiftAdapter adapter;
    private int maxGift;
    private int itemLayout;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftLayout);
        maxGift = Math.max(1, a.getInt(R.styleable.GiftLayout_max_gift, 3));
        itemLayout = a.getResourceId(R.styleable.GiftLayout_gift_item_layout, R.layout.uiview_gift_item);
        a.recycle();
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    public void setMaxGift(int maxGift) {
        this.maxGift = Math.max(1, maxGift);
    }

    /** Shows a sent gift: adds to a matching row's combo, or opens a new row. */
    @SuppressWarnings("unchecked")
    public void put(GiftIdentify bean) {
        if (adapter == null || bean == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (Row row : rows) {
            if (!row.leaving && adapter.checkUnique(row.bean, bean)) {
                adapter.onUpdate(row.view, row.bean, bean);
                row.bean.setTheLatestRefreshTime(now);
                schedule(row, bean.getTheGiftStay());
                return;
            }
        }
        List<Row> active = activeRows();
        if (active.size() >= maxGift) {
            Row oldest = active.get(0);
            for (Row row : active) {
                if (row.bean.compareTo(oldest.bean) < 0) {
                    oldest = row;
                }
            }
            kick(oldest);
        }
        GiftIdentify copy = (GiftIdentify) adapter.generateBean(bean);
        if (copy == null) {
            copy = bean;
        }
        copy.setTheLatestRefreshTime(now);
        copy.setTheCurrentIndex(rows.size());
        View view = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
        View filled = adapter.onInit(view, copy);
        if (filled != null) {
            view = filled;
        }
        Row row = new Row(view, copy);
        rows.add(row);
        addView(view);
        adapter.addAnim(view);
        schedule(row, copy.getTheGiftStay());
    }

    private List<Row> activeRows() {
        List<Row> active = new ArrayList<>();
        for (Row row : rows) {
            if (!row.leaving) {
                active.add(row);
            }
        }
        return active;
    }

    /** (Re)starts the row's stay time. */
    private void schedule(final Row row, long stay) {
        if (row.dismiss != null) {
            removeCallbacks(row.dismiss);
        }
        row.dismiss = new Runnable() {
            @Override
            public void run() {
                dismiss(row);
            }
        };
        postDelayed(row.dismiss, stay > 0 ? stay : DEFAULT_STAY);
    }

    /** The stay time is over: the row plays its out animation and goes. */
    @SuppressWarnings("unchecked")
    private void dismiss(final Row row) {
        if (row.leaving) {
            return;
        }
        row.leaving = true;
        adapter.onComboEnd(row.bean);
        AnimationSet out = adapter.outAnim();
        long duration = 0;
        if (out != null) {
            duration = out.getDuration();
            row.view.startAnimation(out);
        }
        // Removed by time, not by the animation's end, which never comes for a row not drawn.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeRow(row);
            }
        }, duration);
    }

    /** Takes the row away at once to make room. */
    @SuppressWarnings("unchecked")
    private void kick(Row row) {
        row.leaving = true;
        adapter.onKickEnd(row.bean);
        removeRow(row);
    }

    private void removeRow(Row row) {
        if (row.dismiss != null) {
            removeCallbacks(row.dismiss);
        }
        row.view.clearAnimation();
        removeView(row.view);
        rows.remove(row);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).bean.setTheCurrentIndex(i);
        }
    }

    /** Stops every timer and clears the rows; call it when the screen goes. */
    public void onDestroy() {
        for (Row row : rows) {
            if (row.dismiss != null) {
                removeCallbacks(row.dismiss);
            }
            row.view.clearAnimation();
        }
        rows.clear();
        removeAllViews();
    }
}
