/*
 * One Serializable task record: date, reward amount, state and owning user id.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class VipTask(
    val date: String,
    val id: Int,
    val reward_amount: Int,
    val solid_line: Boolean,
    val state: Int,
    val user_id: Int
): Serializable
