/*
 * Holds visitor and like lists of AnchorBean entries, together with a total count and an unlock
 * flag, shaped for Gson to fill from JSON.
 */
package com.net.httpworker.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeVisitorData {

    private List<AnchorBean> visitorslist;
    /**
     * Gson reads the JSON key "list" into likelist, so the key and the field name differ;
     * visitorslist keeps its own name as its key.
     */
    @SerializedName("list")
    private List<AnchorBean> likelist;

    private int total;

    private boolean unlock;

    public List<AnchorBean> getVisitorslist() {
        return visitorslist;
    }

    public void setVisitorslist(List<AnchorBean> visitorslist) {
        this.visitorslist = visitorslist;
    }

    public List<AnchorBean> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<AnchorBean> list) {
        this.likelist = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }
}
