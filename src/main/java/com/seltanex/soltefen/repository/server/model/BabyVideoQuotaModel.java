package com.seltanex.soltefen.repository.server.model;

/**
 * Answer of babies/{id}/vip: the baby's VIP end (seconds) and video quota.
 */
public class BabyVideoQuotaModel {
    public long vip_expiration;
    public long video_quota;
    public long total_video_space;
    public long vip_video_space;
}
