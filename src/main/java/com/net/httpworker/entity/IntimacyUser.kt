/*
 * An anchor's intimacy value, with an optional nested list of same-shaped entries.
 */
package com.net.httpworker.entity

data class IntimacyUser(
    val anchor_id: String,
    val intimate_value: Int,//亲密度值
    val list: List<IntimacyUser>?
)
