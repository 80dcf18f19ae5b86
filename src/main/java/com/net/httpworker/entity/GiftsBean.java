/*
 * Describes one gift: ids, name, picture, price, a double pallocate, sort value, state,
 * timestamps, a count and a Dynamic. It also holds fields tied to one send, such as the message
 * id, the id of the asking message, scene and send type. It implements Serializable, so Java
 * serialization writes all these fields, and a non-null Dynamic must itself be serializable or
 * writing the object fails.
 */
package com.net.httpworker.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so changing its
 * fields or methods changes that id and copies serialized before the change will not read back.
 */
public class GiftsBean implements Serializable {

    private int app_id;
    private int count;
    /**
     * created_at and updated_at are kept as raw strings; no date parsing happens here.
     */
    private String created_at;
    private Dynamic dynamic;
    private int id;
    private String labels;
    private String mid_pic;
    private String name;
    private double pallocate;
    private int price;
    private int sortv;
    private int state;
    private String updated_at;
    private boolean isSuper;//礼物是否是至尊礼物
    private String messageId;
    private String ask_message_id;//索要礼物的索要消息ID

    private String scene;
    private int sendType;

    /**
     * labels and labels_desc are independent strings; nothing here keeps them in step.
     */
    private String labels_desc;

    /**
     * sendType and scene start at 0 and null and change only through their setters here.
     */
    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAsk_message_id() {
        return ask_message_id;
    }

    public void setAsk_message_id(String ask_message_id) {
        this.ask_message_id = ask_message_id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLabels_desc() {
        return labels_desc;
    }

    public void setLabels_desc(String labels_desc) {
        this.labels_desc = labels_desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMid_pic() {
        return mid_pic;
    }

    public void setMid_pic(String mid_pic) {
        this.mid_pic = mid_pic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSortv() {
        return sortv;
    }

    public void setSortv(int sortv) {
        this.sortv = sortv;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getPallocate() {
        return pallocate;
    }

    public void setPallocate(double pallocate) {
        this.pallocate = pallocate;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
