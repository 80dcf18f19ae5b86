/*
 * Holds one gift send (sender, gift, name, image, chosen count and stay time) and answers the
 * GiftIdentify id, count and stay getters straight from its public fields.
 */
package com.ui.view.gift;

public class SendGiftBean extends BaseGiftBean {

    public int userId;
    public int giftId;
    public String giftName;
    public String giftImg;
    /**
     * Starts at 1 because neither constructor sets it, so a new send counts one gift until
     * setTheSendGiftSize replaces the value.
     */
    public int giftSendSize = 1;//选中送出礼物的数量

    public long giftStayTime;

    public SendGiftBean() {
    }

    /**
     * The count is not a parameter here and stays at its default of 1.
     */
    public SendGiftBean(int userId, int giftId, String giftName, String giftImg, long giftStayTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
    }

    public String getGiftImg() {
        return giftImg;
    }

    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {
        giftSendSize = theSendGiftSize;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }
}
