package com.net.httpworker.entity;

/**
 * Where a user or anchor is. Any field may be null or empty.
 */
public class LocationBean {
    private String city;
    private String country_name;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }
}
