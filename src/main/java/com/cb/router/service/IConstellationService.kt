package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Constellation matching, reached through the route "/match/service".
 */
interface IConstellationService : IProvider {

    /** Closes the page shown after a successful match, if it is open. */
    fun closeMatchSuccessPage()

    /** True while a match is being searched for. */
    fun currentMatching(): Boolean

    /** Sets the unread count shown on the matching entry. */
    fun setUnread(count: String)
}
