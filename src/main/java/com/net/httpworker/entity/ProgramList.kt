/*
 * Gson-mapped program entry whose JSON id, title and diamonds fields fill programId, programName
 * and programPrice; list nests further entries.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProgramList(
    @SerializedName(value = "id") val programId: Int,
    @SerializedName(value = "title") val programName: String,
    @SerializedName(value = "diamonds") val programPrice: Int,  //价格
    var second: Int,
    val type: Int = 1,
    val list: MutableList<ProgramList>? = null //列表
) : Serializable
