package com.library.common.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds styled text segment by segment: each append starts a segment, and the set* calls that
 * follow style that segment. create() puts the result into the TextView given to with(); a click
 * span also makes the TextView follow link taps.
 * <pre>
 * SpanUtils.with(tv).append("I have read ").append("Terms").setClickSpan(span).create();
 * </pre>
 */
public final class SpanUtils {

    @Nullable
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** The pending segment: text, or a blank of spaceSize px when spaceSize >= 0. */
    @Nullable
    private CharSequence text;
    private int spaceSize = -1;

    private boolean hasForegroundColor;
    @ColorInt
    private int foregroundColor;
    private boolean bold;
    @Nullable
    private ClickableSpan clickSpan;
    @Nullable
    private Object[] spans;

    private boolean hasClickSpan;

    private SpanUtils(@Nullable TextView textView) {
        this.textView = textView;
    }

    /**
     * A builder writing into textView on create(); with null it only returns the text.
     */
    public static SpanUtils with(@Nullable TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(@Nullable CharSequence text) {
        applyPending();
        this.text = text == null ? "" : text;
        return this;
    }

    /**
     * A blank of the given width in px.
     */
    public SpanUtils appendSpace(int size) {
        applyPending();
        this.spaceSize = Math.max(size, 0);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        this.hasForegroundColor = true;
        this.foregroundColor = color;
        return this;
    }

    public SpanUtils setBold() {
        this.bold = true;
        return this;
    }

    public SpanUtils setClickSpan(@NonNull ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    /**
     * Any other spans for the current segment, set as they are.
     */
    public SpanUtils setSpans(@NonNull Object... spans) {
        this.spans = spans;
        return this;
    }

    /**
     * Finishes the text and, when a TextView was given, shows it there.
     */
    public SpannableStringBuilder create() {
        applyPending();
        if (textView != null) {
            if (hasClickSpan) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
            textView.setText(builder);
        }
        return builder;
    }

    private void applyPending() {
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (spaceSize >= 0) {
            int start = builder.length();
            builder.append(' ');
            builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), flag);
        } else if (text != null) {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
                hasClickSpan = true;
            }
            if (spans != null) {
                for (Object span : spans) {
                    if (span != null) {
                        builder.setSpan(span, start, end, flag);
                    }
                }
            }
        }
        text = null;
        spaceSize = -1;
        hasForegroundColor = false;
        bold = false;
        clickSpan = null;
        spans = null;
    }

    /**
     * Draws nothing over a fixed width.
     */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           @Nullable Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
