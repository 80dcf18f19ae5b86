package com.event.bus;

/**
 * Event posted on EventBus: an id saying what happened plus optional parameters whose meaning
 * depends on the id (for example 9015 carries a Block as params[0]).
 */
public class ZEvent {

    private int eventId;

    /** Never null: an event built without parameters holds an empty array. */
    private Object[] params;

    public ZEvent() {
        this.params = new Object[0];
    }

    public ZEvent(int eventId, Object... params) {
        this.eventId = eventId;
        this.params = params == null ? new Object[0] : params;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params == null ? new Object[0] : params;
    }
}
