/*
 * Carries one instant message: ids of the message, channel, sender and receiver, both names, send
 * status, time, type, strategy fields and the raw content string, plus an optional CustomMessage
 * object. toJson builds the wire form by starting from the CustomMessage's own JSON when there is
 * one and then writing the common fields onto that object, so these keys replace any of the same
 * name. The id, status and content fields and the CustomMessage object itself are not written as
 * keys.
 */
package com.cb.rtm.im.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * im消息基础类型
 */
public class IMMessage {

    /**
     * Local record id; toJson leaves it out.
     */
    public Long id;
    //消息ID
    public String message_id; 
    //会话ID
    public String channel_id;    
    //APPID
    public int app_id;
    //发送者ID
    public String sender_id;
    //接收者ID
    public String receiver_id;
    //发送者nickName 
    public String sender_name;
    //接收者nickName
    public String receiver_name;

    /**
     * Plain flag, written to the JSON output under the key "auto".
     */
    public boolean auto;
    //发送状态
    public Status status;
    //消息发送时间
    public long time_stamp;
    //消息类型
    public int message_type;
    //策略结果数据
    public String strategy_data;
    //策略结果类型
    public String strategy_type;
    //拓展Id
    public String extra_id;
    
    
    //对应策略
    public String scene;
    
    //消息json结构只存储自定义消息
    public String content;
    /**
     * Parsed form of the message body that toJson reads from, while content holds a JSON string;
     * this class never derives either one from the other.
     */
    public CustomMessage message;

    /**
     * Sets every field except message, so the CustomMessage stays null until setMessage is called.
     */
    public IMMessage(Long id, String message_id, String channel_id, int app_id, boolean auto, long time_stamp,
            int message_type, String content, String sender_id, String receiver_id, String sender_name,
            String receiver_name, String extra_id, Status status, String strategy_data, String scene,
            String strategy_type) {
        this.id = id;
        this.message_id = message_id;
        this.channel_id = channel_id;
        this.app_id = app_id;
        this.auto = auto;
        this.time_stamp = time_stamp;
        this.message_type = message_type;
        this.content = content;
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.sender_name = sender_name;
        this.receiver_name = receiver_name;
        this.extra_id = extra_id;
        this.status = status;
        this.strategy_data = strategy_data;
        this.scene = scene;
        this.strategy_type = strategy_type;
    }

    /**
     * Leaves all fields at Java defaults: null references, zero numbers and false for auto.
     */
    public IMMessage() {
    }

    public String getScene() {
        return this.scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage_id() {
        return this.message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getApp_id() {
        return this.app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender_id() {
        return this.sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getReceiver_id() {
        return this.receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getSender_name() {
        return this.sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getReceiver_name() {
        return this.receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getStrategy_data() {
        return this.strategy_data;
    }

    public void setStrategy_data(String strategy_data) {
        this.strategy_data = strategy_data;
    }

    public String getExtra_id() {
        return this.extra_id;
    }

    public void setExtra_id(String extra_id) {
        this.extra_id = extra_id;
    }

    public CustomMessage getMessage() {
        return this.message;
    }

    public void setMessage(CustomMessage message) {
        this.message = message;
    }

    public boolean getAuto() {
        return this.auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public String getStrategy_type() {
        return this.strategy_type;
    }

    public void setStrategy_type(String strategy_type) {
        this.strategy_type = strategy_type;
    }

    /**
     * Returns the JSON text, or an empty string if any put throws JSONException.
     */
    public String toJson() {
        JSONObject jsonObject = null;
        try {
            // Calls message.toJson() up to twice, once to test for null and once to take the
            // object extended below; e.g. a custom JSON holding key "text" keeps that key and
            // gains message_id and the other common fields.
            if (this.message != null && this.message.toJson() != null) {
                jsonObject = this.message.toJson();
            } else {
                // With no custom message, the output holds only the common fields.
                jsonObject = new JSONObject();
            }
            // These puts replace same-named keys from the custom JSON, and in org.json a null
            // value removes the key instead of storing it.
            jsonObject.put("message_id", this.message_id);
            jsonObject.put("channel_id", this.channel_id);
            // app_id, message_type and time_stamp go in as numbers and auto as a boolean.
            jsonObject.put("app_id", this.app_id);
            jsonObject.put("auto", this.auto);
            jsonObject.put("sender_id", this.sender_id);
            jsonObject.put("receiver_id", this.receiver_id);
            jsonObject.put("sender_name", this.sender_name);
            jsonObject.put("receiver_name", this.receiver_name);
            jsonObject.put("message_type", this.message_type);
            jsonObject.put("time_stamp", this.time_stamp);
            jsonObject.put("extra_id", this.extra_id);
            jsonObject.put("scene", this.scene);
            jsonObject.put("strategy_type", this.strategy_type);
            jsonObject.put("strategy_data", this.strategy_data);
        } catch (JSONException e) {
            // The stack trace is printed and the partly built object is dropped.
            e.printStackTrace();
            return "";
        }
        // Reached only when every put succeeded.
        return jsonObject.toString();
    }


}
