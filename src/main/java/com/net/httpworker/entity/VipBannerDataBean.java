/*
 * Describes one banner page by an image (a resource id or a string path), an optional background,
 * a title as text or as a string resource id, a view type and a tag. It also supplies fixed lists
 * of such pages and a random color string. Each constructor fills only its own subset and leaves
 * the other fields null or zero, so a reader must check which of imageRes or imageUrl, and which
 * of title or intTitle, is set.
 */
package com.net.httpworker.entity;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VipBannerDataBean {
    /**
     * viewpager imageView res
     */
    public Integer imageRes;
    /**
     * viewpager背景图 res
     */
    public Integer imageResBg;
    public String imageUrl;
    public String title;
    /**
     * viewpager title
     */
    public Integer intTitle;
    public int viewType;

    public Integer mTag;

    public VipBannerDataBean(Integer imageRes, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    public VipBannerDataBean(Integer imageRes, Integer imageResBg, Integer intTitle, int viewType, Integer mTag) {
        this.imageRes = imageRes;
        this.imageResBg = imageResBg;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Leaves mTag, imageRes, imageResBg and intTitle null.
     */
    public VipBannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public VipBannerDataBean(String imageUrl, String title, int viewType, Integer mTag) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Unlike the overload above, the int title goes into intTitle rather than title, and both ints
     * are auto-boxed; the two Bunchat lists build their pages with string resource ids through
     * this form.
     */
    public VipBannerDataBean(String imageUrl, int title, int viewType, int mTag) {
        this.imageUrl = imageUrl;
        this.intTitle = title;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Builds two pages with the same values as getTestBunchatVipData; a new list is created on
     * each call, so callers may modify it.
     */
    public static List<VipBannerDataBean> getTestBunchatVipPopData() {
        List<VipBannerDataBean> bannerBeanList = new ArrayList<>();
        bannerBeanList.add(new VipBannerDataBean(
                "store_VIP.json",
                R.string.str_become_vip_uper_bunchat,
                2, R.string.str_become_vip_uper_tips_bunchat));
        bannerBeanList.add(new VipBannerDataBean(
                "store_1v1.json",
                R.string.str_become_video_bunchat,
                1, R.string.str_become_1v1_tips_bunchat));
        return bannerBeanList;
    }

    public static List<VipBannerDataBean> getTestBunchatVipData() {
        List<VipBannerDataBean> bannerBeanList = new ArrayList<>();
        bannerBeanList.add(new VipBannerDataBean(
                "store_VIP.json",
                R.string.str_become_vip_uper_bunchat,
                2, R.string.str_become_vip_uper_tips_bunchat));
        bannerBeanList.add(new VipBannerDataBean(
                "store_1v1.json",
                R.string.str_become_video_bunchat,
                1, R.string.str_become_1v1_tips_bunchat));
        return bannerBeanList;
    }

    /**
     * Uses the five-argument constructor, so each page has a background drawable while imageUrl
     * and title remain null.
     */
    public static List<VipBannerDataBean> getTestData() {
        List<VipBannerDataBean> bannerBeanList = new ArrayList<>();
        bannerBeanList.add(new VipBannerDataBean(
                        R.drawable.icon_exclusive_vip,
                        R.drawable.img_vipshop_vipflag,
                        R.string.string_vip_flag,
                        3,
                        R.string.string_vip_flag_tag
                )
        );
        bannerBeanList.add(new VipBannerDataBean(
                        R.drawable.icon_unlimited_message,
                        R.drawable.img_vipshop_message,
                        R.string.string_unlimited_message,
                        1,
                        R.string.string_unlimited_message_tag
                )
        );
        bannerBeanList.add(new VipBannerDataBean(
                        R.drawable.icon_call_host,
                        R.drawable.img_vipshop_match,
                        R.string.string_unlimited_matches,
                        1,
                        R.string.string_call_host_tag
                )
        );
        return bannerBeanList;
    }

    /**
     * Each channel is a random value from 0 to 255 written as upper-case hex and padded to two
     * digits; for example 10, 200 and 255 give "#0AC8FF". Inside this method R, G and B are the
     * local strings, not the resource class R.
     */
    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;
        String R = Integer.toHexString(random.nextInt(256)).toUpperCase(),
                G = Integer.toHexString(random.nextInt(256)).toUpperCase(),
                B = Integer.toHexString(random.nextInt(256)).toUpperCase();
        r = R.length() == 1 ? "0" + R : R;
        g = G.length() == 1 ? "0" + G : G;
        b = B.length() == 1 ? "0" + B : B;
        return "#" + r + g + b;
    }
}
