/*
 * Wraps Firebase Crashlytics so that enabling collection and setting user IDs pass through only
 * when BuildConstant.APP_ID is not 4; init only initializes FirebaseApp.
 */
package com.cb.report

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.common.BuildConstant

/**
 * Firebase Crash统计,只有在Release包上才允许运行
 */
object Crashlytics {

    /**
     * 初始化
     */
    @JvmStatic
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }

    /**
     * 上报开关
     */
    @JvmStatic
    fun setFirebaseCrashlyticsEnable() {
        requireRelease(BuildConstant.APP_ID) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }


    /**
     * 设置绑定ID
     */
    @JvmStatic
    fun setUserId(userId: String) {
        requireRelease(BuildConstant.APP_ID) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }

    /**
     * 判断是否当前为Release包
     *
     * @param isRelease 回调
     */
    fun requireRelease(appId: Int, isRelease: () -> Unit) {
        // Runs the block at once, on the caller's thread, only when appId differs from 4;
        // otherwise nothing happens.
        if (appId != 4)
            isRelease()
    }

}
