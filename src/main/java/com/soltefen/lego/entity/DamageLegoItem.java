/*
 * Mutable holder for one media record: its ids, bucket, data string, display name, MIME type and a
 * damageTime value. Each field has one getter and one setter, and the class has no logic of its
 * own. Its fields are a subset of LegoItem's: it lacks size, dimensions, location and list
 * positions, and adds damageTime. Every field is a boxed type, so any of them may be null.
 */
package com.soltefen.lego.entity;

public class DamageLegoItem {

    private Long id;

    private Long mediaId;

    private Long bucketId;

    private String bucketDisplayName;


    private String mediaData;

    private String mediaDisplayName;

    private String mediaMimeType;

    private Long damageTime;

    /**
     * Copies the eight arguments straight into the fields in the same order; nulls are stored as
     * given and no value is checked.
     */
    public DamageLegoItem(Long id, Long mediaId, Long bucketId, String bucketDisplayName, String mediaData, String mediaDisplayName, String mediaMimeType, Long damageTime) {
        this.id = id;
        this.mediaId = mediaId;
        this.bucketId = bucketId;
        this.bucketDisplayName = bucketDisplayName;
        this.mediaData = mediaData;
        this.mediaDisplayName = mediaDisplayName;
        this.mediaMimeType = mediaMimeType;
        this.damageTime = damageTime;
    }

    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public DamageLegoItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public Long getBucketId() {
        return bucketId;
    }

    public void setBucketId(Long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getMediaData() {
        return mediaData;
    }

    public void setMediaData(String mediaData) {
        this.mediaData = mediaData;
    }

    public String getMediaDisplayName() {
        return mediaDisplayName;
    }

    public void setMediaDisplayName(String mediaDisplayName) {
        this.mediaDisplayName = mediaDisplayName;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public Long getDamageTime() {
        return damageTime;
    }

    public void setDamageTime(Long damageTime) {
        this.damageTime = damageTime;
    }

}
