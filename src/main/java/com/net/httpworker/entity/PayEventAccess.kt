package com.net.httpworker.entity

/**
 * Function form of [payEventValue] for Kotlin callers: returns the shared event itself, not a copy.
 */
fun getPayEventValue(): PayEvent = payEventValue

/**
 * Replaces the shared event with [value].
 */
fun setPayEventValue(value: PayEvent) {
    payEventValue = value
}
