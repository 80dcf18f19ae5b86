/*
 * Holds the DAOs for Conversation, IMMessage and IMUser, built from the configs DaoMaster
 * registered. Each config is cloned before its identity scope is set up, so every session gets its
 * own entity cache, and clear empties all three caches.
 */
package com.database.im;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.IMUser;

/**
 * {@inheritDoc}
 * Written by hand in the shape greenDAO 3.3's generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig iMMessageDaoConfig;
    private final DaoConfig iMUserDaoConfig;

    private final ConversationDao conversationDao;
    private final IMMessageDao iMMessageDao;
    private final IMUserDao iMUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the three DAO classes, as DaoMaster's constructor
        // registers them; a missing one fails here with a NullPointerException.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        iMMessageDaoConfig = daoConfigMap.get(IMMessageDao.class).clone();
        iMMessageDaoConfig.initIdentityScope(type);

        iMUserDaoConfig = daoConfigMap.get(IMUserDao.class).clone();
        iMUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their identity scopes, since each DAO
        // works with the config it is given.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        iMMessageDao = new IMMessageDao(iMMessageDaoConfig, this);
        iMUserDao = new IMUserDao(iMUserDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls on an entity find the
        // matching DAO from the object's class.
        registerDao(Conversation.class, conversationDao);
        registerDao(IMMessage.class, iMMessageDao);
        registerDao(IMUser.class, iMUserDao);
    }
    
    public void clear() {
        // Drops cached entities only, not rows; later reads load fresh objects from the database.
        conversationDaoConfig.clearIdentityScope();
        iMMessageDaoConfig.clearIdentityScope();
        iMUserDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public IMMessageDao getIMMessageDao() {
        return iMMessageDao;
    }

    public IMUserDao getIMUserDao() {
        return iMUserDao;
    }

}
