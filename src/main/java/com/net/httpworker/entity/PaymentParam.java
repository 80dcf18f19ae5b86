/*
 * Bundles the values that describe one payment request: an id and payment number plus where and
 * why it was started (page, source, anchor, story, number, popup and media ids) and a JSONArray of
 * packages shown directly. Values are set once through one of the two constructors and only read
 * back through getters, since there are no setters.
 */
package com.net.httpworker.entity;

import org.json.JSONArray;

public class PaymentParam {

    private int id;
    private int payment;
    private String page_location;
    private String source;
    private String source_id;
    private String anchor_id;
    private String anchor_type;
    private String story_id;
    private String story_type;
    private String story_group_id;
    private String number_id;
    //直接展示的套餐
    private JSONArray packages_show;
    //弹窗code码
    private String pop_code;
    private String pop_type;
    private String video_id;
    private String photo_id;

    /**
     * Short form: every string field and packages_show stay null.
     */
    public PaymentParam(int id, int payment) {
        this.id = id;
        this.payment = payment;
    }

    /**
     * Argument order differs from field order: packages_show is the last parameter though it is
     * declared before pop_code. Callers must pass values in this exact order, since every string
     * parameter has the same type and a swapped pair would still compile.
     */
    public PaymentParam(int id, int payment, String page_location, String source, String source_id, String anchor_id, String anchor_type, String story_id, String story_type, String story_group_id, String number_id, String pop_code, String pop_type, String video_id, String photo_id, JSONArray packages_show) {
        this.id = id;
        this.payment = payment;
        this.page_location = page_location;
        this.source = source;
        this.source_id = source_id;
        this.anchor_id = anchor_id;
        this.anchor_type = anchor_type;
        this.story_id = story_id;
        this.story_type = story_type;
        this.story_group_id = story_group_id;
        this.number_id = number_id;
        // The array reference is stored as given, so later changes the caller makes to it show
        // through getPackages_show.
        this.packages_show = packages_show;
        this.pop_code = pop_code;
        this.pop_type = pop_type;
        this.video_id = video_id;
        this.photo_id = photo_id;
    }

    public int getId() {
        return id;
    }

    public int getPayment() {
        return payment;
    }

    public String getPage_location() {
        return page_location;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_type() {
        return anchor_type;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getStory_type() {
        return story_type;
    }

    public String getStory_group_id() {
        return story_group_id;
    }

    public String getNumber_id() {
        return number_id;
    }

    public String getPop_code() {
        return pop_code;
    }

    public String getPop_type() {
        return pop_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public JSONArray getPackages_show() {
        return packages_show;
    }
}
