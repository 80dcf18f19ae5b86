/*
 * Supplies the database file name and the DAO classes to migrate on upgrade.
 */
package com.cb.rtm.im.db

import org.greenrobot.greendao.AbstractDao

interface DbConfig {

   fun registerDbDao(): List<Class<out AbstractDao<*, *>>>

   fun getDbName(): String
}
