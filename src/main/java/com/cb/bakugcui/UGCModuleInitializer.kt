package com.cb.bakugcui

import android.content.Context
import androidx.startup.Initializer
import com.db.database.JannuDbHelper

/**
 * Opens the app database (JANNU_DB, the profile album) at startup, before ProfileAlbumManager
 * is first used.
 */
class UGCModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        JannuDbHelper.getInstance().initDaoSession(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
