/*
 * Contract for the user layer: storing, fetching and deleting IMUser records, plugging in a
 * UserCacheConfig, and tracking login state.
 */
package com.cb.rtm.im.service

import com.cb.rtm.im.annotation.IMService
import com.cb.rtm.im.callback.UserInfoListener
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.listener.UserCacheConfig
import com.cb.rtm.im.service.impl.UserServiceImpl

/**
 * getUser returns directly while getUserInfo reports through UserInfoListener; UserServiceImpl is
 * named as the implementation.
 */
@IMService(impl = UserServiceImpl::class)
interface UserService {

    // 配置用户缓存信息
    fun setupUserConfig(config: UserCacheConfig?)

    // 保存用户信息
    fun setUser(user: IMUser?)

    // 获取用户信息
    fun getUser(id: String?): IMUser?

    // 获取用户信息,获取到直接回调
    fun getUserInfo(userId: String?, listener: UserInfoListener?)

    // 登录
    fun login(userId: String?, token: String?)

    // 退出登录
    fun logout()

    // 是否已登录
    fun isLogin(): Boolean

    // 获取登录用户的 id
    fun getLoginUserId(): String?

    // 删除用户信息
    fun deleteUser(user: IMUser?)
}
