package com.net.httpworker.entity;

/**
 * A language / country entry of the home filter (/v1/index/languages). code is what the anchor
 * lists are filtered by.
 */
public class CountryBean {
    private String code;
    /** 本地语言名称 */
    private String name;
    /** 英文名称 */
    private String en_name;
    private String icon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
