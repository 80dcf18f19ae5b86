package com.net.httpworker.entity;

/**
 * Server switches for the signed-in user (/v1/user/system_setting).
 */
public class SystemConfigData {
    /** 是否展示发现页 */
    private boolean discover_is_open;

    public boolean isDiscover_is_open() {
        return discover_is_open;
    }

    public void setDiscover_is_open(boolean discover_is_open) {
        this.discover_is_open = discover_is_open;
    }
}
