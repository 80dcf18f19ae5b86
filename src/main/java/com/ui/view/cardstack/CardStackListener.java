package com.ui.view.cardstack;

import android.view.View;

/**
 * Hears what happens to the top card of a CardStackLayoutManager.
 */
public interface CardStackListener {
    /** The finger drags the top card; ratio runs from 0 to 1 as it nears the swipe distance. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack toward direction. */
    void onCardSwiped(Direction direction);

    /** A card that had left came back on top. */
    void onCardRewound();

    /** The top card was let go too early and went back in place. */
    void onCardCanceled();

    /** A card became the top card (also the first one, once laid out). */
    void onCardAppeared(View view, int position);

    /** The top card is leaving the stack. */
    void onCardDisappeared(View view, int position);
}
