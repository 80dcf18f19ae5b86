/*
 * Reads and writes ProfileAlbum rows through the greenDAO session that JannuDbHelper keeps. The
 * eager instance copies that session into daoSession when the class loads, so
 * JannuDbHelper.initDaoSession must have run first. The query, insert and delete methods read
 * JannuDbHelper.mDaoSession at each call, and each clears the session's entity cache around its
 * work.
 */
package com.db.database.dao;

import com.db.database.JannuDbHelper;
import com.db.database.entity.ProfileAlbum;
import com.greenrobot.greendao.DaoSession;
import com.greenrobot.greendao.ProfileAlbumDao;
import com.library.common.user.UserManager;

import java.util.List;

public class ProfileAlbumManager {
    public static ProfileAlbumManager instance = new ProfileAlbumManager();
    public DaoSession daoSession = null;

    public ProfileAlbumManager() {
        init();

    }

    public static ProfileAlbumManager getInstance() {
        return instance;
    }

    public final void init() {
        daoSession = JannuDbHelper.getInstance().getDaoSession();
    }


    public List<ProfileAlbum> getProAlbumList(){
        String uid = UserManager.instance().getUid();

        // Clearing first makes the query build fresh entities from the table rather than return
        // objects cached by earlier calls.
        JannuDbHelper.mDaoSession.clear();
        // Only rows whose Uid equals the current user's uid are returned; an empty list comes back
        // when none match.
        List<ProfileAlbum> all = JannuDbHelper.mDaoSession.getProfileAlbumDao()
                .queryBuilder()
                .where(ProfileAlbumDao.Properties.Uid.eq(uid))
                .list();

        return all;
    }

    public void insertOrReplace(List<ProfileAlbum> list) {
        // A null or empty list is a no-op, so nothing is written and the cache is left untouched.
        if (list == null || list.size() <= 0) {
            return;
        }
        // The whole list is written in one transaction, and a row whose key already exists is
        // replaced.
        JannuDbHelper.mDaoSession.getProfileAlbumDao().insertOrReplaceInTx(list);
        JannuDbHelper.mDaoSession.clear();

    }


    public void delete(ProfileAlbum proAlbum) {
        if (proAlbum == null) {
            return;
        }
        JannuDbHelper.mDaoSession.getProfileAlbumDao().delete(proAlbum);
        JannuDbHelper.mDaoSession.clear();
    }




}
