package com.ui.view.gift;

/**
 * The bookkeeping GiftLayout needs on each gift: the running combo count, when the row was last
 * refreshed and which row it sits in. Subclasses say which gift, from whom, how many and for how
 * long. Gifts order by their last refresh, the oldest first.
 */
public abstract class BaseGiftBean implements GiftIdentify, Cloneable {
    private int theGiftCount;
    private long theLatestRefreshTime;
    private int theCurrentIndex;

    /** The combo count shown so far. */
    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public void setTheLatestRefreshTime(long time) {
        theLatestRefreshTime = time;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    public int getTheCurrentIndex() {
        return theCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int theCurrentIndex) {
        this.theCurrentIndex = theCurrentIndex;
    }

    @Override
    public int compareTo(GiftIdentify o) {
        return Long.compare(getTheLatestRefreshTime(), o.getTheLatestRefreshTime());
    }

    /** A shallow copy, so a row keeps its own count while new sends come in. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
