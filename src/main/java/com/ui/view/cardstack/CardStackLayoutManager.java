package com.ui.view.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays the adapter's items out as a stack of cards: the top card fills the list, and up to
 * visibleCount - 1 cards lie under it, each smaller and shifted toward stackFrom. The finger drags
 * the top card (the list's own scrolling moves it); when it is let go past swipeThreshold, or
 * flung, toward one of the allowed directions it flies off and the next card comes up, otherwise
 * it goes back. The listener hears each step.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();

    /** Adapter position of the top card. */
    private int topPosition = 0;
    /** How far the top card is dragged from its place, in pixels. */
    private float dx;
    private float dy;
    /** The top position last reported through onCardAppeared. */
    private int appearedPosition = RecyclerView.NO_POSITION;
    /** Scroll velocity of the last fling, in pixels per second (RecyclerView's sign). */
    private int flingVelocityX;
    private int flingVelocityY;
    private RecyclerView recyclerView;
    private ValueAnimator settleAnimator;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            flingVelocityX = velocityX;
            flingVelocityY = velocityY;
            // The list must not scroll on by itself: going idle now settles the card.
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }
            return true;
        }
    };

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setOnFlingListener(flingListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (view.getOnFlingListener() == flingListener) {
            view.setOnFlingListener(null);
        }
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int width = getWidth();
        int height = getHeight();
        int last = Math.min(topPosition + visibleCount, count) - 1;
        // The lowest card first, so the top card is added last and drawn above the others.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        updateTransforms();
        if (!state.isPreLayout()) {
            reportAppeared();
        }
    }

    /** Tells the listener about a new top card, once, after the layout pass. */
    private void reportAppeared() {
        if (topPosition >= getItemCount() || appearedPosition == topPosition) {
            return;
        }
        appearedPosition = topPosition;
        final int position = topPosition;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (position == topPosition && listener != null) {
                    listener.onCardAppeared(getTopView(), position);
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(report);
        } else {
            report.run();
        }
    }

    /** Moves, turns and scales the laid-out cards for the current drag. */
    private void updateTransforms() {
        float ratio = getRatio();
        float progress = overlayInterpolator.getInterpolation(ratio);
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        float interval = translationInterval * density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = getPosition(child) - topPosition;
            if (index == 0) {
                child.setTranslationX(dx);
                child.setTranslationY(dy);
                child.setScaleX(1f);
                child.setScaleY(1f);
                float degree = getWidth() > 0 ? dx * maxDegree / getWidth() : 0f;
                float limit = Math.abs(maxDegree);
                child.setRotation(Math.max(-limit, Math.min(limit, degree)));
            } else {
                // While the top card is dragged away, each card below moves toward the place of
                // the one above it.
                float scale = 1f - index * (1f - scaleInterval);
                float nextScale = 1f - (index - 1) * (1f - scaleInterval);
                float s = scale + (nextScale - scale) * progress;
                float shift = index * interval;
                float nextShift = (index - 1) * interval;
                float t = shift + (nextShift - shift) * progress;
                child.setRotation(0f);
                child.setScaleX(s);
                child.setScaleY(s);
                child.setTranslationX(stackFrom.horizontalSign() * t);
                child.setTranslationY(stackFrom.verticalSign() * t);
            }
        }
    }

    /** 0 with the top card in place, 1 once it is dragged half the list's size or more. */
    private float getRatio() {
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);
        float ratio;
        if (absDx < absDy) {
            ratio = getHeight() > 0 ? absDy / (getHeight() / 2f) : 0f;
        } else {
            ratio = getWidth() > 0 ? absDx / (getWidth() / 2f) : 0f;
        }
        return Math.min(ratio, 1f);
    }

    /** The direction the top card is dragged to: along the larger of the two offsets. */
    private Direction getDirection() {
        if (Math.abs(dx) < Math.abs(dy)) {
            return dy < 0 ? Direction.Top : Direction.Bottom;
        }
        return dx < 0 ? Direction.Left : Direction.Right;
    }

    @Override
    public boolean canScrollHorizontally() {
        return swipeableMethod.canSwipeManually() && canScrollHorizontal && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return swipeableMethod.canSwipeManually() && canScrollVertical && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (isSettling()) {
            return 0;
        }
        // The list scrolls opposite to the finger, so the card moves by -delta.
        dx -= delta;
        onDragged();
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (isSettling()) {
            return 0;
        }
        dy -= delta;
        onDragged();
        return delta;
    }

    private void onDragged() {
        updateTransforms();
        if (listener != null && (dx != 0 || dy != 0)) {
            listener.onCardDragging(getDirection(), getRatio());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            flingVelocityX = 0;
            flingVelocityY = 0;
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && !isSettling() && (dx != 0 || dy != 0)) {
            settle();
        }
    }

    private boolean isSettling() {
        return settleAnimator != null && settleAnimator.isRunning();
    }

    /** The finger let go: the card flies off or goes back. */
    private void settle() {
        final Direction direction = getDirection();
        boolean allowed = swipeableMethod.canSwipeManually() && directions.contains(direction);
        boolean swipe = allowed && (getRatio() >= swipeThreshold || isFlungToward(direction));
        flingVelocityX = 0;
        flingVelocityY = 0;
        float toX = 0f;
        float toY = 0f;
        if (swipe) {
            toX = dx;
            toY = dy;
            switch (direction) {
                case Left:
                    toX = -getWidth() * 1.5f;
                    break;
                case Right:
                    toX = getWidth() * 1.5f;
                    break;
                case Top:
                    toY = -getHeight() * 1.5f;
                    break;
                case Bottom:
                    toY = getHeight() * 1.5f;
                    break;
            }
        }
        animateTo(toX, toY, swipe ? 250 : 200, swipe, direction);
    }

    /** True when the last fling was fast enough and went the same way as direction. */
    private boolean isFlungToward(Direction direction) {
        int minVelocity = recyclerView != null ? recyclerView.getMinFlingVelocity() * 4 : 1000;
        // The fling velocity is the list's scroll velocity: the card moves the other way.
        float vx = -flingVelocityX;
        float vy = -flingVelocityY;
        switch (direction) {
            case Left:
                return vx < -minVelocity;
            case Right:
                return vx > minVelocity;
            case Top:
                return vy < -minVelocity;
            default:
                return vy > minVelocity;
        }
    }

    private void animateTo(final float toX, final float toY, long duration, final boolean swipe,
                           final Direction direction) {
        final float fromX = dx;
        final float fromY = dy;
        settleAnimator = ValueAnimator.ofFloat(0f, 1f);
        settleAnimator.setDuration(duration);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                dx = fromX + (toX - fromX) * f;
                dy = fromY + (toY - fromY) * f;
                updateTransforms();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                dx = toX;
                dy = toY;
                if (swipe) {
                    finishSwipe(direction);
                } else {
                    dx = 0;
                    dy = 0;
                    updateTransforms();
                    if (!canceled && listener != null) {
                        listener.onCardCanceled();
                    }
                }
            }
        });
        settleAnimator.start();
    }

    /** The top card has flown off: the next one becomes the top card. */
    private void finishSwipe(Direction direction) {
        View gone = getTopView();
        int position = topPosition;
        dx = 0;
        dy = 0;
        topPosition++;
        if (listener != null) {
            if (gone != null) {
                listener.onCardDisappeared(gone, position);
            }
            listener.onCardSwiped(direction);
        }
        if (gone != null) {
            gone.setTranslationX(0f);
            gone.setTranslationY(0f);
            gone.setRotation(0f);
        }
        requestLayout();
    }

    /** A full data change starts the stack again from the first item. */
    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        resetTo(0);
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count == 0) {
            resetTo(0);
        } else if (positionStart < topPosition) {
            // Items above the top card went away, so the top card's position moves up with them.
            if (settleAnimator != null) {
                settleAnimator.cancel();
            }
            int removedAbove = Math.min(itemCount, topPosition - positionStart);
            resetTo(Math.min(topPosition - removedAbove, count - 1));
        } else if (positionStart == topPosition) {
            appearedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) {
            topPosition += itemCount;
            appearedPosition = topPosition;
        }
    }

    private void resetTo(int position) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        topPosition = position;
        appearedPosition = RecyclerView.NO_POSITION;
        dx = 0;
        dy = 0;
    }

    /** Shows the card at position on top, with no animation. */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        resetTo(position);
        requestLayout();
    }

    /** The top card's view, or null while there is none laid out. */
    public View getTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == topPosition) {
                return child;
            }
        }
        return null;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public CardStackListener getCardStackListener() {
        return listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /** How many cards are laid out at once, the top card included (at least 1). */
    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
        requestLayout();
    }

    /** How far each card under the top one is shifted toward stackFrom, in dp. */
    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0f) {
            throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        }
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /** Each card under the top one is this much smaller than the one above it (0 to 1). */
    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval < 0f) {
            throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        }
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Share of half the list's size the card must be dragged to fly off when let go (0 to 1). */
    public void setSwipeThreshold(float swipeThreshold) {
        if (swipeThreshold < 0f || 1f < swipeThreshold) {
            throw new IllegalArgumentException("SwipeThreshold must be 0.0f to 1.0f.");
        }
        this.swipeThreshold = swipeThreshold;
    }

    /** How far the top card turns at most while dragged sideways, in degrees. */
    public void setMaxDegree(float maxDegree) {
        if (maxDegree < -90f || 90f < maxDegree) {
            throw new IllegalArgumentException("MaxDegree must be -90.0f to 90.0f");
        }
        this.maxDegree = maxDegree;
    }

    /** The directions the top card may fly off to. */
    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Curve from the drag ratio to how far the cards below have moved up. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }
}
