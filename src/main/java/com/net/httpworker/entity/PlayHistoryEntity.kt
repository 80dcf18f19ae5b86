/*
 * Pairs a list of history records with a total count, both empty by default.
 */
package com.net.httpworker.entity

data class PlayHistoryEntity(
    var list: List<HistoryRecord> = listOf(),
    var total: Int = 0
)
