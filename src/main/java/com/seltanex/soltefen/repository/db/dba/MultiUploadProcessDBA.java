/*
 * Keeps one row per upload that links a local file path, and optionally a processed copy of it, to
 * the key the file got on the server, so a file already sent can reuse that key. Lookups by path
 * first check that the file still exists on disk and matches the stored size, then take the oldest
 * matching row by upload_date. addData and simpleInsertAUploadedUrl delete rows holding the same
 * paths before writing. setTaskToUploaded sets the uploaded flag that getUploadedUrlByLocalPath
 * and getServerPathByLocalPath require. One shared instance comes from getInstance.
 */
package com.seltanex.soltefen.repository.db.dba;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.seltanex.soltefen.moment.models.UploadTokenFile;
import com.seltanex.soltefen.repository.db.MultiUploadProcessHelperOrm;
import com.seltanex.soltefen.repository.db.models.MultiUploadProcessBean;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import velvenor.freedom.tools.LogHelper;

public class MultiUploadProcessDBA extends BaseDBA<MultiUploadProcessBean, Long, MultiUploadProcessHelperOrm>{

	/**
	 * The JVM initializes the nested holder class on the first call, so the instance is created
	 * lazily and only once.
	 */
	public static MultiUploadProcessDBA getInstance() {
		return HolderClass.INSTANCE;
	}

	@Override
	public MultiUploadProcessHelperOrm getOrm() {
		return MultiUploadProcessHelperOrm.getHelper();
	}

	@Override
	public Dao<MultiUploadProcessBean, Long> getDao(MultiUploadProcessHelperOrm inputDB) throws Exception {
		return inputDB.getDAO();
	}
	
