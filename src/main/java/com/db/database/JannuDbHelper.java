/*
 * Builds one greenDAO session over the "JANNU_DB" database and shares it through a lazily created
 * singleton and the static mDaoSession field. initDaoSession must run before getDaoSession or any
 * direct reader of mDaoSession, because the field stays null until then. When the schema version
 * changes, onUpgrade runs MigrationHelper on the ProfileAlbum table instead of DevOpenHelper's own
 * upgrade.
 */
package com.db.database;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.greenrobot.greendao.DaoMaster;
import com.greenrobot.greendao.DaoSession;
import com.greenrobot.greendao.ProfileAlbumDao;

import org.greenrobot.greendao.database.Database;

public class JannuDbHelper {


    public static JannuDbHelper manger;
    public static DaoSession mDaoSession;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * constructing a helper.
     */
    public static JannuDbHelper getInstance(){
        if(manger == null){
            synchronized (JannuDbHelper.class){
                if(manger == null){
                    manger = new JannuDbHelper();
                }
            }
        }
        return manger;
    }

    public void initDaoSession(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "JANNU_DB"){

            //数据库升级 执行更新操作
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {

                // MigrationHelper drops and recreates every table through the two callbacks below
                // and carries over the data of the tables listed after them, here only
                // ProfileAlbumDao's.
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db,ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db,ifExists);
                    }
                }, ProfileAlbumDao.class);
            }
        };
        // Opening the writable database is the step that runs table creation or onUpgrade when the
        // stored version differs.
        Database db = helper.getWritableDb();

        DaoSession daoSession = new DaoMaster(db).newSession();
        // Stored statically so other classes, such as ProfileAlbumManager, can reach the session
        // without holding the helper.
        mDaoSession = daoSession;
    }


    public DaoSession getDaoSession(){
        return mDaoSession;
    }
}
