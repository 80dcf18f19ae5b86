/*
 * Holds two nullable second counts and eight string entries, all defaulted when omitted.
 */
package com.net.httpworker.entity

data class DayBoxConfig(
    val next_seconds: Long? = 64800,
    val total_seconds: Long? = 64800,
    val sign_turntable_config: MutableList<String> = arrayListOf("1", "1", "1", "1", "1", "1", "1", "1")
){

}
