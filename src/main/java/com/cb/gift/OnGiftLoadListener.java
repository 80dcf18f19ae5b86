/*
 * Callbacks for gift panel loading: catalog result, balance text and free gift data.
 */
package com.cb.gift;

import com.net.httpworker.entity.FreeGiftData;
import com.net.httpworker.entity.GiftsBean;

import java.util.List;

public interface OnGiftLoadListener {
    void onLoadGiftSuccess(List<GiftsBean> giftsData);

    void onLoadGiftError();

    void onMyBalance(String count);

    void onFreeGift(FreeGiftData prop);
}
