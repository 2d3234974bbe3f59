package com.seltanex.soltefen.moment.models;

/**
 * A temporary Aliyun OSS credential for downloading from one bucket (UploadTokenFile's
 * download_tokens).
 */
public class AliUploadToken {
    public String bucket;
    public String endpoint;
    public String region;
    public String access_key_id;
    public String access_key_secret;
    public String sts_token;
    public long expiration;
}
