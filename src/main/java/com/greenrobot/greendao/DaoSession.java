/*
 * Holds one ProfileAlbumDao per session, built from a copy of the DaoMaster's config so each
 * session keeps its own identity scope of cached ProfileAlbum objects.
 */
package com.greenrobot.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.db.database.entity.ProfileAlbum;

/**
 * {@inheritDoc}
 * Written by hand in the shape greenDAO 3.3's generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig profileAlbumDaoConfig;

    private final ProfileAlbumDao profileAlbumDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope below does not make sessions created from the same map
        // share one cache.
        profileAlbumDaoConfig = daoConfigMap.get(ProfileAlbumDao.class).clone();
        profileAlbumDaoConfig.initIdentityScope(type);

        profileAlbumDao = new ProfileAlbumDao(profileAlbumDaoConfig, this);

        // Lets the base session's generic methods find this DAO by entity class.
        registerDao(ProfileAlbum.class, profileAlbumDao);
    }

    /**
     * Empties only the cached objects; rows in the database are left as they are.
     */
    public void clear() {
        profileAlbumDaoConfig.clearIdentityScope();
    }

    public ProfileAlbumDao getProfileAlbumDao() {
        return profileAlbumDao;
    }

}
