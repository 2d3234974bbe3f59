/*
 * Keeps the map's photo moments in memory, syncs them from a paged server feed into a local
 * database, and groups them into map clusters near a given point. There is one instance, holding
 * two lists guarded by one lock. The full list is rebuilt from the database by updateFromDB,
 * either directly or after the server sync threads store new pages. The splash list is filled by
 * callers through updateSimpleMoments. Each reload also records, in the static maxPart, which
 * coarse world cell holds the most moments, and belongMaxPart tests a point against that cell.
 */
package com.seltanex.soltefen.views.im.helper;

import android.text.TextUtils;

import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.MapMoment;
import com.seltanex.soltefen.models.base.Role;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.db.dba.MapMomentOfflineDBA;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.server.model.MapMomentsServerModel;
import com.seltanex.soltefen.views.im.map.THLatLng;
import com.seltanex.soltefen.views.im.map.THMomentCluster;
import com.seltanex.soltefen.views.pig2019.map.event.RefreshMapMomentEvent;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import velvenor.freedom.tools.LogHelper;

import org.greenrobot.eventbus.EventBus;

public class MapMomentProvider {
    /**
     * Prefix of the per-baby preference key that stores the paging cursor for requestServer; the
     * baby id is appended, so each baby resumes its own feed.
     */
    public static final String KEY_MAP_MOMENTS_SINCE = "map_moments_since_";
    private static final String KEY_MAP_MOMENTS_UPDATE_LAST_TIME = "map_moments_update_last_time";

    /**
     * Single listener, replaced by each setter call; it is told when the throttled full sync is
     * done or skipped.
     */
    private OnUpdateMomentActionListener listener;

    private static final boolean mergeResults = true;//合并

    //region Clustr
    public static class Cluster {
        /**
         * A cluster's lat and lng are the mean of its moments' coordinates, kept current by both
         * append methods from running sums.
         */
        public double lat;
        public double lng;
        public List<MapMoment> moments = new ArrayList<>();
        private double latSum = 0;
        private double lngSum = 0;

        /**
         * The key is built from the current centroid, so it changes whenever a moment or cluster
         * is appended.
         */
        public String getKey() {
            return lat + "," + lng;
        }

        public THLatLng getLatLng() {
            return new THLatLng(lat, lng);
        }

        /**
         * Adds one moment and recomputes the mean, e.g. points at latitudes 10 and 20 give lat 15.
         */
        void append(MapMoment m) {
            moments.add(m);
            latSum += m.latitude;
            lngSum += m.longitude;
            lat = latSum / moments.size();
            lng = lngSum / moments.size();
        }

        /**
         * Merges another cluster by adding its sums and moments, so the centroid becomes the mean
         * over all merged moments, not the mean of the two centroids.
         */
        void append(Cluster c) {
            moments.addAll(c.moments);
            latSum += c.latSum;
            lngSum += c.lngSum;
            lat = latSum / moments.size();
            lng = lngSum / moments.size();
        }
    }
    //endregion

    private static int maxPart = 0;
    /**
     * The cast binds before the division, so both parts use integer division. For lat 31.2, lng
     * 121.5: (int)121.2 = 121, 121/90 = 1, times 6 gives 6; (int)301.5 = 301, 301/60 = 5; the part
     * is 11. Latitude yields 0, 6 or 12 and longitude 0 to 6.
     */
    private static int getPartFromLatLng(double lat, double lng) {
        int latIndex = (int) (lat + 90) / 90 * 6;
        int lngIndex = (int) (lng + 180) / 60;

        return latIndex + lngIndex;
    }
    /**
     * Compares with the cell chosen by the latest updateFromDB or reCalculateMapMaxPart; before
     * either runs, maxPart is 0.
     */
    public static boolean belongMaxPart(double lat, double lng) {
        return getPartFromLatLng(lat, lng) == maxPart;
    }

    private final List<MapMoment> moments = new ArrayList<>();
    private List<MapMoment> simpleMoments;

