/*
 * These static helpers turn user actions into analytics events. Each event method builds a fresh
 * CommonPoint, adds an event name and its own fields, and passes the point to reportEventToServer,
 * which signs the map and sends it through ReportRepo.dig. Success is only logged and failure is
 * ignored, so a failed event is dropped. A second path, reportScriptPoint, sends a point name and
 * an integer through ReportRepo.reportScriptPoint without any common fields. The static startTime
 * links onPageResume and onPagePause, which BaseActivity calls from its lifecycle.
 */
package com.cb.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.log.cblog.ZLog;
import com.net.httpworker.repository.ReportRepo;

/**
 * desc      : 数据上报
 */
public class DataReportUtil {

    /**
     * One value shared by every activity; each resume overwrites it. Because Android pauses the
     * old activity before the new one resumes, each pause measures its own page.
     */
    public static long startTime;

    public static void onStoryCallReceive(String storyId) {
        CommonPoint point = new CommonPoint();
        point.add("event", "event_story_call_received");
        point.add("story_id", storyId);
        // Milliseconds are divided down to whole seconds, so 5,999 ms becomes 5; the value is
        // stored as a boxed long.
        point.add("time", System.currentTimeMillis() / 1000);
        reportEventToServer(point);
    }

    public static void onNewUserPackPaymentBuyClick(String source, int packLevel) {
        CommonPoint point = new CommonPoint();
        point.add("event", "new_user_pack_payment_buy_click");
        point.add("source", source);
        // The int is boxed, and sign appends it as its decimal text.
        point.add("new_pack_level", packLevel);
        reportEventToServer(point);
    }

    public static void onNewUserPackBuySuccess(String source, int packLevel) {
        CommonPoint point = new CommonPoint();
        point.add("event", "new_user_pack_buy_success");
        point.add("source", source);
        point.add("new_pack_level", packLevel);
        reportEventToServer(point);
    }

    public static void onMineLanguageClick() {
        CommonPoint point = new CommonPoint();
        point.add("event", "mine_languagetips_click");
        reportEventToServer(point);
    }

    public static void onLanguageClick(String language) {
        CommonPoint point = new CommonPoint();
        point.add("event", "mine_language_save");
        point.add("language", language);
        reportEventToServer(point);
    }

    public static void onLaunch() {
        CommonPoint point = new CommonPoint();
        point.add("event", "app_launch");
        point.add("time", System.currentTimeMillis() / 1000);
        reportEventToServer(point);
    }

    public static void onPageResume() {
        // Only stamps the time; nothing is reported until the matching onPagePause.
        startTime = System.currentTimeMillis();
    }

    public static void onPagePause(Activity activity) {
        CommonPoint point = new CommonPoint();
        point.add("event", "app_time_end");
        // Only the simple class name is sent, so activities with the same name in different
        // packages report as one page.
        point.add("pageName", activity.getClass().getSimpleName());
        long endTime = System.currentTimeMillis();
        // Elapsed time is truncated to whole seconds: resuming at 10,000 ms and pausing at 12,900
        // ms gives 2. If no resume has happened yet, startTime is 0 and the result is the full
        // epoch time in seconds.
        long stayTime = (endTime - startTime) / 1000;
        point.add("stayTime", stayTime);
        reportEventToServer(point);
    }

    /**
     * The event name comes from the caller, so any page can report its own show event without a
     * dedicated method.
     */
    public static void onPageShow(String event) {
        CommonPoint point = new CommonPoint();
        point.add("event", event);
        reportEventToServer(point);
    }

    /**
     * Same as the one-argument form, plus a "source" field.
     */
    public static void onPageShow(String event, String source) {
        CommonPoint point = new CommonPoint();
        point.add("event", event);
        point.add("source", source);
        reportEventToServer(point);
    }

    public static void onMainTabClick(String value) {
        CommonPoint point = new CommonPoint();
        point.add("event", "bottom_navigate_click");
        point.add("source", value);
        reportEventToServer(point);
    }

    public static void onChatSend(String messageType, String source) {
        CommonPoint point = new CommonPoint();
        point.add("event", "chat_send");
        point.add("messageType", messageType);
        point.add("source", source);
        reportEventToServer(point);
    }

    public static void onChatReceive(String messageType) {
        CommonPoint point = new CommonPoint();
        point.add("event", "chat_receive");
        point.add("messageType", messageType);
        reportEventToServer(point);
    }

    public static void onDiamondPackItemClick(String packageName) {
        CommonPoint point = new CommonPoint();
        point.add("event", "purchase_diamonds_package_click");
        point.add("source", packageName);
        reportEventToServer(point);
    }

