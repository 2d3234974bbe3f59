/*
 * Records which media files have been uploaded as moments, by user, baby and path, so callers can
 * tell whether a file still needs sending. Rows whose id is a UUID serve as local marks.
 * addData(String, NMoment) saves a record under the server id and then deletes the UUID-id marks
 * for the same baby, path and user. Queries either run as decorator classes passed to the base
 * operationDB, or fetch a helper with getOrm and close it in a finally block. One shared instance
 * comes from getInstance.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.database.SQLException;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.NMomentUploaded;
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public class NMomentUploadedDaoOfflineDBA extends BaseDBA<NMomentUploaded, String, NMomentUploadedHelperOrm> {

	/**
	 * Filters on baby, path and user together; the decorator below drops the baby.
	 */
	class QueryMarksDecorator extends BaseDBADecorator<NMomentUploaded, NMomentUploadedHelperOrm, List<NMomentUploaded>> {

		public QueryMarksDecorator(NMomentUploaded data) {
			super(data);
		}

		@Override
		public List<NMomentUploaded> run(NMomentUploadedHelperOrm inputDB) throws Exception {
			QueryBuilder<NMomentUploaded, String> builder = getDao(inputDB).queryBuilder();
			Where<NMomentUploaded, String> where = builder.where();
			where.eq("baby_id", mData.baby_id).and().eq("path", mData.path).and().eq("user_id", mData.user_id);
			return getDao(inputDB).query(builder.prepare());
		}
	}

	/**
	 * Filters on user and path only; any size set on the probe bean plays no part in the query.
	 */
	class QueryMarksByUserAndPathDecorator extends BaseDBADecorator<NMomentUploaded, NMomentUploadedHelperOrm, List<NMomentUploaded>> {

		public QueryMarksByUserAndPathDecorator(NMomentUploaded data) {
			super(data);
		}

		@Override
		public List<NMomentUploaded> run(NMomentUploadedHelperOrm inputDB) throws Exception {
			QueryBuilder<NMomentUploaded, String> builder = getDao(inputDB).queryBuilder();
			Where<NMomentUploaded, String> where = builder.where();
			where.eq("user_id", mData.user_id).and().eq("path", mData.path);
			return getDao(inputDB).query(builder.prepare());
		}
	}

	private NMomentUploadedDaoOfflineDBA() {
	}

	public static NMomentUploadedDaoOfflineDBA getInstance() {
		return HolderClass.INSTANCE;
	}

	@Override
	public NMomentUploadedHelperOrm getOrm() {
		return NMomentUploadedHelperOrm.getHelper();
	}

	@Override
	public Dao<NMomentUploaded, String> getDao(NMomentUploadedHelperOrm inputDB) throws Exception {
		return inputDB.getNMomentUploadedDao();
	}

    @Override
	public void addData(NMomentUploaded data) {
		super.addData(data);
	}

	/**
	 * Always reports true; the result of the list insert is not checked.
	 */
	public boolean addDataFast(NMomentUploadedHelperOrm inputDB, List<NMomentUploaded> momentUploadeds)
	{
		addDataList(inputDB, momentUploadeds);
		return true;
	}

	@Deprecated
	public boolean addData(NMomentUploadedHelperOrm inputDB, NMoment newMoment)
	{
		NMomentUploaded uploaded = new NMomentUploaded(newMoment);
		addData(inputDB, uploaded);
		return true;
	}

	/**
	 * The record is saved before the marks are cleared. removeLocalMark deletes only UUID ids, so
	 * the new record survives the cleanup as long as idOnServer is not a UUID.
	 */
	public boolean addData(String idOnServer, NMoment newMoment) {

		NMomentUploaded momentUploaded = new NMomentUploaded(idOnServer, newMoment);

		addData(momentUploaded);
		removeLocalMark(momentUploaded);

		//Tracking Baby Uploaded Icon
		if(SharedPreferenceProvider.getInstance().getUserSP().getBoolean("TRACKING_UPLOADED_MARK", false)) {
			// Sent only when the user preference flag is on; the label joins the moment id, the
			// server id and the original local photo path with "=".
			THStatisticsUtils.recordEventOnlyToOurServer("跟踪标记已上传", "2:" + newMoment.id + "=" + idOnServer + "=" + newMoment.getOriginalPhotoLocal());
        }

		return true;
	}
	
	/**
	 * Being synchronized, deletes through this method on the shared instance run one at a time.
	 */
	@Override
	public synchronized void deleteData(String path) {
		super.deleteData(path);
	}
	
	/*
	 * 按路径或路径的MD5删除记录，babyId大于0时只删除该宝宝的记录
	 * */
	public void deleteExistData(long babyId, String path) {
		// The helper is closed in finally, and any exception is swallowed without being reported.
		NMomentUploadedHelperOrm h = null;
		try {
			h = getOrm();
			Dao<NMomentUploaded, String> d = h.getNMomentUploadedDao();
			Where<NMomentUploaded, String> builder = d.queryBuilder().where();
			builder.eq("path", path).or().eq("path", StringHelper.MD5(path));
			if(babyId > 0)
				builder.and().eq("baby_id", babyId);
			d.delete(builder.query());
		} catch (Exception e) {
		} finally {
			if(h != null)
				h.close();
		}
	}
	
	private static final class HolderClass {
		private static final NMomentUploadedDaoOfflineDBA INSTANCE = new NMomentUploadedDaoOfflineDBA();
	}

	/**
	 * Only rows with a positive size equal to the probe's count. A later match replaces an earlier
	 * one only when its id is not a UUID, so server records win. Example: for size 10 and rows
	 * [UUID mark of size 10, server row of size 10], the mark is taken first and then replaced by
	 * the server row. If both ids are UUIDs, the first is kept.
	 */
	public NMomentUploaded getUploadedBean(NMomentUploaded newF)
	{
		List<NMomentUploaded> list = queryMarks(newF);

		NMomentUploaded targetUpload = null;
		if(list != null) {
			for (NMomentUploaded up : list) {
				if (up.size > 0 && up.size == newF.size) {
					if(targetUpload == null || !StringHelper.isUUID(up.id))
						targetUpload = up;
				}
			}
		}

		return targetUpload;
	}

	public boolean isUploadedForThisMediaFile(NMomentUploaded newF) {
		return getUploadedBean(newF) != null;
	}

	/**
	 * Only marks with a UUID id are deleted. An exception ends the loop early and leaves the rest.
	 */
	private void removeLocalMark(NMomentUploaded newF) {
		NMomentUploadedHelperOrm h = null;
		//判断是否存在本地标记，有则清理
		List<NMomentUploaded> list = queryMarks(newF);
		if(list != null) {
			try {
				h = getOrm();
				for (NMomentUploaded up : list) {
					if(StringHelper.isUUID(up.id))
						deleteData(h, up.id);
				}
			} catch (Exception e) {
			} finally {
				if(h != null)
					h.close();
			}
		}
	}

	/**
	 * Returns true if any row exists for this user and path; the size set above is not part of the
	 * query.
	 */
	public boolean hasUploadedFlagOnlyByPathAndSize(long uid, String path, long size) {
		NMomentUploaded upload = new NMomentUploaded();
		upload.user_id = uid;
		upload.path = path;
		upload.size = size;
		List<NMomentUploaded> result = (List<NMomentUploaded>) operationDB(null, new QueryMarksByUserAndPathDecorator(upload));
		if(result != null && result.size() > 0)
			return true;
		else
			return false;
	}

	public List<NMomentUploaded> queryMarks(NMomentUploaded data) {
		return (List<NMomentUploaded>) operationDB(null, new QueryMarksDecorator(data));
	}

	/**
	 * The raw query maps each row to its first column, path. If it throws, all entities are loaded
	 * and their non-empty paths are collected. If that also fails, the first error is logged and
	 * null is returned. Only the fallback skips empty paths.
	 */
	public List<String> getAllUploadedPath(){
		NMomentUploadedHelperOrm h = null;
		try {
			h = getOrm();
			return h.getNMomentUploadedDao().queryRaw("select path from moments_uploaded", new RawRowMapper<String>() {
				@Override
				public String mapRow(String[] strings, String[] results) throws SQLException {
					return results[0];
				}
			}).getResults();
		}catch (Throwable th){
			try {
				List<String> paths = new ArrayList<>();
				if(h == null)
					h = getOrm();
				List<NMomentUploaded> all = h.getNMomentUploadedDao().queryForAll();
				if(!CollectionUtils.isEmpty(all)){
					for (NMomentUploaded nMomentUploaded:all){
						if(!TextUtils.isEmpty(nMomentUploaded.path)){
							paths.add(nMomentUploaded.path);
						}
					}
				}
				return paths;
			}catch (Throwable th1){
				LogHelper.e("H4c","getAllUploadedPathErr：" + th.getMessage());
			}
		}finally {
			if(h != null)
				h.close();
		}
		return null;
	}

	/**
	 * Counts rows for this baby and path with no user filter; any failure yields false.
	 */
	public boolean fileUploadQuery4AI(long baby_id, String path) {
		NMomentUploadedHelperOrm h = null;
		try {
			h = getOrm();
			Dao<NMomentUploaded, String> d = h.getNMomentUploadedDao();
			QueryBuilder<NMomentUploaded, String> query = d.queryBuilder();
			query.where().eq("baby_id", baby_id).and().eq("path", path);
			long count = query.countOf();
			if (count > 0) {
				return true;
			}
		} catch (Throwable e) {
		} finally {
			if (h != null)
				h.close();
		}
		return false;
	}
}
