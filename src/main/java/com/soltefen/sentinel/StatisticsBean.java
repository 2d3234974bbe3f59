/*
 * Pairs a name with a nested record of public statistics fields. Gson fills and reads these by
 * field name, and StatisticsServerBean collects them.
 */
package com.soltefen.sentinel;

public class StatisticsBean implements Cloneable {
    public String name;
    public StatisticsData datasource;

    public StatisticsBean(String name) {
        this.name = name;
        // Starts with an empty data record.
        datasource = new StatisticsData();
    }

    public StatisticsBean(String name, StatisticsData datasource) {
        this.name = name;
        // Keeps the given record by reference, so the caller's later changes show here.
        this.datasource = datasource;
    }

    /**
     * Returns this so calls can be chained.
     */
    public StatisticsBean setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Boxed fields default to null, and Gson skips null fields when serializing by default.
     * Primitive fields such as serverCode, timestamp, userId and versionCode default to 0 and are
     * always written.
     */
    public static class StatisticsData {
        public int serverCode;
        public Long duration;
        public long timestamp;
        public String uuid;
        public String type;
        public String fromApp;
        public String fromAppPosition;
        public String status;
        public String service;
        public String bucket;
        public String deviceUUID;
        public String deviceName;
        public String systemVersion;
        public long userId;
        public Long babyId;
        public String appId;
        public String channel;
        public String versionName;
        public int versionCode;
        public String networkType;
        public String source;
        public String resolution;
        public String errorDomain;
        public String errorCode;
        public String product;
        public String paymentMethod;
        public String paymentSource;
        public String vipState;
        public Float partSize;
        public Integer partCount;
        public Float dataSpeed;
        public Float partSpeed;
        public Float imageSpeed;
        public Integer imageCount;
        public Float commonSpeed;
        public Integer commonCount;
        public Float commonSize;
        public String eventName;
        public String eventSubValue;
        public String eventValue;
        public String notification;
        public String accountRegion;
        public String uploadBucket;
        public String state;
        public String node;
        public String upload_md5;
        public String lang;
        public String serverLang;
        public String url;
        public String host;
        public Boolean originalImage;
        public Boolean success;
        public Boolean familyVersion;//是否亲友版
        public Integer retryCount;//重试次数
        public Boolean backgroundLaunch;
        public Boolean quickUpload;
        public Boolean isImage;
        public Boolean isVIP;
        public String country;
        public String city;
        public String province;
        public String isp;
    }
}
