/*
 * Records which one-time guides and prompts have been shown, in the guide_prefs file. Guide flags
 * go through put and getBoolean, which both add a "guide_" prefix so they cannot collide with
 * other keys in the file. The day box flag is the exception: it reads and writes its key directly.
 * Each show or check method returns false until the matching save call writes true.
 */
package com.library.common.user;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

import java.util.Set;

public class GuideKeyValue {

    /**
     * Eager singleton; App.getContext() must be usable when the class loads.
     */
    public static final GuideKeyValue instance = new GuideKeyValue();
    public final SPrefsUtil sPrefsUtil;

    public GuideKeyValue() {
        sPrefsUtil = new SPrefsUtil(App.getContext(), "guide_prefs");
    }

    public static GuideKeyValue getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        putData(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        // The prefix must match the one putData adds, or flags saved through put would never be
        // found.
        return sPrefsUtil.getBoolean("guide_" + key, def);
    }

    /**
     * 日历当前礼物
     */
    public boolean isDisplayDayBox() {
        // This key is unprefixed, so getBoolean("day_box_show", ...) would look up
        // guide_day_box_show and not see this value.
        return sPrefsUtil.getBoolean("day_box_show", false);
    }

    public void saveDisplayDayBox() {
        sPrefsUtil.putBoolean("day_box_show", true);
    }

    /**
     * 程序列表-聊天推荐引导
     */
    public boolean showGuideChatProgramList() {
        return getBoolean("program_list_chat", false);
    }

    public void saveGuideChatProgramList() {
        put("program_list_chat", true);
    }

    /**
     * 程序列表-视频推荐引导
     */
    public boolean showGuideCallProgramList() {
        return getBoolean("program_list_call", false);
    }

    public void saveGuideCallProgramList() {
        put("program_list_call", true);
    }

    /**
     * 评分引导
     */
    public boolean showRateScore() {
        return getBoolean("rate_score", false);
    }

    public void saveRateScore() {
        put("rate_score", true);
    }

    //保存视频列表加载到数据时保证提示
    public void saveVideoRecommendShow(Boolean isShow) {
        // A null Boolean fails every instanceof test in putData, so nothing is written and the
        // previous value stays.
        put("video_recommend_show", isShow);
    }

    public boolean needShowVideoRecommend() {
        return getBoolean("video_recommend_show", false);
    }


    /**
     * Dispatches on the value's runtime type to the matching SPrefsUtil setter. Other types, such
     * as Double, and null are ignored, and any exception from a write is swallowed. A Set is cast
     * to Set<String> without checking its elements.
     */
    public final void putData(String key, Object value) {
        try {
            String prefKey = "guide_" + key;
            if (value instanceof String) {
                sPrefsUtil.putString(prefKey, (String) value);
            } else if (value instanceof Boolean) {
                sPrefsUtil.putBoolean(prefKey, (boolean) value);
            } else if (value instanceof Integer) {
                sPrefsUtil.putInt(prefKey, (int) value);
            } else if (value instanceof Long) {
                sPrefsUtil.putLong(prefKey, (long) value);
            } else if (value instanceof Set) {
                sPrefsUtil.putStringSet(prefKey, (Set<String>) value);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
