package com.ui.view.cardstack;

/**
 * The side from which the cards under the top card peek out.
 */
public enum StackFrom {
    None,
    Top,
    TopAndLeft,
    TopAndRight,
    Bottom,
    BottomAndLeft,
    BottomAndRight,
    Left,
    Right;

    /** -1 when the stack shows above the top card, 1 below it, 0 when not at all. */
    int verticalSign() {
        switch (this) {
            case Top:
            case TopAndLeft:
            case TopAndRight:
                return -1;
            case Bottom:
            case BottomAndLeft:
            case BottomAndRight:
                return 1;
            default:
                return 0;
        }
    }

    /** -1 when the stack shows left of the top card, 1 right of it, 0 when not at all. */
    int horizontalSign() {
        switch (this) {
            case Left:
            case TopAndLeft:
            case BottomAndLeft:
                return -1;
            case Right:
            case TopAndRight:
            case BottomAndRight:
                return 1;
            default:
                return 0;
        }
    }
}
