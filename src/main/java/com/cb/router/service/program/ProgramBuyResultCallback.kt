package com.cb.router.service.program

import com.net.httpworker.entity.ProgramList

/**
 * Result of ordering a program from the program list.
 */
interface ProgramBuyResultCallback {

    /** program was ordered from anchorId. */
    fun onBuySuccess(anchorId: String, program: ProgramList)

    /** The order failed; error is the message to show, possibly null. */
    fun onBuyFailure(error: String?)
}
