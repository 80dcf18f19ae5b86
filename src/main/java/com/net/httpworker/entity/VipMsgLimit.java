/*
 * Plain holder for a message limit setting: a countdown value, a numeric limit, a flag for whether
 * the quota is shown, and a list of tip strings; tips stays null until set.
 */
package com.net.httpworker.entity;

import java.util.List;

public class VipMsgLimit {
    private long count_down;
    private int limit;
    private boolean show;//是否显示额度
    private List<String> tips;

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public List<String> getTips() {
        return tips;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
