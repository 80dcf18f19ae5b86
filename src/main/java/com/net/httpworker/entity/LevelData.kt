/*
 * Wraps a nullable list of level records, so readers must handle null.
 */
package com.net.httpworker.entity

import java.util.ArrayList

data class LevelData(
    val list: ArrayList<LevelBean>?

)