	/**
	 * Reuses the row found by the original path, else the row found by the processed path, else a
	 * new bean; whichever is chosen gets the server key and the current time. Any throw returns
	 * false.
	 */
	public boolean addData(String localFilePath, String processFilePath, String remoteFilePath) {
		
		try {
			MultiUploadProcessBean data = GetMultiUploadInfoByLocalPathDecorator(localFilePath);
			if(data != null) {
				if(!TextUtils.isEmpty(processFilePath))
					data.local_process_file_path = processFilePath;
			}else {
				data = GetMultiUploadInfoByLocalPathDecorator(processFilePath);
				if(data != null) {
					if(!TextUtils.isEmpty(localFilePath))
						data.local_file_path = localFilePath;
				}else {
					data = new MultiUploadProcessBean(remoteFilePath, localFilePath, processFilePath);
				}
			}
			data.server_file_key = remoteFilePath;
			data.upload_date = new Date();

			// Rows holding either path in either path column are cleared first, so the bean saved
			// below is the only row left for these paths.
			deleteByKey(localFilePath);
			deleteByKey(processFilePath);

			getDao(getOrm()).createOrUpdate(data);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * A null tokenFile or an empty stored key returns the stored value without checks. Types other
	 * than the four listed skip the prefix check but still get the month and baby checks.
	 */
	public String getKeyByLocalPath(String localFilePath, UploadTokenFile tokenFile, long babyId, String type) {
		
		MultiUploadProcessBean uploadedData = GetMultiUploadInfoByLocalPathDecorator(localFilePath);
		String serverFileKey = uploadedData != null ? uploadedData.server_file_key : null;

		if((!TextUtils.isEmpty(serverFileKey)) && tokenFile != null) {
			if("picture".equals(type)) {
				// 照片
				if(!serverFileKey.startsWith(tokenFile.pictures))
					serverFileKey = null;
			}else if("audio".equals(type)) {
				// 音频
				if(!serverFileKey.startsWith(tokenFile.audios))
					serverFileKey = null;
			}else if("video".equals(type)) {
				// 视频
				if(!serverFileKey.startsWith(tokenFile.videos))
					serverFileKey = null;
			}else if("file".equals(type))
			{
				// 文件按视频路径校验
				if(!serverFileKey.startsWith(tokenFile.videos))
					serverFileKey = null;
			}

			// 判断日期时间是否超时
			String dataNow = new SimpleDateFormat("yyyyMM").format(new Date());
			// The key must contain the current year and month as six digits, so a key stored in an
			// earlier month is dropped.
			if(!TextUtils.isEmpty(serverFileKey) && !serverFileKey.contains(dataNow))
				serverFileKey = null;

			// 判断Baby是否正确
			if(!TextUtils.isEmpty(serverFileKey) && !serverFileKey.contains(String.valueOf(babyId)))
				serverFileKey = null;
		}
		
		// The baby check is a substring test: for babyId 42, a key containing "1425" also passes.
		return serverFileKey;
	}

	public String getUploadedUrlByLocalPath(String localFilePath) {

		MultiUploadProcessBean uploadedData = GetMultiUploadInfoByLocalPathDecorator(localFilePath);
		// A URL is returned only if the file exists on disk with the stored size and the row is
		// flagged uploaded.
		if(uploadedData != null && uploadedData.is_uploaded) {
			LogHelper.e("查找到地址:"+uploadedData.server_file_key);
			return uploadedData.server_file_key;
		}

		return null;
	}
	
	/**
	 * Returns null when the file is missing or on any exception. The path is matched against
	 * either path column, each paired with its own size column. A file whose size changed since it
	 * was stored no longer matches.
	 */
	private MultiUploadProcessBean GetMultiUploadInfoByLocalPathDecorator(String localFilePath) {
		if(!PhotoTools.Companion.checkPhotoExistsBG(localFilePath)) {
			return null;
		}else {
			long localFileSize = PhotoTools.Companion.getPhotoFileSizeBG(localFilePath);
			try {
				Dao dao = getDao(getOrm());
				QueryBuilder builder = dao.queryBuilder();
				Where where = builder.where();
				where.or(where.eq("local_file_path", localFilePath).and().eq("local_file_size", localFileSize), 
						where.eq("local_process_file_path", localFilePath).and().eq("local_process_file_size", localFileSize));
				builder.orderBy("upload_date", true);	// 升序
				PreparedQuery query = builder.prepare();
				return (MultiUploadProcessBean) dao.queryForFirst(query);
			} catch (Throwable e) {
				e.printStackTrace();
			}	
		}
		
		return null;
	}

	public boolean setTaskToUploaded(String localPath)
	{
		// An empty path counts as success and leaves the table untouched.
		if(TextUtils.isEmpty(localPath))
			return true;
		try
		{
			Dao dao = getDao(getOrm());
			// Matches by path alone, with no size check, and flags every row holding the path in
			// either column; true only if at least one row changed.
			int i = dao.executeRaw("UPDATE MultiUploadInfo SET is_uploaded = ? WHERE local_file_path = ? Or local_process_file_path = ? ", "1", localPath, localPath);
			return i > 0;
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private static final class HolderClass
	{
		private static final MultiUploadProcessDBA INSTANCE = new MultiUploadProcessDBA();
	}

	/**
	 * Matches only the original path column and needs no file on disk. With no match the cast
	 * result is null, so the field access throws and the catch returns null.
	 */
	public String getServerPathByLocalPath(String localPath)
	{
		try
		{
			Dao dao = getDao(getOrm());
			QueryBuilder builder = dao.queryBuilder();
			Where where = builder.where();
			where.eq("local_file_path", localPath).and().eq("is_uploaded", true);
			builder.orderBy("upload_date", true);	// 升序
			PreparedQuery query = builder.prepare();
			return ((MultiUploadProcessBean)dao.queryForFirst(query)).server_file_key;
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public void simpleInsertAUploadedUrl(String localPath, String serverPath)
	{
		// Earlier rows holding this path in either column are removed, so the new row, already
		// flagged uploaded and with no processed path, replaces them.
		deleteByKey(localPath);
		try
		{
			MultiUploadProcessBean processBean =  new MultiUploadProcessBean(serverPath, localPath, null);
			processBean.upload_date = new Date();
			processBean.is_uploaded = true;
			getDao(getOrm()).createOrUpdate(processBean);
		}catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public boolean deleteByKey(String localPath)
	{
		// An empty path counts as success; otherwise true only when at least one row was deleted.
		if(TextUtils.isEmpty(localPath))
			return true;
		try
		{
			Dao dao = getDao(getOrm());
			int i = dao.executeRaw("DELETE FROM MultiUploadInfo WHERE local_file_path = ? Or local_process_file_path = ? ", localPath, localPath);
			return i > 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	public void deleteAllData() {
		// Passes the same table name that the raw SQL statements in this class use.
		super.deleteAllData("MultiUploadInfo");
	}
}
