package com.cb.rtm.im.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Cached profile of an IM peer. extraMap holds the untyped extra fields (online status, country
 * icon, intimacy, level) in memory; toExtra stores them as JSON in extra, toMap reads them back.
 */
public class IMUser {

    public Long id;
    //用户id
    public String uid;
    //昵称
    public String name;
    //头像
    public String avatar;
    //缓存时间(毫秒)
    public long time;
    //拓展数据 json
    public String extra;

    /**
     * Not stored; filled from extra by toMap and written into extra by toExtra.
     */
    public Map<String, Object> extraMap = new HashMap<>();

    public IMUser(Long id, String uid, String name, String avatar, long time, String extra) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
        this.time = time;
        this.extra = extra;
    }

    public IMUser() {
    }

    /**
     * Rebuilds extraMap from the extra JSON. Numbers come back as Integer, Long or Double as
     * org.json reads them; text that is not a JSON object leaves an empty map.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (extra != null && !extra.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.opt(key);
                    if (value != null && value != JSONObject.NULL) {
                        map.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        extraMap = map;
        return map;
    }

    /**
     * Writes extraMap into extra as a JSON object; null values are left out.
     */
    public String toExtra() {
        JSONObject jsonObject = new JSONObject();
        if (extraMap != null) {
            for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                try {
                    jsonObject.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        extra = jsonObject.toString();
        return extra;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
}
