/*
 * Holds a diamond count, view flag, optional AnchorBean list and a multiplier defaulting to one.
 */
package com.net.httpworker.entity

data class DayBoxData(
    val diamonds: Int = 0,
    val view: Boolean = false,
    val list: MutableList<AnchorBean>? = null,val multiple: Int = 1
)