    //region 闪屏
    public List<MapMoment> getSimpleData() {//这里需要考虑隐私
        // Returns the live splash list, not a copy, and it is null until updateSimpleMoments runs
        // or after removeSimpleMoments.
        return simpleMoments;
    }

    public boolean isEmpty() {
        return moments.isEmpty() && (simpleMoments == null || simpleMoments.isEmpty());
    }

    public List<MapMoment> getCopyData() {//这里需要考虑隐私
        // A shallow copy, so callers can iterate without holding the lock while the list is
        // rebuilt.
        return new ArrayList<>(moments);
    }

    /**
     * A null or false isNext replaces the splash list; true appends the new page to it. maxPart is
     * then recomputed from the splash list under the lock.
     */
    public void updateSimpleMoments(List<MapMoment> allMoments, Boolean isNext) {
        lock.lock();
        try {
            if (simpleMoments == null) simpleMoments = new ArrayList<>();
            if (isNext == null || !isNext) {
                simpleMoments.clear();
            }
            simpleMoments.addAll(allMoments);
            reCalculateMapMaxPart();
        } finally {
            lock.unlock();
        }
    }

    public void removeSimpleMoments() {
        if (simpleMoments != null) {
            simpleMoments.clear();
            simpleMoments = null;
        }
    }
    //endregion

    private final HashMap<String, Float> memberIdToZoomMap = new HashMap<>();
    private String queryBabyId;

    /**
     * When set to a non-empty id, loads from the database and throttled syncs after the first one
     * cover only this baby.
     */
    public void setQueryBabyId(String queryBabyId) {
        this.queryBabyId = queryBabyId;
    }

    public String getQueryBabyId() {
        return this.queryBabyId;
    }

    public void clearQueryBabyId() {
        this.queryBabyId = null;
    }

    /**
     * Falls back to every known baby when no query baby is set or it is empty.
     */
    private List<String> getBabyIds() {
        if (TextUtils.isEmpty(queryBabyId)) {
            return getAllBabiesIds();
        }
        List<String> ids = new ArrayList<>();
        ids.add(queryBabyId);
        return ids;
    }

    /**
     * Collects distinct baby ids, skipping null members and id -1, first from timeline members and
     * then from map-moment members. The first timeline member under 14 goes to the front; e.g.
     * members aged 30, 8 and 5 give the 8-year-old first, then the others in list order.
     */
    private List<String> getAllBabiesIds() {
        List<String> ids = new ArrayList<>();
        Set<Long> records = new HashSet<>();

        List<IMember> lst = MemberProvider.getInstance().getTimelineShowMembers();
        IMember top = null;
        if (lst != null) {
            for (IMember m : lst) {
                if (m == null || m.getBabyId() == -1) {
                    continue;
                }
                if (records.contains(m.getBabyId())) {
                    continue;
                }

                records.add(m.getBabyId());

                // 第一个小于14岁的成员排在最前面
                if (m.getMAge() != null && m.getMAge() < 14 && top == null) {
                    ids.add(0, String.valueOf(m.getBabyId()));
                    top = m;
                } else {
                    ids.add(String.valueOf(m.getBabyId()));
                }
            }
        }
        List<IMember> mlst = MemberProvider.getInstance().getMapMomentsMembers();
        // Members found only here are appended after all timeline members.
        for (IMember m : mlst) {
            if (m == null || m.getBabyId() == -1) {
                continue;
            }
            if (records.contains(m.getBabyId())) {
                continue;
            }

            records.add(m.getBabyId());

            ids.add(String.valueOf(m.getBabyId()));
        }

        return ids;
    }

    public HashMap<String, Float> getMemberIdToZoomMap() {
        return memberIdToZoomMap;
    }

    public void updateFromDB() {
        updateFromDB(false);
    }

