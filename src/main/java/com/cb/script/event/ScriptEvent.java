/*
 * Carries a selection state, defaulting to 0, and a position.
 */
package com.cb.script.event;

/**
 * @describe  剧本选中事件
 */
public class ScriptEvent {
    public int state = 0;
    public int position;

}
