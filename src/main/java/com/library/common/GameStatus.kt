/*
 * Holds one app-wide game flag in a lazily created live data; reading it yields false until
 * setGameStatus stores a value.
 */
package com.library.common

import com.library.common.livedata.WeakReferenceLiveData

val gameStatusData by lazy { WeakReferenceLiveData<Boolean>() }

val gameStatus: Boolean
    get() = gameStatusData.value ?: false

fun setGameStatus(gameStatus: Boolean) {
    gameStatusData.value = gameStatus
}