    /**
     * Rebuilds the full list under the lock. Each row is initialized, then dropped if it fails the
     * privacy check, has no etag or repeats an etag already kept. The kept moments are counted per
     * cell to pick maxPart.
     */
    public void updateFromDB(boolean isMemberChanged) {
        lock.lock();
        try {
            moments.clear();

            Set<String> uids = new HashSet<>();
            Map<Integer, Integer> map = new HashMap<>();

            List<MapMoment> lst = MapMomentOfflineDBA.getInstance().getAllMapMoments(getBabyIds());
            for (MapMoment m : lst) {
                m.initFromDB();
                if (!m.checkPrivacy() || m.etag == null || uids.contains(m.etag)) {
                    continue;
                }
                moments.add(m);
                uids.add(m.etag);

                int part = getPartFromLatLng(m.latitude, m.longitude);
                Integer c = map.get(part);
                if (c == null) {
                    c = 0;
                }
                map.put(part, ++c);
            }

            int mc = 0;
            // Picks the first cell with a strictly higher count, so ties go to whichever comes
            // first in HashMap order; with no moments maxPart keeps its old value.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                if (entry.getValue() > mc) {
                    maxPart = entry.getKey();
                    mc = entry.getValue();
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Expects the splash list to be non-null. It counts cells over it like updateFromDB.
     */
    public void reCalculateMapMaxPart() {
        Set<String> uids = new HashSet<>();
        Map<Integer, Integer> map = new HashMap<>();

        List<MapMoment> lst = simpleMoments;
        for (Iterator<MapMoment> iterator = lst.iterator(); iterator.hasNext(); ) {
            MapMoment m = iterator.next();
            // Unlike updateFromDB, moments failing the privacy check are removed from the splash
            // list itself.
            if (!m.checkPrivacy()) {
                iterator.remove();
                continue;
            }
            // Duplicate or untagged moments stay in the list but are counted once or not at all.
            if (m.etag == null || uids.contains(m.etag)) {
                continue;
            }
            uids.add(m.etag);

            int part = getPartFromLatLng(m.latitude, m.longitude);
            Integer c = map.get(part);
            if (c == null) {
                c = 0;
            }
            map.put(part, ++c);
        }

        int mc = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue() > mc) {
                maxPart = entry.getKey();
                mc = entry.getValue();
            }
        }
    }

    private final AtomicInteger updateCount = new AtomicInteger(0);

