/*
 * Pairs a list of anchors with a FakeVideoData config in one plain holder with getters and setters
 * and no logic of its own.
 */
package com.net.httpworker.entity;

import java.util.List;

public class CallForwardData {
    private List<AnchorBean> list;
    private FakeVideoData config;

    public List<AnchorBean> getList() {
        return list;
    }

    public void setList(List<AnchorBean> list) {
        this.list = list;
    }

    public FakeVideoData getConfig() {
        return config;
    }

    public void setConfig(FakeVideoData config) {
        this.config = config;
    }
}
