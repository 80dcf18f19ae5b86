package com.net.httpworker.entity;

import java.util.List;

/**
 * The chat gift list (/v1/gifts/demandList). gifts is null when absent.
 */
public class GiftsData {
    private List<GiftsBean> gifts;

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }
}
