/*
 * Wraps one BroadcastDataList under the single field list.
 */
package com.net.httpworker.entity

data class BroadcastEntity(val list: BroadcastDataList
)
