/*
 * Wraps a single boolean switch flag in a data class.
 */
package com.net.httpworker.entity

data class DisturbEntity(
    val is_switch: Boolean
)
