/*
 * Describes one banner item. It is built either from an image URL and a text title or from integer
 * image and title resources, plus a view type that matches a banner constant and an optional tag.
 * A static helper builds a random colour string.
 */
package com.net.httpworker.entity;

import java.util.Random;

public class DataBean {
    public static final int MULTI_BANNER = 1;
    public static final int EXCLUSIVE_BANNER = 2;
    public static final int FREE_VIEW_BANNER = 3;
    public static final int VIDEO_CHAT_BANNER = 4;
    public static final int CUSTOMER_BANNER = 5;
    public static final int UNLIMITED_BANNER = 6;
    public String imageUrl;
    public String title;
    public Integer imageRes;
    public Integer intTitle;
    public int viewType;
    public Integer mTag;

    public DataBean(String imageUrl, String title, int viewType, Integer mTag){
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    public DataBean(Integer imageRes, Integer intTitle, int viewType, Integer mTag){
        this.imageRes = imageRes;
        this.intTitle = intTitle;
        this.viewType = viewType;
        this.mTag = mTag;
    }

    /**
     * Sets only imageRes, so viewType stays 0, which matches none of the banner constants, and
     * every other field stays null.
     */
    public DataBean(Integer imageRes){
        this.imageRes = imageRes;
    }

    /**
     * Leaves mTag null and the integer resource fields null.
     */
    public DataBean(String imageUrl, String title, int viewType){
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Draws each channel from 0 to 255, writes it as upper-case hex and pads single digits with a
     * zero. For example, channels 10, 255 and 60 give #0AFF3C. A new Random is created on every
     * call.
     */
    public static String getRandColor(){
        Random random = new Random();
        String sRed = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sGreen = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String sBlue = Integer.toHexString(random.nextInt(256)).toUpperCase();
        sRed = sRed.length()==1?"0"+sRed:sRed;
        sGreen = sGreen.length()==1?"0"+sGreen:sGreen ;
        sBlue = sBlue.length()==1?"0"+sBlue:sBlue;
        return "#"+sRed+sGreen+sBlue;
    }
}
