/*
 * Holds one chat conversation: channel, peer and own ids, unread count, last message, timestamp,
 * and block and stranger flags, exposed as public fields with getters and setters. Identity rests
 * on channel_id alone: equals and hashCode compare only that field, so two objects with the same
 * channel but different other data count as the same entry in sets and maps. toString prints only
 * some of the fields.
 */
package com.cb.rtm.im.entity;

public class Conversation {
    /**
     * Nullable Long; it plays no part in equals or hashCode.
     */
    public Long id;
    /**
     * 会话id
     */
    public String channel_id;
    /**
     * 对方id
     */
    public String peer_id;
    /**
     * 对面名字
     */
    public String peer_name;
    /**
     * 自己的id
     */
    public String user_id;
    /**
     * 未读消息数
     */
    public int unread_count;
    /**
     * 新会话还是已存在的会话
     */
    public int message_type;
    /**
     * 更新时间
     */
    public long time_stamp = System.currentTimeMillis();
    /**
     * 拓展数据
     */
    public String extra;
    /**
     * 最后一条消息内容
     */
    public String last_message;
    /**
     * 是否屏蔽
     */
    public boolean isBlock = false;

    /**
     * 是否陌生人
     */
    public boolean isStranger = true;

    /**
     * Keeps the field defaults: time_stamp is the creation time in milliseconds, isBlock is false
     * and isStranger is true.
     */
    public Conversation() {
    }

    /**
     * Sets all twelve fields from its arguments, so time_stamp takes the passed value rather than
     * the current time.
     */
    public Conversation(Long id, String channel_id, String peer_id, String peer_name, String user_id, int unread_count,
            int message_type, long time_stamp, String extra, String last_message, boolean isBlock, boolean isStranger) {
        this.id = id;
        this.channel_id = channel_id;
        this.peer_id = peer_id;
        this.peer_name = peer_name;
        this.user_id = user_id;
        this.unread_count = unread_count;
        this.message_type = message_type;
        this.time_stamp = time_stamp;
        this.extra = extra;
        this.last_message = last_message;
        this.isBlock = isBlock;
        this.isStranger = isStranger;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(String peer_id) {
        this.peer_id = peer_id;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    @Override
    public String toString() {
        // Leaves out id, peer name, unread count, message type, last message and both flags.
        return "Conversation{" +
                "channel_id='" + channel_id + '\'' +
                ", peer_id='" + peer_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", time_stamp=" + time_stamp +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * The boolean accessors use the getIsX and setIsX names to match the isBlock and isStranger
     * fields.
     */
    public boolean getIsBlock() {
        return this.isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean getIsStranger() {
        return this.isStranger;
    }

    public void setIsStranger(boolean isStranger) {
        this.isStranger = isStranger;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Conversation)) {
            return false;
        }
        Conversation conversation = (Conversation) obj;
        // Two conversations are equal when their channel ids match, e.g. two entries for channel
        // "c1" with different unread counts; this calls equals on this object's channel_id, so
        // that value must not be null.
        if (this.getChannel_id().equals(conversation.getChannel_id())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null channel_id hashes to 0; otherwise the string's own hash is used, which keeps
        // equal channels in the same bucket.
        return channel_id == null ? 0 : channel_id.hashCode();
    }

}
