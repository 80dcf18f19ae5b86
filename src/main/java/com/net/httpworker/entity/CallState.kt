/*
 * Pairs a channel, read from JSON key project, with a state code.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

data class CallState (@SerializedName("project") val channel:String,val state:Int)
