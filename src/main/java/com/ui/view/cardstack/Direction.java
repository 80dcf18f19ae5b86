package com.ui.view.cardstack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where a card is dragged or swiped to. HORIZONTAL, VERTICAL and FREEDOM are the usual sets of
 * allowed swipe directions.
 */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<Direction> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(values()));
}
