/*
 * Records which notification hints have been read, in the offline cache database. setHintReaded
 * stores the hint with is_read set, and isReaded treats any stored row with that id as read.
 * Methods that get the helper themselves close it in a finally block.
 */
package com.seltanex.soltefen.repository.db.dba;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm;
import com.seltanex.soltefen.repository.db.models.NotificationHintDTO;

import java.sql.SQLException;

public class NotificationHintDBA{
	
	private NotificationHintDBA() {}
	
	public static NotificationHintDBA getInstance() {
		return HolderClass.INSTANCE;
	}
	
	/**
	 * The flag is set on the caller's object before the save, so that object shows read even if
	 * the save fails.
	 */
	public void setHintReaded(NotificationHintDTO moment) {
		moment.is_read = true;
		OfflineDataCacheHelperOrm helper = null;
		try {
			helper = OfflineDataCacheHelperOrm.getHelper();
			helper.getHintDao().createOrUpdate(moment);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
	}
	
	/**
	 * A row with this id counts as read whatever its is_read value. The caller supplies the Dao,
	 * and SQL errors reach the caller.
	 */
	public boolean isReaded(Dao<NotificationHintDTO, String> h, String id, long currentBabyId) throws SQLException {
		QueryBuilder<NotificationHintDTO, String> builder = h.queryBuilder();
		Where<NotificationHintDTO, String> w = builder.where();
		w.eq("id", id);
		NotificationHintDTO m = w.queryForFirst();
		return m != null;
	}
	
	public void deleteAllData() {
		OfflineDataCacheHelperOrm helper = null;
		try {
			helper = OfflineDataCacheHelperOrm.getHelper();
			helper.getHintDao().executeRawNoArgs("DELETE FROM notification_hint;");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (helper != null) {
				helper.close();
			}
		}
	}
	
	private static final class HolderClass {
		private static final NotificationHintDBA INSTANCE = new NotificationHintDBA();
	}
}
