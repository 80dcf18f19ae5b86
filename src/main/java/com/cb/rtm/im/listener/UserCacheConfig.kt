/*
 * Hook that reloads one user's IMUser and supplies a Long cache-time value.
 */
package com.cb.rtm.im.listener

import com.cb.rtm.im.entity.IMUser

interface UserCacheConfig {

    // 更新缓存
    fun updateCache(userId: String?): IMUser?

    // 更新时间
    fun updateCacheTime(): Long
}
