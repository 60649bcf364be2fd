/*
 * Builds one database session over three entity DAOs, for users, shops and large shop photos. The
 * constructor copies each DAO's config from the given map, gives the copy an identity scope of the
 * requested type, creates the DAO on it and registers it under its entity class, so lookups by
 * entity type reach the matching DAO. The getters hand out those DAOs, and clear empties their
 * identity scopes.
 */
package com.dorletro.focustoresaojie.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each one owns the identity scope of its DAO.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig shopDaoConfig;
    private final DaoConfig shopBigPhotoDaoConfig;

    private final UserDao userDao;
    private final ShopDao shopDao;
    private final ShopBigPhotoDao shopBigPhotoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes, or get returns null and
        // clone throws; each DAO is built on its own copy, so the identity scope set up next
        // belongs to this session.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        shopDaoConfig = daoConfigMap.get(ShopDao.class).clone();
        shopDaoConfig.initIdentityScope(type);

        shopBigPhotoDaoConfig = daoConfigMap.get(ShopBigPhotoDao.class).clone();
        shopBigPhotoDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        shopDao = new ShopDao(shopDaoConfig, this);
        shopBigPhotoDao = new ShopBigPhotoDao(shopBigPhotoDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(Shop.class, shopDao);
        registerDao(ShopBigPhoto.class, shopBigPhotoDao);
    }

    /**
     * Empties the cached entities in all three identity scopes, so later loads read rows from the
     * database again instead of returning cached objects.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        shopDaoConfig.getIdentityScope().clear();
        shopBigPhotoDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ShopDao getShopDao() {
        return shopDao;
    }

    public ShopBigPhotoDao getShopBigPhotoDao() {
        return shopBigPhotoDao;
    }

}