    public static void onDiamondPaymentBuyClick(String source) {
        CommonPoint point = new CommonPoint();
        point.add("event", "purchase_diamonds_buy_click");
        point.add("source", source);
        reportEventToServer(point);
    }

    public static void onVipPageShow() {
        CommonPoint point = new CommonPoint();
        point.add("event", "vip_detail_show");
        reportEventToServer(point);
    }

    public static void onVipPageItemClick(String productPackage) {
        CommonPoint point = new CommonPoint();
        point.add("event", "vip_detail_package_click");
        point.add("productPackage", productPackage);
        reportEventToServer(point);
    }

    public static void onVipPageActiveClick(String productPackage) {
        CommonPoint point = new CommonPoint();
        point.add("event", "vip_detail_active_click");
        point.add("productPackage", productPackage);
        reportEventToServer(point);
    }

    public static void onVipPageExit() {
        CommonPoint point = new CommonPoint();
        point.add("event", "vip_detail_exit_click");
        reportEventToServer(point);
    }

    public static void onDiamondPageShow() {
        CommonPoint point = new CommonPoint();
        point.add("event", "diamonds_detail_show");
        reportEventToServer(point);
    }

    public static void onDiamondPageExit() {
        CommonPoint point = new CommonPoint();
        point.add("event", "diamonds_detail_exit_click");
        reportEventToServer(point);
    }


    public static void onMineVipClick() {
        CommonPoint point = new CommonPoint();
        point.add("event", "mine_vip_click");
        reportEventToServer(point);
    }

    public static void onMineDiamondClick() {
        CommonPoint point = new CommonPoint();
        point.add("event", "mine_diamond_click");
        reportEventToServer(point);
    }

    public static void onDiscoverPageShow() {
        CommonPoint point = new CommonPoint();
        point.add("event", "discover_show");
        reportEventToServer(point);
    }

    public static void onDiscoverCardShow(String anchor_id) {
        CommonPoint point = new CommonPoint();
        // The order of add calls does not matter, because the TreeMap sorts keys before signing.
        point.add("anchor_id", anchor_id);
        point.add("event", "discover_card_show");
        reportEventToServer(point);
    }

    public static void onGiftBoxClick(String source) {
        CommonPoint point = new CommonPoint();
        point.add("event", "giftbox_btn_click");
        point.add("source", source);
        reportEventToServer(point);
    }

    public static void onGiftRechargeClick() {
        CommonPoint point = new CommonPoint();
        point.add("event", "gift_recharge_click");
        reportEventToServer(point);
    }

    /**
     * dstId and price are untyped, so whatever object is passed goes into the map, and its string
     * form goes into the signature.
     */
    public static void onGiftSend(String ret, Object dstId, String dstNickname, Object price, String giftName) {
        CommonPoint point = new CommonPoint();
        point.add("event", "gift_send_click");
        point.add("ret", ret);
        point.add("dstId", dstId);
        point.add("dstNickname", dstNickname);
        point.add("price", price);
        point.add("giftName", giftName);
        reportEventToServer(point);
    }

    public static void onPushNotificationShow(String type, String senderId) {
        CommonPoint point = new CommonPoint();
        point.add("event", "push_notification_bar_show");
        point.add("type", type);
        point.add("senderId", senderId);
        reportEventToServer(point);
    }

    public static void onAnchorPageMessageClick(String source) {
        CommonPoint point = new CommonPoint();
        point.add("event", "personalhomepage_msg_click");
        point.add("source", source);
        reportEventToServer(point);
    }

    public static void onUnlockAlbumsClick() {
        CommonPoint point = new CommonPoint();
        point.add("event", "personalhomepage_albumdetails_diamondpurchase");
        reportEventToServer(point);
    }

    public static void reportEventToServer(CommonPoint point) {
        // sign() returns the same map it filled, with "sign" added, and that map is the request
        // payload.
        ReportRepo.INSTANCE.dig(point.sign(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<Object> response) {
                ZLog.d("http", "doReport success");
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {

            }
        });
    }

    public static void onAnchorImgClick(int earnest) {
        reportScriptPoint("profile", earnest);
    }

    public static void onHomeSayHiClick() {
        // Passes -1 because this point has no earnest value of its own.
        reportScriptPoint("sayhi", -1);
    }
    public static void onCallPayBlock(int earnest) {
        reportScriptPoint("video_call", earnest);
    }

    public static void reportScriptPoint(String point, int earnest) {
        // This path skips CommonPoint, so no common fields or signature are added here.
        ReportRepo.INSTANCE.reportScriptPoint(point, earnest, new BaseObserver<Object>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<Object> response) {
                ZLog.d("http", "report_event success");
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {

            }
        });
    }
}
