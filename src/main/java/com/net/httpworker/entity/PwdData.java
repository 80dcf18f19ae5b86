package com.net.httpworker.entity;

/**
 * Account id and password for the account login (/v1/user/pwd).
 */
public class PwdData {
    private int id;
    private String pwd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
