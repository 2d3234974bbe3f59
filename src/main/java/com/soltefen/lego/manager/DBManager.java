package com.soltefen.lego.manager;

import android.content.Context;

import com.soltefen.lego.Lego;
import com.soltefen.lego.dao.DaoMaster;
import com.soltefen.lego.dao.DaoSession;
import com.soltefen.lego.dao.DamageLegoItemDao;
import com.soltefen.lego.dao.LegoVersionDao;
import com.soltefen.lego.entity.DamageLegoItem;
import com.soltefen.lego.entity.LegoItem;
import com.soltefen.lego.entity.LegoVersion;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local media table ("lego.db"): the items of the last media-store scan, the version that
 * scan wrote, and the media ids marked as damaged. Opened on first use, after Lego.init.
 */
public class DBManager {
    private static final String DB_NAME = "lego.db";

    private static volatile DBManager instance;

    private final DaoSession daoSession;

    private DBManager(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(Lego.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * @return the version written by the last reset, or null before the first one
     */
    public LegoVersion getCurrentVersionBean() {
        List<LegoVersion> list = daoSession.getLegoVersionDao().queryBuilder()
                .orderDesc(LegoVersionDao.Properties.Version)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the media ids of the damaged items, which a scan leaves out
     */
    public Set<Long> getAllDamageItem() {
        Set<Long> ids = new HashSet<>();
        for (DamageLegoItem item : daoSession.getDamageLegoItemDao().queryBuilder()
                .where(DamageLegoItemDao.Properties.MediaId.isNotNull()).list()) {
            ids.add(item.getMediaId());
        }
        return ids;
    }

    /**
     * Replaces every stored item with list and records version, its summary and md5 as the
     * current version, in one transaction.
     */
    public void resetDB(final List<LegoItem> list, final long version, final String rawData, final String md5) {
        daoSession.runInTx(() -> {
            daoSession.getLegoItemDao().deleteAll();
            daoSession.getLegoItemDao().insertInTx(list);
            daoSession.getLegoVersionDao().deleteAll();
            daoSession.getLegoVersionDao().insert(new LegoVersion(null, version, md5, rawData));
        });
    }
}
