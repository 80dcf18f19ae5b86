/*
 * Opens the writable greenDAO database named by a DbConfig. On a schema version change it migrates
 * the DAO classes that config registers, instead of using DevOpenHelper's own upgrade.
 */
package com.cb.rtm.im.db

import android.content.Context
import com.database.im.DaoMaster
import com.github.yuweiguocn.library.greendao.MigrationHelper
import org.greenrobot.greendao.database.Database

object DataBaseHelper {

    fun createDB(context: Context, config: DbConfig): Database {
        return DbHelper(context, config)
            .writableDb
    }

    class DbHelper(context: Context?, val config: DbConfig) :
        DaoMaster.DevOpenHelper(context, config.getDbName()) {
        /**
         * MigrationHelper gets the registered DAO classes as varargs and calls back into DaoMaster
         * through the listener to drop and recreate every table.
         */
        override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
            val daos = config.registerDbDao()
            MigrationHelper.migrate(db,
                object : MigrationHelper.ReCreateAllTableListener {
                    override fun onCreateAllTables(db: Database?, ifNotExists: Boolean) {
                        DaoMaster.createAllTables(db, ifNotExists)
                    }

                    override fun onDropAllTables(db: Database?, ifExists: Boolean) {
                        DaoMaster.dropAllTables(db, ifExists)
                    }

                },
                *daos.toTypedArray())
        }
    }
}
