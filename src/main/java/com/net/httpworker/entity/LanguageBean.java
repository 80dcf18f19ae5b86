/*
 * Describes a language option by display name, language code, country code and an optional
 * drawable resource id, and supplies two fixed option lists through static factories. createList
 * builds nine entries without icons, and createEmojiList builds seven entries, each with a
 * drawable. Nothing here is parceled or serialized, and both lists are built fresh on each call.
 */
package com.net.httpworker.entity;

import com.net.httpworker.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {

    private String name;
    private String language;
    private String country;
    private int imgRes;

    public LanguageBean(int imgRes, String name, String language, String country) {
        this.imgRes = imgRes;
        this.language = language;
        this.name = name;
        this.country = country;
    }

    /**
     * Leaves imgRes at 0, so entries from createList carry no drawable id.
     */
    public LanguageBean(String name, String language, String country) {
        this.language = language;
        this.name = name;
        this.country = country;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Entries come back in this fixed order, with English first. Spanish and Arabic use "*" as
     * their country rather than a region code.
     */
    public static List<LanguageBean> createList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("English", "en", "US"));
        list.add(new LanguageBean("Español", "es", "*"));
        list.add(new LanguageBean("عربي", "ar", "*"));
        list.add(new LanguageBean("हिन्दी", "hi", "IN"));
        list.add(new LanguageBean("bahasa Indonesia", "in", "ID"));
        list.add(new LanguageBean("Türk", "tr", "TR"));
        list.add(new LanguageBean("Português", "pt", "BR"));
        list.add(new LanguageBean("اردو زبان", "ur", "PK"));
        list.add(new LanguageBean("繁體中文", "zh", "TW"));
        return list;
    }

    /**
     * Each entry pairs one of the img_emoji drawables with a language; all but English use country
     * IN.
     */
    public static List<LanguageBean> createEmojiList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(R.drawable.img_emoji_a, "English", "en", "US"));
        list.add(new LanguageBean(R.drawable.img_emoji_b, "हिन्दी", "hi", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_c, "मराठी", "mr", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_d, "தமிழ்", "ta", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_e, "తెలుగు", "te", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_f, "മലയാളം", "ml", "IN"));
        list.add(new LanguageBean(R.drawable.img_emoji_g, "ಕನ್ನಡ", "kn", "IN"));
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
