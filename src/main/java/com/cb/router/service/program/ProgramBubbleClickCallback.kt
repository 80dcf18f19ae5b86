package com.cb.router.service.program

/**
 * Click on the program bubble.
 */
interface ProgramBubbleClickCallback {

    fun onClick()
}
