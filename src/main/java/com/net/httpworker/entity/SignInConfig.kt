package com.net.httpworker.entity

/**
 * 签到配置
 */
data class SignInConfig(
    var checkin: Boolean = false,
    var first: Boolean = false
)
