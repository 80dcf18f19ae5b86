/*
 * Loads the gift catalog and the user's account balance and free gifts, and sends gifts, reporting
 * results to callers through listener interfaces. A single lazily created instance holds the
 * cached gift list and one shared load listener. loadGift installs the listener first, then always
 * requests the account and either replays the cached list or fetches it. sendGift stamps the gift
 * with a fresh message ID, posts it, reports the outcome to its own send listener and to
 * analytics, and tracks a send event on every call.
 */
package com.cb.gift;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.cb.base.DataReportUtil;
import com.cb.report.Analytics;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.GiftsBean;
import com.net.httpworker.entity.GiftsData;
import com.net.httpworker.repository.GiftRepo;
import com.net.httpworker.repository.UserRepo;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GiftManager {

    public static GiftManager mInstance;

    /**
     * Filled only by a non-empty server response; once set, loadGift reuses it instead of fetching
     * again.
     */
    public List<GiftsBean> giftList;
    /**
     * Only one load listener exists at a time: each loadGift call replaces it, and clearListener
     * drops it so later network callbacks go nowhere.
     */
    public OnGiftLoadListener mListener;

    public static GiftManager instance() {
        if (mInstance == null) {
            mInstance = new GiftManager();
        }
        return mInstance;
    }

    public final void loadGiftList() {

        GiftRepo.INSTANCE.giftList(new BaseObserver<GiftsData>() {
            @Override
            public void onSuccess(BaseResponse<GiftsData> response) {
                GiftsData data = response.getData();
                // A null body, a null list and an empty list are all treated as a load error, so
                // the cache never holds an empty list.
                if (data != null && data.getGifts() != null && data.getGifts().size() > 0) {
                    giftList = data.getGifts();
                    if (mListener != null) {
                        mListener.onLoadGiftSuccess(giftList);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onLoadGiftError();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mListener != null) {
                    mListener.onLoadGiftError();
                }
            }
        });
    }


    public void loadUserAccount() {
        UserRepo.INSTANCE.userAccount(null, new BaseObserver<AccountData>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<AccountData> response) {
                // A non-success response or one with no data calls neither listener method, unlike
                // a transport failure, which reports an empty balance and null free gift.
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        int balance = response.getData().getDiamonds();
                        if (mListener != null) {
                            // The diamond count is passed as text, for example 250 becomes "250";
                            // the failure path sends an empty string instead.
                            mListener.onMyBalance("" + balance);
                            mListener.onFreeGift(response.getData().getProps());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                if (mListener != null) {
                    mListener.onMyBalance("");
                    mListener.onFreeGift(null);
                }
            }
        });
    }

    public void loadGift(OnGiftLoadListener listener) {
        // Set before the requests start so their callbacks reach this listener and not an earlier
        // one.
        this.mListener = listener;

        loadUserAccount();

        if (giftList != null && giftList.size() > 0) {
            if (mListener != null) {
                mListener.onLoadGiftSuccess(giftList);
            }

        } else {
            loadGiftList();
        }
    }

    public void sendGift(int anchorId, String anchorName, String scene, int sourceId, int itemNum, GiftsBean bean, OnGiftSendListener listener) {

        String messageId = UUID.randomUUID().toString();
        // The same ID is stored on the bean and sent with the request, tying the local gift to the
        // server record.
        bean.setMessageId(messageId);

        GiftRepo.INSTANCE.giftSend(scene, messageId, bean.getScene(), anchorId, bean.getId(), sourceId, itemNum, new BaseObserver<AccountData>() {
            @Override
            public void onSuccess(BaseResponse<AccountData> response) {
                if (response.isSuccess()) {
                    AccountData data = response.getData();
                    if (listener != null) {
                        // A success with no data reports a balance of 0.
                        listener.onSuccess(data != null ? data.getDiamonds() : 0);
                    }
                    DataReportUtil.onGiftSend("success", anchorId, anchorName, bean.getPrice(), bean.getName());
                } else {
                    String errorCode = response.getErrorCode();
                    // These three error codes skip the toast with the server's message but still
                    // reach the listener and the recharge report.
                    if (!(errorCode.equals("6002") || errorCode.equals("6003") || errorCode.equals("6020"))) {
                        CommonToast.makeText().show(response.getErrorMsg());
                    }
                    if (listener != null) {
                        listener.onFailure(errorCode);
                    }
                    DataReportUtil.onGiftRechargeClick();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                DataReportUtil.onGiftSend("failure", anchorId, anchorName, bean.getPrice(), bean.getName());
                if (listener != null) {
                    // A transport failure reaches the listener as the fixed code "101", distinct
                    // from server error codes.
                    listener.onFailure("101");
                }
            }
        });
        //礼物送出
        Analytics.INSTANCE.track("gift_drawer_send", new HashMap<String, Object>() {{
            put("anchor_id", anchorId + "");
            put("gift_id", bean.getId() + "");
            put("gift_name", bean.getName());
            // When the bean has no scene, the source falls back to "customer_send_gift".
            put("gift_source", TextUtils.isEmpty(bean.getScene()) ? "customer_send_gift" : bean.getScene());
            put("item_num", itemNum);
            put("gift_price", bean.getPrice());
        }});
    }

    public void clearListener() {
        mListener = null;
    }
}
