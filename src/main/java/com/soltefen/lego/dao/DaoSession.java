package com.soltefen.lego.dao;

import com.soltefen.lego.entity.DamageLegoItem;
import com.soltefen.lego.entity.LegoItem;
import com.soltefen.lego.entity.LegoVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per lego table, each with its own copy of the master's config and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final LegoItemDao legoItemDao;
    private final LegoVersionDao legoVersionDao;
    private final DamageLegoItemDao damageLegoItemDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig legoItemDaoConfig = daoConfigMap.get(LegoItemDao.class).clone();
        legoItemDaoConfig.initIdentityScope(type);
        DaoConfig legoVersionDaoConfig = daoConfigMap.get(LegoVersionDao.class).clone();
        legoVersionDaoConfig.initIdentityScope(type);
        DaoConfig damageLegoItemDaoConfig = daoConfigMap.get(DamageLegoItemDao.class).clone();
        damageLegoItemDaoConfig.initIdentityScope(type);

        legoItemDao = new LegoItemDao(legoItemDaoConfig, this);
        legoVersionDao = new LegoVersionDao(legoVersionDaoConfig, this);
        damageLegoItemDao = new DamageLegoItemDao(damageLegoItemDaoConfig, this);

        registerDao(LegoItem.class, legoItemDao);
        registerDao(LegoVersion.class, legoVersionDao);
        registerDao(DamageLegoItem.class, damageLegoItemDao);
    }

    public LegoItemDao getLegoItemDao() {
        return legoItemDao;
    }

    public LegoVersionDao getLegoVersionDao() {
        return legoVersionDao;
    }

    public DamageLegoItemDao getDamageLegoItemDao() {
        return damageLegoItemDao;
    }
}
