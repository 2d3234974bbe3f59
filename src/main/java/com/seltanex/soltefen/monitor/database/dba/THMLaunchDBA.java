/*
 * Keeps the launch history. record inserts an event stamped with the current time and then trims
 * the table to the newest 10000 rows. The getters count or summarize launches by comparing against
 * the time key.
 */
package com.seltanex.soltefen.monitor.database.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.seltanex.soltefen.monitor.database.MonitorORM;
import com.seltanex.soltefen.monitor.database.beans.THMonitorLaunchEvent;
import com.seltanex.soltefen.repository.db.dba.BaseDBA;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class THMLaunchDBA extends BaseDBA<THMonitorLaunchEvent, Long, MonitorORM> {

    @Override
    public MonitorORM getOrm() {
        return MonitorORM.getHelper();
    }

    @Override
    public Dao<THMonitorLaunchEvent, Long> getDao(MonitorORM database) throws Exception {
        return MonitorORM.getHelper().getLaunchEventDao();
    }

    public void record() {
        try {
            THMonitorLaunchEvent bean = new THMonitorLaunchEvent();
            addData(bean);
            // Trimming runs after each insert. An exception from either step is swallowed, and a
            // failed insert also skips trimming.
            deleteMoreData();
        } catch (Throwable e) {
        }
    }

    /**
     * Sorted newest first, offset 10000 fetches the 10001st row. Deleting every row with time at
     * or before it leaves exactly 10000. With 10000 or fewer rows, nothing is deleted.
     */
    private void deleteMoreData() throws Throwable {
        List<THMonitorLaunchEvent> list = getDao(getOrm()).queryBuilder()
                .orderBy("time", false)
                .offset(10000L)
                .limit(1L)
                .query();
        if (list != null && !list.isEmpty()) {
            DeleteBuilder<THMonitorLaunchEvent, Long> db = getDao(getOrm()).deleteBuilder();
            db.where().le("time", list.get(0).time);
            db.delete();
        }
    }

    /**
     * Returns the time of the newest launch at or before local midnight today, that is, the last
     * launch on an earlier day, or 0 if there is none.
     */
    public long getLatestLaunchDate() throws Exception {
        Calendar calendarMidNight = Calendar.getInstance();
        calendarMidNight.setTime(new Date());
        calendarMidNight.set(Calendar.HOUR_OF_DAY, 0);
        calendarMidNight.set(Calendar.MINUTE, 0);
        calendarMidNight.set(Calendar.SECOND, 0);

        long todayMidNightTime = calendarMidNight.getTimeInMillis();
        THMonitorLaunchEvent latestEvent = getDao(getOrm()).queryBuilder().orderBy("time", false).where().le("time", todayMidNightTime).queryForFirst();
        return latestEvent!=null ? latestEvent.time : 0;
    }

    public long getTotalLaunchTimes() throws Exception {
        return getDao(getOrm()).countOf();
    }

    public int getLaunchTimes(long time) throws Exception {
        // Counts launches strictly after time, and the long count is narrowed to int.
        long count = getDao(getOrm()).queryBuilder().where().gt("time", time).countOf();

        return (int)count;
    }

    /**
     * Rows with a null network type count toward the total but toward neither WIFI nor 4G. Returns
     * null when there are no launches after lastTime or when an error occurs.
     */
    public String getReportByDay(long lastTime) {
        try {
            int wifi = 0;
            int mobile = 0;
            List<THMonitorLaunchEvent> list = getDao(getOrm()).queryBuilder()
                    .where().gt("time", lastTime)
                    .query();

            if (list != null && !list.isEmpty()) {
                for (THMonitorLaunchEvent item : list) {
                    if ("WIFI".equals(item.network_type)) {
                        wifi++;
                    } else if ("MOBILE".equals(item.network_type)) {
                        mobile++;
                    }
                }
                return "启动" + list.size() + "次，使用WIFI:" + wifi + "次，4G:" + mobile + "次";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }
}
