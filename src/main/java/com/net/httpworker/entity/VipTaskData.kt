/*
 * Serializable wrapper of a nullable task list plus a not_reached count.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class VipTaskData(
        val list: MutableList<VipTask>?,
        val not_reached: Int
): Serializable
