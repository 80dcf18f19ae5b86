package com.net.httpworker.entity;

/**
 * A fresh token for the signed-in user (/v1/user/token).
 */
public class UserToken {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
