/*
 * Wraps the image-tag service from ServerServiceFactory.getImageTagService(). Methods that return
 * rx Observables hand the service call back for the caller to subscribe, callback methods enqueue
 * it with a THRetrofitCallback, and a few methods block on execute(). Tag creation shares a static
 * cache keyed by baby id and name: createTagSync fills it after a successful blocking call, while
 * createTag only reads it, so a tag created through createTag is not remembered. Every cache
 * access is made under the class lock, and network calls stay outside the lock.
 */
package com.seltanex.soltefen.repository.server.factory;

import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.network.THRetrofitCallback;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.ModifyTagForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NAllTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerBean;
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem;
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity;
import com.seltanex.soltefen.views.milestone.bean.TagModifyForServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public class ImageTagServiceFactory {

	public static Observable<NAllTagServerBean> getNAllTags(long baby_id, String page, String order) {
		return ServerServiceFactory.getImageTagService().getNAllTags(baby_id, page, order);
	}

    public static Observable<NAllTagServerBean> getCityTags(long baby_id, String orderBy) {
        return ServerServiceFactory.getImageTagService().getCityTags(baby_id, orderBy);
    }

	public static Observable<NAllTagServerBean> getNAllTagsWithoutLocation(long baby_id, String order) {
		return ServerServiceFactory.getImageTagService().getNAllTags(baby_id, order, "true");
	}

	/**
	 * Maps babyId joined with the name as a string to a created tag. For example, 42 and "park"
	 * give "42_park". It is created lazily, filled only by createTagSync, and never cleared here.
	 */
	private static HashMap<String, TagEntityForServer> createTagCache;
	private static String cacheKey(long babyId, String name) {
		return babyId + "_" + name;
	}
	/**
	 * A null callback makes this a no-op. On a cache hit, callback.dataLoadSuccess is called at
	 * once on the calling thread with code 200 and the cached tag, and no request is sent. On a
	 * miss the request is queued, and its result is not added to the cache.
	 */
	public static void createTag(long babyId, String name, THDataCallback<TagEntityForServer> callback) {
	    if(callback == null)
	        return;

        // The lock covers only the lookup, so two concurrent misses for the same key both reach
        // the server.
        synchronized (ImageTagServiceFactory.class) {
        if(createTagCache != null) {
            if(createTagCache.containsKey(cacheKey(babyId, name))){
                callback.dataLoadSuccess(200, createTagCache.get(cacheKey(babyId, name)));
                return;
            }
        }
        }

		ServerServiceFactory.getImageTagService().createTagAsync(babyId, name).enqueue(new THRetrofitCallback<>(callback));
    }
	/**
	 * Blocking form that returns the cached tag when present. Otherwise it executes the request on
	 * the calling thread, caches a non-null body and returns it. It returns null without caching
	 * on an IOException, which is only logged, or when the response has no body.
	 */
	public static TagEntityForServer createTagSync(long babyId, String name) {
	    synchronized (ImageTagServiceFactory.class) {
	    if(createTagCache != null) {
	        if(createTagCache.containsKey(cacheKey(babyId, name))){
	            return createTagCache.get(cacheKey(babyId, name));
            }
        }
	    }

        try {
            Response<TagEntityForServer> response = ServerServiceFactory.getImageTagService().createTagAsync(babyId, name).execute();
            if(response != null) {
                TagEntityForServer rsp = response.body();
                if(rsp != null) {
                    // The map is created on first use inside the lock. If two threads both missed,
                    // the later put replaces the earlier entry for the same key.
                    synchronized (ImageTagServiceFactory.class) {
                    if(createTagCache == null) {
                        createTagCache = new HashMap<>();
                    }
                    createTagCache.put(cacheKey(babyId, name), rsp);
                    }
                }
                return rsp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteRecommendTag(String tagId, long babyId, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getImageTagService().deleteRecommendTag(tagId, babyId).enqueue(new THRetrofitCallback<>(callback));
    }

	/**
	 * Leaves tag_group_value null; callers that need it use the overload below.
	 */
	public static Observable<TagModifyForServer> changeTagInfo(long baby_id, String tag_id, String icon_url, String tag_day_desc, String tag_name) {
		return changeTagInfo(baby_id, tag_id, icon_url, tag_day_desc, tag_name, null);
	}
	public static Observable<TagModifyForServer> changeTagInfo(long baby_id, String tag_id, String icon_url, String tag_day_desc, String tag_name, Boolean tag_group_value) {
		return ServerServiceFactory.getImageTagService().changeTagInfo(baby_id, tag_id, icon_url, tag_day_desc, tag_name, tag_group_value);
	}

	public static void changeTagDesc(long baby_id, String tag_id, String tag_day_desc, THDataCallback<TagModifyForServer> callback){
		ServerServiceFactory.getImageTagService().chageTagDesc(baby_id, tag_id, tag_day_desc).enqueue(new THRetrofitCallback<>(callback));
	}
	
	public static Observable<AddTagRspForServer> addTagToMoments(AddTagForServer addTagForServer) {
		return ServerServiceFactory.getImageTagService().addTagToMomentBeans(addTagForServer);
    }
    /**
     * Blocking call that propagates IOException and returns null for an unsuccessful response.
     */
    public static AddTagRspForServer addTagToMomentBeansSync(AddTagForServer addTagForServer) throws IOException {
        return ServerServiceFactory.getImageTagService().addTagToMomentBeansSync(addTagForServer).execute().body();
    }

	public static Observable<Response<String>> modifyTagInMoment(long baby_id, String tag_record_id, TagEntity tagEntity) {
		// Wraps the baby id, record id and tag in one ModifyTagForServer body for the batch modify
		// call.
		return ServerServiceFactory.getImageTagService().modifyTagBatch(new ModifyTagForServer(baby_id, tag_record_id, tagEntity));
	}

	public static Observable<Response<String>> deleteTagInMoment(String tag_record_id) {
		return ServerServiceFactory.getImageTagService().deleteTagInMoment(tag_record_id);
	}

	public static Observable<Response<String>> deleteTag(final String tag_id, final long baby_id
            , String tag_record_ids) {
            return ServerServiceFactory.getImageTagService().deleteTag(tag_id, baby_id, tag_record_ids);
	}
	public static Observable<TagDetailEntity> getMomentsByTag(int page, String tag_id, long baby_id){
		return ServerServiceFactory.getImageTagService().getMomentsByTag(page, tag_id, baby_id);
	}
	public static Observable<TagDetailEntity> getMomentsByTag(final String tag_id, final long baby_id){
        return ServerServiceFactory.getImageTagService().getMomentsByTag(tag_id, baby_id);
	}
    public static void listComments(String tagId, boolean includeLike, final THDataCallback<List<CommentModel>> callback) {
        // includeLike is sent as the string "true" or "false".
        ServerServiceFactory.getImageTagService().listComments(tagId, String.valueOf(includeLike)).enqueue(new THRetrofitCallback<>(false, callback));
    }

    public static void postTagCmt(String tag_id, String content, long reply_to, THDataCallback<CommentModel> callback) {
        ServerServiceFactory.getImageTagService().postComment(tag_id, content, reply_to).enqueue(new THRetrofitCallback<>(callback));

        // The statistics event is recorded as soon as the comment request is queued, whether or
        // not the post later succeeds.
        THStatisticsUtils.recordEventOnlyToOurServer("A_Cmt_tag", tag_id);
    }

    public static Observable<Object> updatePrivacy(long baby_id, String moment_ids, String privacy, String visible_ids) {
        return ServerServiceFactory.getImageTagService().updatePrivacy(baby_id, moment_ids, privacy, visible_ids);
    }

    public static void getVideoCover(long cover_id, THDataCallback<VideoCoverServerItem> callback) {
        ServerServiceFactory.getImageTagService().getVideoCover(cover_id).enqueue(new THRetrofitCallback<>(callback));
    }
    public static void getVideoCovers(long baby_id, String last_used_date, THDataCallback<VideoCoverServerBean> callback) {
        // Requests covers from last_used_date with false as the last argument; getVideoCoverToday
        // passes null and true instead.
        ServerServiceFactory.getImageTagService().getVideoCovers(baby_id, last_used_date, false).enqueue(new THRetrofitCallback<>(callback));
    }
    /**
     * Blocking call that returns null on an IOException, which is only logged, or on an
     * unsuccessful response.
     */
    public static VideoCoverServerBean getVideoCoverToday(long baby_id) {
        try {
            return ServerServiceFactory.getImageTagService().getVideoCovers(baby_id, null, true).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking call whose response is discarded; an IOException is only logged, so the caller
     * learns nothing of the result.
     */
    public static void touchVideoCover(long cover_id) {
        try {
            ServerServiceFactory.getImageTagService().touchVideoCover(cover_id).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void deleteVideoCover(long cover_id, THDataCallback<ResponseBody> callback) {
        ServerServiceFactory.getImageTagService().deleteVideoCover(cover_id).enqueue(new THRetrofitCallback<>(callback));
    }

    public static Observable<NAllTagServerBean> searchTags(long baby_id, String tag_name) {
        return ServerServiceFactory.getImageTagService().searchTags(baby_id, tag_name);
    }

    public static Observable<ResponseBody> mergeTags(List<String> tag_ids, String name, long baby_id) {
        return ServerServiceFactory.getImageTagService().mergeTags(tag_ids, name, baby_id);
    }
}
