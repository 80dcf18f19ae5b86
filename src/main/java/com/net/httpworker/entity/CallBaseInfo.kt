/*
 * Holds call setup values read from JSON, each property mapped by SerializedName to a key from the
 * sample block; the class is open so others can extend it.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

/*
{
            "ago_id": "111",
            "project": "项目名字",
            "rtc": "token",
            "free_call": true,
            "free_call_second": 30,
            "remote_id": "444"
        },*/

open class CallBaseInfo() {
    @SerializedName("ago_id")
    /** 音视频通信的唯一标识 */
    var agoraId: String? = null

    /**
     * The JSON key remote_id is stored here as callee.
     */
    @SerializedName("remote_id")
    var callee: String? = null

    @SerializedName("project")
    /**
     * 项目名字
     *channel
     */
    var channel: String? = null


    @SerializedName("free_call")
    /** 是否免费咨询 */
    var freeCall: Boolean = false

    /**
     * The no-argument constructor runs this initializer, so a missing key leaves 0.
     */
    @SerializedName("free_call_second")
    /** 咨询可用时长 */
    var freeCallSecond = 0

    @SerializedName("rtc")
    var token: String? = null

    override fun toString(): String {
        return "Temp(agoraId=$agoraId, channel=$channel, token=$token, callee=$callee, freeCall=$freeCall, freeCallSecond=$freeCallSecond)"
    }
}
