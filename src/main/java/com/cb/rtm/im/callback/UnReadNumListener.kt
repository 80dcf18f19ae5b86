/*
 * Receives an unread message count whenever one is reported.
 */
package com.cb.rtm.im.callback

interface UnReadNumListener {

    fun onUnReadNum(num:Int)
}
