package com.net.httpworker.entity

/**
 * Answer of /v1/config/help: the customer service page address.
 */
data class ServiceData(
    val link: String? = null
)
