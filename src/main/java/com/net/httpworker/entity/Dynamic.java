/*
 * Holds a stay time and an effect image string for Gson. stay_time stays 3 when the JSON omits it,
 * because the implicit no-argument constructor keeps field initializers.
 */
package com.net.httpworker.entity;

public class Dynamic {
    private int stay_time = 3;
    private String effect_img;

    public int getStay_time() {
        return stay_time;
    }

    public void setStay_time(int stay_time) {
        this.stay_time = stay_time;
    }

    public String getEffect_img() {
        return effect_img;
    }

    public void setEffect_img(String effect_img) {
        this.effect_img = effect_img;
    }
}
