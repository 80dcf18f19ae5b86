package com.net.httpworker.entity

/**
 * One anchor label {id, name}, as listed in an anchor's labels and in the home label groups.
 */
data class HomeLabel(
    val id: Int = 0,
    val name: String? = null
)
