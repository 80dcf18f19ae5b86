/*
 * Holds user level and experience figures; every field has a default.
 */
package com.net.httpworker.entity

data class UserLevel(
        var empirical_cur: String = "",
        var empirical_prv: String = "",
        var user_levels: Int = 0, // 等级
        var empirical_value: Long = 0 // 经验值
)
