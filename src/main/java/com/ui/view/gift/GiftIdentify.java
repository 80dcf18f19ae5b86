/*
 * Identifies a sent gift by gift and user ids, with count, stay time, refresh time and index, and
 * is comparable.
 */
package com.ui.view.gift;

public interface GiftIdentify extends Comparable<GiftIdentify> {
    int getTheGiftId();

    int getTheUserId();

    int getTheSendGiftSize();

    long getTheGiftStay();

    void setTheSendGiftSize(int theSendGiftSize);

    void setTheLatestRefreshTime(long time);

    long getTheLatestRefreshTime();

    void setTheCurrentIndex(int theCurrentIndex);
}