    /**
     * Throttled full sync: within 600000 ms (10 minutes) of the last recorded run it only notifies
     * the listener. Otherwise it runs on an IO thread and records the time only after all babies
     * are fetched.
     */
    public void updateFromServer() {
        long lastTime = SharedPreferenceProvider.getInstance().getUserSPLong(KEY_MAP_MOMENTS_UPDATE_LAST_TIME, 0);
        //别turtle刷太频繁
        if ((System.currentTimeMillis() - lastTime) < (1000 * 10 * 60)) {
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                // A stored time of 0 means no sync has been recorded yet; that first sync covers
                // every baby even if a query baby is set.
                List<String> ids = lastTime == 0 ? getAllBabiesIds() : getBabyIds();
                for (String id : ids) {
                    requestServer(Long.valueOf(id), "map");
                }

                // -1 in the refresh event marks an update that is not for a single baby.
                onUpdated(-1);

                SharedPreferenceProvider.getInstance().putUserSPLong(KEY_MAP_MOMENTS_UPDATE_LAST_TIME, System.currentTimeMillis());

                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * Fetches the given babies with the "upload" motion, skipping empty ids; a null list does
     * nothing. This path neither checks nor records the throttle time and does not notify the
     * listener.
     */
    public void updateFromServer(List<String> _ids) {
        final List<String> finalIds = _ids;
        if (finalIds != null) {
            ThreadHelper.runOnIO(new Runnable() {
                @Override
                public void run() {
                    for (String id : finalIds) {
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        requestServer(Long.valueOf(id), "upload");
                    }

                    onUpdated(-1);
                }
            });
        }
    }

    /**
     * Syncs one baby only when it is a known member whose permission is reader, uploader or
     * manager; otherwise it returns without a request or event.
     */
    public void updateFromServer(long babyId) {
        IMember member = MemberProvider.getInstance().getMemberByBabyId(babyId);
        if (member == null) {
            return;
        }

        String permissionTo = member.getPermissionTo();
        if (!Role.isReader(permissionTo) && !Role.isUploader(permissionTo) && !Role.isManager(permissionTo)) {
            return;
        }

        ThreadHelper.runOnIO(new Runnable() {
            @Override
            public void run() {
                requestServer(babyId, "action");

                onUpdated(babyId);
            }
        });
    }

    /**
     * Pages through the server feed from the stored cursor, saving each page to the database and
     * saving the returned next_since after every page, so a later call resumes where this one
     * stopped. The loop ends when a page is null or reports no next page.
     */
    private void requestServer(long babyId, String motion) {
        String key = KEY_MAP_MOMENTS_SINCE + babyId;
        String sinceId = SharedPreferenceProvider.getInstance().getUserSPString(key, null);
        boolean hasNext = true;
        while (hasNext) {
            MapMomentsServerModel model = NMomentFactory.getInstance().getMapMoments(babyId, sinceId, motion);
            if (model == null) {
                break;
            }
            if (model.moments != null) {
                for (MapMoment m : model.moments) {
                    m.initFromServer();
                    MapMomentOfflineDBA.getInstance().addData(m);
                    updateCount.incrementAndGet();
                }
                // The counter is shared by all threads; once it passes 100 stored moments,
                // onUpdated reloads and resets it, so the map refreshes during long syncs.
                if (updateCount.get() > 100) {
                    onUpdated(babyId);
                }
            }
            hasNext = model.next;
            sinceId = model.next_since;
            SharedPreferenceProvider.getInstance().putUserSPString(key, sinceId);
        }
    }

    /**
     * Reloads the in-memory list before posting the event, so subscribers see the new data.
     */
    private void onUpdated(long babyId) {
        updateFromDB();
        updateCount.set(0);
        EventBus.getDefault().post(new RefreshMapMomentEvent(babyId));
    }

    /**
     * getThreshold ignores all but scalePerPixel. With dpToPx(45) = 135 and scalePerPixel 2000,
     * threshold is 270 and only moments within 2700 of c are clustered. Each moment joins the
     * nearest cluster whose centroid is within threshold, or starts one.
     */
    public List<Cluster> cluster(THLatLng c, THMomentCluster.CoverStyle coverStyle, float zoom, float pxPerM, float scalePerPixel) {
        double threshold = getThreshold(coverStyle, zoom, pxPerM, scalePerPixel) / 1000f;//默认45dp转过来米
        double calThreshold = threshold * 10;
        long t1 = System.currentTimeMillis();
        List<Cluster> clusterPoints = new ArrayList<>();

        try {
            lock.lock();
            Iterator<MapMoment> iter = moments.iterator();
            while (iter.hasNext()) {
                MapMoment moment = iter.next();
                // A null centre matches no moment, so the result is empty.
                if (moment != null && c != null && LocationHelper.getDistance(moment.latitude, moment.longitude, c.lat, c.lng) < calThreshold) {
                    Cluster cluster = getCluster(moment.latitude, moment.longitude, clusterPoints, threshold);

                    if (cluster == null) {
                        cluster = new Cluster();
                        clusterPoints.add(cluster);
                    }

                    cluster.append(moment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }

        long t2 = System.currentTimeMillis();
        LogHelper.e("照片地图：计算得到 " + clusterPoints.size() + " 个聚类，耗费 " + (t2 - t1) + " ms");

        // Centroids move as moments join, so a second pass folds each cluster into the first
        // earlier kept cluster within threshold. That is the first match in list order, not the
        // nearest.
        if (mergeResults && clusterPoints.size() > 0) {
            List<Cluster> mergedClusterPoints = new ArrayList<>();
            for (Cluster point1 : clusterPoints) {
                boolean merged = false;
                for (Cluster point2 : mergedClusterPoints) {
                    if (point1 == null) {
                        continue;
                    }

                    double distance = LocationHelper.getDistance(point1.lat, point1.lng, point2.lat, point2.lng);
                    if (distance < threshold) {
                        point2.append(point1);
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    mergedClusterPoints.add(point1);
                }
            }
            clusterPoints = mergedClusterPoints;
        }

        return clusterPoints;
    }

    /**
     * Same steps as cluster but over the splash list and with half the distance, because it
     * divides by 2000 instead of 1000.
     */
    public List<Cluster> simpleCluster(THLatLng c, THMomentCluster.CoverStyle coverStyle, float zoom, float pxPerM, float scalePerPixel) {
        double threshold = getThreshold(coverStyle, zoom, pxPerM, scalePerPixel) / 2000;//默认22dp转过来米
        double calThreshold = threshold * 10;
        long t1 = System.currentTimeMillis();
        List<Cluster> clusterPoints = new ArrayList<>();

        try {
            lock.lock();
            Iterator<MapMoment> iter = simpleMoments.iterator();
            while (iter.hasNext()) {
                MapMoment moment = iter.next();
                if (moment == null) {
                    continue;
                }
                double distance = LocationHelper.getDistance(moment.latitude, moment.longitude, c.lat, c.lng);
                if (distance < calThreshold) {
                    Cluster cluster = getCluster(moment.latitude, moment.longitude, clusterPoints, threshold);

                    if (cluster == null) {
                        cluster = new Cluster();
                        clusterPoints.add(cluster);
                    }

                    cluster.append(moment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }

        long t2 = System.currentTimeMillis();
        LogHelper.e("照片地图2：计算得到 " + clusterPoints.size() + " 个聚类，耗费 " + (t2 - t1) + " ms");

        if (mergeResults && clusterPoints.size() > 0) {
            List<Cluster> mergedClusterPoints = new ArrayList<>();
            for (Cluster point1 : clusterPoints) {
                boolean merged = false;
                for (Cluster point2 : mergedClusterPoints) {
                    double distance = LocationHelper.getDistance(point1.lat, point1.lng, point2.lat, point2.lng);
                    if (distance < threshold) {
                        point2.append(point1);
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    mergedClusterPoints.add(point1);
                }
            }
            clusterPoints = mergedClusterPoints;
        }

        return clusterPoints;
    }

    /**
     * Fair lock: waiting threads acquire it in arrival order. It serializes cluster and
     * simpleCluster against each other and against the reloads of their lists.
     */
    private final ReentrantLock lock = new ReentrantLock(true);

    /**
     * Returns the closest cluster strictly under threshold, or null when none qualifies or the
     * list is empty.
     */
    private static Cluster getCluster(double lat, double lng, List<Cluster> clusterPoints, double threshold) {
        double record = Double.MAX_VALUE;
        Cluster recordC = null;

        for (Cluster cluster : clusterPoints) {
            double distance = LocationHelper.getDistance(cluster.lat, cluster.lng, lat, lng);
            if (distance < threshold && distance < record) {
                recordC = cluster;
                record = distance;
            }
        }

        return recordC;
    }

    private static double getThreshold(THMomentCluster.CoverStyle coverStyle, float zoom, float pxPerM, float scalePerPixel) {
        return DeviceUtils.dpToPx(45) * scalePerPixel;
    }

    /**
     * Each zoom level halves the scale, e.g. zoom 16 gives 2^4 = 16.
     */
    private static double zoom2Scale(float zoom) {
        //  zoom 0   1   2   3    6      10        16    20
        //  scale  2^20  2^19 ..........................2^2  2^0
        return Math.pow(2, 20 - zoom);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and once, as JVM class initialization ensures.
     */
    private static final class HolderClass {
        private static final MapMomentProvider INSTANCE = new MapMomentProvider();
    }

    public static MapMomentProvider getInstance() {
        return HolderClass.INSTANCE;
    }

    private MapMomentProvider() {
    }

    public void setOnUpdateMomentActionListener(OnUpdateMomentActionListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateMomentActionListener {
        void onFinish();
    }
}
