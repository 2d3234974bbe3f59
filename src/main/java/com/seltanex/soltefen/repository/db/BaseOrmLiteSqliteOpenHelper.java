package com.seltanex.soltefen.repository.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.seltanex.soltefen.app.SolteFenApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Adds a usage counter that subclasses can use to decide when a close should really release the
 * helper.
 */
public abstract class BaseOrmLiteSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    private final AtomicInteger usageCounter = new AtomicInteger(0);

    public BaseOrmLiteSqliteOpenHelper(String databaseName, int databaseVersion){
        super(SolteFenApplication.getInstance(), databaseName, null, databaseVersion);
    }

    public void addUsageCount() {
        usageCounter.incrementAndGet();
    }

    public void subUsageCount() {
        usageCounter.decrementAndGet();
    }

    public int getUsageCount() {
        return usageCounter.get();
    }

    /**
     * The counter is set to a single use so the helper is really closed before the database file is deleted.
     */
    public void reset(){
        usageCounter.set(1);
        close();
        SolteFenApplication.getInstance().deleteDatabase(getDatabaseName());
    }

}
