/*
 * Carries one call's data. It adds to the base call info the caller, the local or remote
 * invitation, the call source, anchor data and a list of callees kept free of repeats. Equality
 * checks only channel, caller and callee.
 */
package com.cb.call.bean

import com.cb.rtm.im.call.LocalCallInvitation
import com.cb.rtm.im.call.RemoteCallInvitation
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.CallBaseInfo

class CallInfo : CallBaseInfo() {

    var caller: String? = null
    var duration: Long = 0
    var localInvitation: LocalCallInvitation? = null
    var remoteInvitation: RemoteCallInvitation? = null
    var callSource: String? = null
    var anchorDataMap: MutableMap<String, AnchorData?>? = null
    var isRealCall = true
    var isTransfer = false

    /**
     * A null info resets agoraId, channel, callee and token to null, freeCall to false and
     * freeCallSecond to 0, so it also clears earlier values.
     */
    fun setBaseInfo(info: CallBaseInfo?) {
        agoraId = info?.agoraId
        channel = info?.channel
        callee = info?.callee
        token = info?.token
        freeCall = info?.freeCall ?: false
        freeCallSecond = info?.freeCallSecond ?: 0
    }

    fun isStory(): Boolean {
        return callSource?.equals("strategy_call") ?: false
    }

    // Callees recorded for this call, without duplicates
    val callRecords: MutableList<String?> = ArrayList()
    fun addCallRecord(callee: String?) {
        if (!callRecords.contains(callee)) {
            callRecords.add(callee)
        }
    }

    /**
     * An empty list or an index at or past the size gives null instead of throwing.
     */
    fun getCallRecord(index: Int): String? {
        if (callRecords.isEmpty()) {
            return null
        }
        if (index >= callRecords.size) {
            return null
        }
        return callRecords[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CallInfo

        if (channel != other.channel) return false
        if (caller != other.caller) return false
        if (callee != other.callee) return false

        return true
    }
}
