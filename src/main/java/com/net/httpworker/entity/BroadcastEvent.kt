/*
 * Pairs an event id with an optional list of broadcast items.
 */
package com.net.httpworker.entity

data class BroadcastEvent(val eventId:Int, val data:List<BroadcastInfo>?)
