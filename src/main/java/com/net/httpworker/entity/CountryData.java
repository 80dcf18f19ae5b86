/*
 * Holds two lists of CountryBean, languages and new_languages, which Gson fills from JSON; only
 * getters are provided.
 */
package com.net.httpworker.entity;

import java.util.List;

public class CountryData {
    private List<CountryBean> languages;
    private List<CountryBean> new_languages;

    public List<CountryBean> getNew_languages() {
        return new_languages;
    }

    public List<CountryBean> getLanguages() {
        return languages;
    }
}
