/*
 * Holds one page of tag lists (own tags, city tags and recommended tags) plus a paging marker, and
 * builds combined views over them. process should run first, because it stamps the baby id onto
 * every bean and getBabyId reads that stamp back. getRecommendTags filters recommend_tags against
 * the names in tags once and caches the result. getAllTags and getRecommendTagsCount both go
 * through that cache, so the lists should be complete before either of them is first called.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NAllTagServerBean {
    public List<NTagServerBean> tags;
    public List<NTagServerBean> city_tags;
    public List<NTagServerBean> recommend_tags;
    public boolean growth_time;
    public String next_page;
    //仅仅在本地使用
    public long localBabyId = -1;

    /**
     * Stores babyId in localBabyId and on each bean of the three lists. In tags, null entries are
     * skipped, and an attached tagging_record gets the bean's id, name and flag copied in so it
     * matches its parent bean.
     */
    public void process(final long babyId) {
        localBabyId = babyId;
        if (tags != null) {
            for (NTagServerBean b : tags) {
                if (b == null) {
                    continue;
                }
                b.l_babyId = babyId;
                if(b.tagging_record != null){
                    b.tagging_record.tag_id = b.id;
                    b.tagging_record.tag_name = b.tag_name;
                    b.tagging_record.tag_flag = b.tag_flag;
                }
            }
        }

        if (recommend_tags != null) {
            for (NTagServerBean b : recommend_tags) {
                b.l_babyId = babyId;
            }
        }

        if (city_tags != null) {
            for (NTagServerBean b : city_tags) {
                b.l_babyId = babyId;
            }
        }
    }

    /**
     * Filled on the first getRecommendTags call and returned as is afterwards, even if the lists
     * change later.
     */
    private List<NTagServerBean> recommendTagsCache;
    public List<NTagServerBean> getRecommendTags(){
        if(recommendTagsCache != null)
            return recommendTagsCache;

        //去重
        if(tags != null && !tags.isEmpty()) {
            // When own tags exist the cache is a new list. Each own tag's name removes at most one
            // recommend tag with the same tag_name, taken directly out of recommend_tags. Example:
            // own tags named A and B with recommend_tags A and C give a cache of [C].
            recommendTagsCache = new ArrayList<>();
            if(recommend_tags == null) {
                return recommendTagsCache;
            }

            for (NTagServerBean b : tags) {
                if (b.getTag() == null) continue;
                String tagName = b.getTag().getTagName();
                if (tagName == null) continue;

                for (NTagServerBean r : recommend_tags) {
                    if (tagName.equals(r.tag_name)) {
                        recommend_tags.remove(r);
                        break;
                    }
                    if (recommend_tags.isEmpty()) break;
                }
            }
            if (!recommend_tags.isEmpty()) {
                recommendTagsCache.addAll(recommend_tags);
            }
        } else {
            // Without own tags, the cache is the recommend_tags list itself, which may be null.
            recommendTagsCache = recommend_tags;
        }
        return recommendTagsCache;
    }

    /**
     * Merges own tags first and then the filtered recommend tags, keeping the first bean for each
     * id, so an own tag wins over a recommend tag with the same id. A new list is built on each
     * call.
     */
    public ArrayList<NTagServerBean> getAllTags(){
        ArrayList<NTagServerBean> result = new ArrayList<>();
        HashSet<String> keys = new HashSet<>();
        if (tags != null) {
            for (NTagServerBean b : tags) {
                if(!keys.contains(b.id)){
                    keys.add(b.id);
                    result.add(b);
                }
            }
        }
        List<NTagServerBean> recommendTags = getRecommendTags();
        if (recommendTags != null) {
            for(NTagServerBean b : recommendTags){
                if(!keys.contains(b.id)){
                    keys.add(b.id);
                    result.add(b);
                }
            }
        }
        return result;
    }

    public int getRecommendTagsCount(){
        List<NTagServerBean> recommendTags = getRecommendTags();
        return recommendTags != null ? recommendTags.size() : 0;
    }

    /**
     * Uses the id stamped on the first own tag, and falls back to localBabyId, which stays -1
     * until process runs.
     */
    public long getBabyId(){
        if(tags != null && tags.size() > 0){
            return tags.get(0).l_babyId;
        }

        return localBabyId;
    }
}
